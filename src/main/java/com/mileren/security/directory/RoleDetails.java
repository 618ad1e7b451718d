package com.mileren.security.directory;

import com.mileren.security.Authority;

import java.io.Serializable;

/**
 * A role of a directory: a name and the authorities it grants.
 */
public interface RoleDetails extends Serializable {

	String getName();

	Authority[] getAuthorities();
}
