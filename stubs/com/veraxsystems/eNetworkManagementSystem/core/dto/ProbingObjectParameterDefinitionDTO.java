// Stand-in for the host NMS's definition of one counter parameter; type and required are not kept.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

public class ProbingObjectParameterDefinitionDTO {

	private final String name;
	private String defaultValue;

	public ProbingObjectParameterDefinitionDTO(String name, String type, String defaultValue,
			boolean required) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
