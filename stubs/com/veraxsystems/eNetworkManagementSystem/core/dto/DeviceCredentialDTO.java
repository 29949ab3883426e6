// Stand-in for the host NMS's link of a device to a credential.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

public class DeviceCredentialDTO {

	private final CredentialDTO credential;

	public DeviceCredentialDTO(CredentialDTO credential) {
		this.credential = credential;
	}

	public CredentialDTO getCredential() {
		return credential;
	}
}
