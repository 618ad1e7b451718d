/*
 * Holds one user name and password for the whole process, set by the first getInstance call.
 */
package com.mileren.admin.security;

/**
 * The management center's own user, set once when the window starts.
 */
public class ManagementSecurityManager {

	private static ManagementSecurityManager instance;

	private final String userName;

	private final String password;

	private ManagementSecurityManager(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Only the arguments of the first call count. Later calls return the same instance and ignore
	 * their own arguments.
	 */
	public static synchronized ManagementSecurityManager getInstance(String userName, String password) {
		if (instance == null) {
			instance = new ManagementSecurityManager(userName, password);
		}
		return instance;
	}

	public String getUserName() {
		return userName;
	}
}
