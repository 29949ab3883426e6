// Stand-in for the host NMS's SNMP settings, read from a credential's data.
package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;

import java.util.Map;

public class SNMPCredentialData {

	public int snmpVersion = 1;
	public String community = "public";
	public int snmpPort = 161;

	public SNMPCredentialData(Map<String, Object> data) {
		if (data.get("snmpVersion") != null)
			snmpVersion = Integer.parseInt(data.get("snmpVersion").toString());
		if (data.get("community") != null)
			community = data.get("community").toString();
		if (data.get("snmpPort") != null)
			snmpPort = Integer.parseInt(data.get("snmpPort").toString());
	}

	public SNMPCredentialData(CredentialDTO credential) {
		this(credential.getCredentialData());
	}
}
