package com.torvelio.core.exception.internal;

/**
 * A request of the .NET/C++ bridge that the space side cannot understand.
 */
public class PBSInternalSpaceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PBSInternalSpaceException(String message) {
		super(message);
	}
}
