/*
 * Reads one SNMP value from a device for a chosen counter and module, and describes the two
 * parameters that select them. lazyInit reads an SNMP table from the device, turns each row into a
 * "description - index" entry joined by semicolons, and stores that list as the default of the
 * module parameter. probeStatistics later reads the counter and module values from its params map.
 * getCounterOid picks an OID prefix for the counter code and appends the index taken back out of
 * the module entry, and SNMPClient fetches that single value. The fetched text is returned only if
 * it parses as a float.
 */
package fenberen.bss.enetworkmanagementsystem.modules.counter;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceCredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.probing.LazyInitializingCounter;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;
import com.veraxsystems.eNetworkManagementSystem.probing.counter.CounterProbingModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class JuniperRouterSNMPCounter implements CounterProbingModule,
		SelfDescribing, LazyInitializingCounter {

	/**
	 * getName returns this, and getDefinition uses it as both name and type.
	 */
	private final static String counterName = "JUNIPER SNMP";
	private static final long serialVersionUID = 1L;

	private final static Logger logger = Logger
			.getLogger(JuniperRouterSNMPCounter.class);

	/**
	 * These two keys name the parameter definitions and are also the keys probeStatistics reads
	 * from its params map.
	 */
	public final static String COUNTER_PARAM_KEY = "counter";
	public final static String MODULE_PARAM_KEY = "module";
	public static String getName() {
		return counterName;
	}

	@Override
	public Map<String, Object> getParams(Long managedObjectId, Map<String, Object> queryContext) {
		return null;
	}

	@Override
	public CredentialType getCredentialType() {
		return CredentialType.SNMP;
	}

	@Override
	public String[] probeStatisticsGroup(DeviceDTO device, Long managedObjectId,
			Map<String, Object> params, Integer timeout) throws Throwable {
		throw new RuntimeException("not implemented");
	}

	@Override
	public String probeStatistics(DeviceDTO device, Long managedObjectId,
			Map<String, Object> params, Integer timeout) throws Throwable {
			
		String result = null;

		try {
			// A missing key returns null without contacting the device, whereas every other
			// failure is thrown.
			if (!params.containsKey(COUNTER_PARAM_KEY)) {
				return null;
			}

			if (!params.containsKey(MODULE_PARAM_KEY)) {
				return null;
			}

			String counter = (String) params.get(COUNTER_PARAM_KEY);
			String module = (String) params.get(MODULE_PARAM_KEY);
			// The same params map supplies the port for the target and the credentials passed to
			// getValue.
			SNMPCredentialData cd = new SNMPCredentialData(params);
		
			String target = "udp:" + device.getAddress() + "//" + cd.snmpPort;
			String oid = getCounterOid(counter, module);

			result = SNMPClient.getValue(target, cd, oid);
			
			// Check if is numeric
			try {
				// Float.parseFloat also throws on a null result, so an absent value ends as a
				// VxGeneralException too.
				Float.parseFloat(result);
			} catch (Throwable e) {
				throw new Exception("Wrong numeric format.");
			}

		} catch (Throwable t) {
			// This catch also receives the format exception thrown just above, so callers only
			// ever see VxGeneralException.
			logger.error(t, t);
			throw new VxGeneralException("General exception occured.", t);
		}

		return result;
	}


	/**
	 * Takes the module entry written by lazyInit: "Board - 2" splits on " - " into two parts and
	 * gives index "2". An entry without exactly one " - " gives an empty index.
	 */
	private String getCounterOid(String counter, String module) {

		String oid = "";
		String index = "";

		if (module != null) {
			String tab[] = module.split(" - ");
			if (tab.length == 2)
				index = tab[1].trim();
		}

		// Matches exact strings "0" to "4"; any other counter leaves the prefix empty.
		if (counter.compareTo("0") == 0)
			oid = "1.3.6.1.4.1.2636.3.1.13.1.7";
		else if (counter.compareTo("1") == 0)
			oid = "1.3.6.1.4.1.2636.3.1.13.1.11";
		else if (counter.compareTo("2") == 0)
			oid = "1.3.6.1.4.1.2636.3.1.13.1.12";
		else if (counter.compareTo("3") == 0)
			oid = "1.3.6.1.4.1.2636.3.1.13.1.8";
		else if (counter.compareTo("4") == 0)
			oid = "1.3.6.1.4.1.2636.3.1.13.1.9";

		// The index is appended as is, with nothing inserted between prefix and index.
		return oid + index;
	}


	@Override
	public ProbingObjectDefinitionDTO getDefinition(String lang, Long managedObjectId,
			String address, boolean populateParameters) {
		ProbingObjectDefinitionDTO result = new ProbingObjectDefinitionDTO();
		result.setCredentialType(getCredentialType());
		result.setName(getName());
		result.setType(getName());

		// Parameter definitions are attached only on request.
		if (populateParameters) {
			Collection<ProbingObjectParameterDefinitionDTO> params = new ArrayList<ProbingObjectParameterDefinitionDTO>();
			ProbingObjectParameterDefinitionDTO param = null;


			param = new ProbingObjectParameterDefinitionDTO(COUNTER_PARAM_KEY,
					"Collection", "Temperature;Buffer;Heap;CPU;ISR", true);
			params.add(param);
			
			// The module choices start empty here; lazyInit fills them from the device.
			param = new ProbingObjectParameterDefinitionDTO(MODULE_PARAM_KEY,
					"StringList", "", true);
			params.add(param);
			
			result.setParameters(params);
		}

		return result;
	}
	
	@Override
	public String validateParam(String paramName, Object paramValue) {
		// Every parameter value is accepted.
		return "";
	}
	
	@Override
	public Collection<ProbingObjectParameterDefinitionDTO> lazyInit(
			DeviceDTO device, ProbingObjectDefinitionDTO pod) {
	
		// These defaults are used only when the device has no usable SNMP credential.
		int snmpVersion = 1;
		String community = "public"; // default value
		int port = 161; // default value
		SNMPCredentialData snmpCredentialData = null;

		if (device.getDeviceCredentials() != null) {
			// The loop does not stop at a match, so when several SNMP credentials carry data, the
			// last one is used.
			for (DeviceCredentialDTO deviceCredential : device
					.getDeviceCredentials()) {
				if (deviceCredential.getCredential() != null
						&& deviceCredential.getCredential().getType()
								.equals(CredentialType.SNMP)) {
					CredentialDTO credential = deviceCredential
							.getCredential();
					if (credential != null
							&& credential.getCredentialData() != null) {
						snmpCredentialData = new SNMPCredentialData(credential);
					}
				}
			}
		}

		String moduleTypeOid = "1.3.6.1.4.1.2636.3.1.13.1.5";

		String[] contentOids = { moduleTypeOid };

		Map<String, Map<String, String>> table;

		if (snmpCredentialData == null) {
			logger.warn("Device credentials not found. Trying to retrieve data with default credential values (snmpVersion="
					+ snmpVersion
					+ ", community="
					+ community
					+ ", port="
					+ port + ")");

			String target = "udp:" + device.getAddress() + "//" + port;
			table = SNMPClient.getTable(target, community, contentOids, null,
					null, snmpVersion);
		} else {
			String target = "udp:" + device.getAddress() + "//"
					+ snmpCredentialData.snmpPort;
			table = SNMPClient.getTable(target, snmpCredentialData, contentOids,
					null, null, false);
		}



		StringBuilder sb = new StringBuilder();
		String index = "";
		if (table != null && !table.isEmpty()) {

			// build the "description - index;" list of modules
			Iterator<String> indexIterator = table.keySet().iterator();

			while (indexIterator.hasNext()) {
				index = indexIterator.next();
				Map<String, String> oidToValueMap = table.get(index);
				
				if (oidToValueMap != null) {
					
					// The first value in the row is the description. An empty row makes next()
					// throw, which gives "unknown", and an empty string becomes "chassis frame".
					String desc = "chassis frame";
					try{
						desc = oidToValueMap.values().iterator().next();
					}catch (Throwable e) {
						desc = "unknown";
					}
				
					if (desc.compareTo("") == 0)
						desc = "chassis frame";
					
					// Rows "A" at index 1 and "B" at index 2 build "A - 1;B - 2;".
					sb.append(desc + " - " + index + ";");
				}
			}
		}

		Collection<ProbingObjectParameterDefinitionDTO> result = new ArrayList<ProbingObjectParameterDefinitionDTO>();
		// The list holds the same parameter objects as pod, so setting a default below changes
		// pod's module parameter too.
		result.addAll(pod.getParameters());

		ProbingObjectParameterDefinitionDTO moduleParam = null;
		for (ProbingObjectParameterDefinitionDTO popd : result) {
			if (popd.getName() != null && popd.getName().equals(MODULE_PARAM_KEY)) {
				moduleParam = popd;
				break;
			}
		}

		// Drops the trailing semicolon, so "A - 1;B - 2;" becomes "A - 1;B - 2". An existing
		// default is kept when the device returned no rows.
		if (moduleParam == null) {
			moduleParam = new ProbingObjectParameterDefinitionDTO(
					MODULE_PARAM_KEY, "StringList", sb.length() > 0 ? sb
							.substring(0, sb.length() - 1) : "", true);
			result.add(moduleParam);
		} else if (sb.length() > 0) {
			moduleParam.setDefaultValue(sb.substring(0, sb.length() - 1));
		}

		return result;

	}
	
	/**
	 * Returns the same text as getName.
	 */
	public static String getType() {
		return "JUNIPER SNMP";
	}
}
