// Stand-in for the host NMS's credential.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

import java.util.Map;

public class CredentialDTO {

	private final CredentialType type;
	private final Map<String, Object> credentialData;

	public CredentialDTO(CredentialType type, Map<String, Object> credentialData) {
		this.type = type;
		this.credentialData = credentialData;
	}

	public CredentialType getType() {
		return type;
	}

	public Map<String, Object> getCredentialData() {
		return credentialData;
	}
}
