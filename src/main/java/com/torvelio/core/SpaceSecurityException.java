package com.torvelio.core;

/**
 * Thrown when a secured space refuses an operation to the current user.
 */
public class SpaceSecurityException extends SecurityException {

	private static final long serialVersionUID = 1L;

	public SpaceSecurityException(String message) {
		super(message);
	}
}
