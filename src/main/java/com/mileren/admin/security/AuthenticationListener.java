package com.mileren.admin.security;

import com.mileren.security.Authentication;

import net.jini.core.lookup.ServiceItem;

/**
 * Hears of the result of each login to a secured service, and of a user name and password
 * entered in the Login dialog, with which it logs in to the services it holds.
 */
public interface AuthenticationListener {

	default void serviceAuthenticated(ServiceItem serviceItem, boolean isLoginSucceed,
			Authentication authentication, String failureMessage) {
	}

	void tryToAuthenticate(String user, String password);
}
