/*
 * A SecurityException for creating a role whose name already exists, as RoleManager.createRole
 * declares.
 */
package com.mileren.security.directory;

import com.mileren.security.SecurityException;

public class RoleAlreadyExistsException extends SecurityException {
	private static final long serialVersionUID = 1L;

	public RoleAlreadyExistsException(String message) {
		super(message);
	}
}
