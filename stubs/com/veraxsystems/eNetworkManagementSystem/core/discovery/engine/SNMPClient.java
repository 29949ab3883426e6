// Stand-in for the host NMS's SNMP client, doing real SNMP through SNMP4J.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public class SNMPClient {

	private static CommunityTarget<Address> target(String target, SNMPCredentialData cd) {
		CommunityTarget<Address> result = new CommunityTarget<Address>(
				GenericAddress.parse(target.replace("//", "/")), new OctetString(cd.community));
		result.setVersion(cd.snmpVersion - 1);
		return result;
	}

	public static String getValue(String target, SNMPCredentialData cd, String oid)
			throws IOException {
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			snmp.listen();
			PDU pdu = new PDU();
			pdu.add(new VariableBinding(new OID(oid)));
			PDU response = snmp.get(pdu, target(target, cd)).getResponse();
			if (response == null)
				throw new IOException("No answer from " + target);
			return response.get(0).toValueString();
		}
	}

	public static Map<String, Map<String, String>> getTable(String target, SNMPCredentialData cd,
			String[] columnOids, String lowerBoundIndex, String upperBoundIndex, boolean bulk) {
		Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
		OID[] columns = new OID[columnOids.length];
		for (int i = 0; i < columns.length; i++)
			columns[i] = new OID(columnOids[i]);
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			snmp.listen();
			TableUtils utils = new TableUtils(snmp, new DefaultPDUFactory(bulk ? PDU.GETBULK : PDU.GETNEXT));
			for (TableEvent event : utils.getTable(target(target, cd), columns,
					lowerBoundIndex == null ? null : new OID(lowerBoundIndex),
					upperBoundIndex == null ? null : new OID(upperBoundIndex))) {
				if (event.isError())
					break;
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (VariableBinding vb : event.getColumns())
					if (vb != null)
						row.put(vb.getOid().toString(), vb.toValueString());
				result.put("." + event.getIndex(), row);
			}
		} catch (IOException e) {
		}
		return result;
	}

	public static Map<String, Map<String, String>> getTable(String target, String community,
			String[] columnOids, String lowerBoundIndex, String upperBoundIndex, int snmpVersion) {
		Map<String, Object> data = Map.of("community", community, "snmpVersion", snmpVersion);
		return getTable(target, new SNMPCredentialData(data), columnOids, lowerBoundIndex,
				upperBoundIndex, false);
	}
}
