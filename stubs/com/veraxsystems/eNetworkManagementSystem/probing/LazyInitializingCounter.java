// Stand-in for the host NMS's interface of counters that fill their parameters from the device.
package com.veraxsystems.eNetworkManagementSystem.probing;

import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;

import java.util.Collection;

public interface LazyInitializingCounter {

	Collection<ProbingObjectParameterDefinitionDTO> lazyInit(DeviceDTO device,
			ProbingObjectDefinitionDTO pod);
}
