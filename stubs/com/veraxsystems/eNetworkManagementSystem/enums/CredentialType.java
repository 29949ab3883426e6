// Stand-in for the host NMS's credential types.
package com.veraxsystems.eNetworkManagementSystem.enums;

public enum CredentialType {
	SNMP
}
