/*
 * A SecurityException for failing to read or write user accounts; every account-changing and
 * listing method of UserManager declares it.
 */
package com.mileren.security;

public class UserDataAccessException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public UserDataAccessException(String message) {
        super(message);
    }

    public UserDataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
