package com.mileren.security.directory;

/**
 * Thrown when a directory's users or roles can't be read or written.
 */
public class UserDataAccessException extends com.mileren.security.UserDataAccessException {
	private static final long serialVersionUID = 1L;

	public UserDataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
