/*
 * A RoleDetails holding a role's name and its authorities; toString gives just the name.
 */
package com.mileren.security.directory;

import com.mileren.security.Authority;

/**
 * A plain role: its name and authorities.
 */
public class Role implements RoleDetails {
	private static final long serialVersionUID = 1L;

	private final String name;

	private final Authority[] authorities;

	public Role(String name, Authority... authorities) {
		this.name = name;
		// An explicit null array becomes empty, so getAuthorities never returns null.
		this.authorities = authorities == null ? new Authority[0] : authorities;
	}

	public String getName() {
		return name;
	}

	public Authority[] getAuthorities() {
		return authorities;
	}

	@Override
	public String toString() {
		return name;
	}
}
