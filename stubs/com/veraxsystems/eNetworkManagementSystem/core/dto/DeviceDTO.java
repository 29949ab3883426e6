// Stand-in for the host NMS's managed device.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.Collection;

public class DeviceDTO {

	private final String address;
	private final Collection<DeviceCredentialDTO> deviceCredentials;

	public DeviceDTO(String address, Collection<DeviceCredentialDTO> deviceCredentials) {
		this.address = address;
		this.deviceCredentials = deviceCredentials;
	}

	public String getAddress() {
		return address;
	}

	public Collection<DeviceCredentialDTO> getDeviceCredentials() {
		return deviceCredentials;
	}
}
