package com.torvelio.core;

import java.io.Serializable;

/**
 * The user name and password a client logs in to a secured space with.
 */
public class SecurityContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String username;

	private final String password;

	public SecurityContext(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
