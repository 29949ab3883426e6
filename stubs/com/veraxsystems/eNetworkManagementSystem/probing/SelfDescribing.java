// Stand-in for the host NMS's self-describing plug-in interface.
package com.veraxsystems.eNetworkManagementSystem.probing;

import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;

public interface SelfDescribing {

	ProbingObjectDefinitionDTO getDefinition(String lang, Long managedObjectId,
			String address, boolean populateParameters);

	String validateParam(String paramName, Object paramValue);
}
