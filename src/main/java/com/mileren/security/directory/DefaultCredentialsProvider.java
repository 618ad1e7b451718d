/*
 * A CredentialsProvider holding a user name and password fixed at construction and returned
 * unchanged by its getters; both are stored as given, null included.
 */
package com.mileren.security.directory;

/**
 * Credentials of a user name and a password.
 */
public class DefaultCredentialsProvider extends CredentialsProvider {
	private static final long serialVersionUID = 1L;

	private final String username;
	private final String password;

	public DefaultCredentialsProvider(String username, String password) {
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
