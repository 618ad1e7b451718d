package com.mileren.admin.security;

/**
 * Hears of the user logging in and out.
 */
public interface ILoginListener {

	void loginPerformed(String userName);

	void logoutPerformed();
}
