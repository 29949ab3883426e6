// Stand-in for the host NMS's counter definition; the type is not kept.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

import java.util.ArrayList;
import java.util.Collection;

public class ProbingObjectDefinitionDTO {

	private String name;
	private CredentialType credentialType;
	private Collection<ProbingObjectParameterDefinitionDTO> parameters = new ArrayList<ProbingObjectParameterDefinitionDTO>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
	}

	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType credentialType) {
		this.credentialType = credentialType;
	}

	public Collection<ProbingObjectParameterDefinitionDTO> getParameters() {
		return parameters;
	}

	public void setParameters(Collection<ProbingObjectParameterDefinitionDTO> parameters) {
		this.parameters = parameters;
	}
}
