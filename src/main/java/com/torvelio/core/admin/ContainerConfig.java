/*
 * Carries a container's settings as a serializable object: three strings are public fields, and
 * two boolean flags are private with getter and setter pairs.
 */
package com.torvelio.core.admin;

import java.io.Serializable;

/**
 * The settings of a space container.
 */
public class ContainerConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public String containerName;

	public String containerHostName;

	public String jndiUrl;

	/**
	 * Both flags start false until their setters run.
	 */
	private boolean jmxEnabled;

	private boolean jiniLusEnabled;

	public boolean isJMXEnabled() {
		return jmxEnabled;
	}

	public void setJMXEnabled(boolean jmxEnabled) {
		this.jmxEnabled = jmxEnabled;
	}

	public boolean isJiniLusEnabled() {
		return jiniLusEnabled;
	}

	public void setJiniLusEnabled(boolean jiniLusEnabled) {
		this.jiniLusEnabled = jiniLusEnabled;
	}
}
