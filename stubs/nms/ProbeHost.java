// Stand-in for the host NMS: loads the counter and runs its jobs on one device.
package nms;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceCredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import fenberen.bss.enetworkmanagementsystem.modules.counter.JuniperRouterSNMPCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;

public class ProbeHost {

	public static void main(String[] args) {
		Map<String, Object> data = new HashMap<String, Object>();
		List<DeviceCredentialDTO> credentials = new ArrayList<DeviceCredentialDTO>();
		if (args.length > 3) {
			data.put("snmpPort", args[1]);
			data.put("community", args[2]);
			data.put("snmpVersion", args[3]);
			credentials.add(new DeviceCredentialDTO(new CredentialDTO(CredentialType.SNMP, data)));
		}
		DeviceDTO device = new DeviceDTO(args[0], credentials);
		BasicConfigurator.configure();
		JuniperRouterSNMPCounter counter = new JuniperRouterSNMPCounter();
		ProbingObjectDefinitionDTO definition = counter.getDefinition("en", null, args[0], true);
		System.out.println(definition.getName());
		List<String> values = new ArrayList<String>();
		for (ProbingObjectParameterDefinitionDTO param : counter.lazyInit(device, definition)) {
			System.out.println(param.getName() + ": " + param.getDefaultValue());
			values.add(param.getDefaultValue());
		}
		String[] choices = values.get(0).split(";");
		for (String module : values.get(1).isEmpty() ? new String[0] : values.get(1).split(";")) {
			for (int i = 0; i < choices.length; i++) {
				Map<String, Object> params = new HashMap<String, Object>(data);
				params.put(JuniperRouterSNMPCounter.COUNTER_PARAM_KEY, String.valueOf(i));
				params.put(JuniperRouterSNMPCounter.MODULE_PARAM_KEY, module);
				try {
					System.out.println(module + " " + choices[i] + " = "
							+ counter.probeStatistics(device, null, params, null));
				} catch (Throwable t) {
					System.out.println(module + " " + choices[i] + ": " + t.getMessage());
				}
			}
		}
	}
}
