package com.mileren.security.directory;

import java.io.Serializable;

/**
 * Supplies the credentials a proxy logs in with.
 */
public abstract class CredentialsProvider implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getUsername();

	public abstract String getPassword();
}
