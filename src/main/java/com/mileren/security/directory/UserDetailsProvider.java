package com.mileren.security.directory;

import java.util.Properties;

/**
 * Creates the user to log in with from login properties.
 */
public interface UserDetailsProvider {

	UserDetails create(Properties loginProperties) throws Exception;
}
