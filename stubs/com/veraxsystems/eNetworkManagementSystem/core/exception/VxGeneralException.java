// Stand-in for the host NMS's general exception.
package com.veraxsystems.eNetworkManagementSystem.core.exception;

public class VxGeneralException extends Exception {

	public VxGeneralException(String message, Throwable cause) {
		super(message, cause);
	}
}
