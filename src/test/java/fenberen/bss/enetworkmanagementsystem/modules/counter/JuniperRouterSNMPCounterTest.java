package fenberen.bss.enetworkmanagementsystem.modules.counter;

import static org.junit.Assert.*;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceCredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JuniperRouterSNMPCounterTest {

	private static final File pid = new File("target/test-router.pid").getAbsoluteFile();
	private final JuniperRouterSNMPCounter counter = new JuniperRouterSNMPCounter();

	@BeforeClass
	public static void startRouter() throws Exception {
		// -C skips the default config files so only stubs/router.conf applies; snmpd detaches by
		// default, so waitFor returns while the agent keeps running.
		new ProcessBuilder("/usr/sbin/snmpd", "-Ln", "-C", "-c", "stubs/router.conf", "-p",
				pid.getPath(), "udp:127.0.0.1:16100").start().waitFor();
	}

	@AfterClass
	public static void stopRouter() throws Exception {
		// trim drops the newline after the pid.
		new ProcessBuilder("kill", Files.readString(pid.toPath()).trim()).start().waitFor();
	}

	/**
	 * A fresh mutable map per call, since probesCounter adds counter and module keys to it.
	 */
	private static Map<String, Object> data(String community) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("snmpPort", "16100");
		data.put("community", community);
		data.put("snmpVersion", "2");
		return data;
	}

	private static DeviceDTO device(Map<String, Object> data) {
		return new DeviceDTO("127.0.0.1", List.of(new DeviceCredentialDTO(new CredentialDTO(
				CredentialType.SNMP, data))));
	}

	@Test
	public void describesItself() {
		var definition = counter.getDefinition("en", null, "127.0.0.1", true);
		assertEquals("JUNIPER SNMP", definition.getName());
		assertEquals(CredentialType.SNMP, definition.getCredentialType());
		var params = new ArrayList<>(definition.getParameters());
		assertEquals("Temperature;Buffer;Heap;CPU;ISR", params.get(0).getDefaultValue());
		assertEquals("module", params.get(1).getName());
		assertTrue(counter.getDefinition("en", null, "127.0.0.1", false).getParameters().isEmpty());
	}

	@Test
	public void discoversModules() {
		var params = new ArrayList<>(counter.lazyInit(device(data("public")),
				counter.getDefinition("en", null, "", true)));
		assertEquals("chassis frame - .1.1.0.0;FPC: 0 - .7.1.0.0;Routing Engine 0 - .9.1.0.0",
				params.get(1).getDefaultValue());

		// This definition has no parameters, yet one module parameter comes back, empty when the
		// agent rejects the community.
		params = new ArrayList<>(counter.lazyInit(device(data("wrong")),
				counter.getDefinition("en", null, "", false)));
		assertEquals(1, params.size());
		assertEquals("module", params.get(0).getName());
		assertEquals("", params.get(0).getDefaultValue());
	}

	@Test
	public void probesCounter() throws Throwable {
		Map<String, Object> params = data("public");
		DeviceDTO device = device(params);
		// params is the same map the device's credential was built from.
		params.put("counter", "1");
		params.put("module", "FPC: 0 - .7.1.0.0");
		assertEquals("27", counter.probeStatistics(device, null, params, null));

		params.put("module", "chassis frame - .1.1.0.0");
		assertThrows(VxGeneralException.class,
				() -> counter.probeStatistics(device, null, params, null));

		params.remove("module");
		// With no module key the probe gives null rather than throwing.
		assertNull(counter.probeStatistics(device, null, params, null));
	}
}
