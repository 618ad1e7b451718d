package com.mileren.security.directory;

import java.util.Map;

/**
 * Creates, changes and lists the roles of a directory.
 */
public interface RoleManager {

	void createRole(RoleDetails role) throws RoleAlreadyExistsException, UserDataAccessException;

	void updateRole(RoleDetails role) throws UserDataAccessException;

	Map<String, RoleDetails> mapRoles() throws UserDataAccessException;
}
