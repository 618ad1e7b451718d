/*
 * A SecurityException for creating an account whose user name is already taken, as
 * UserManager.createUser declares.
 */
package com.mileren.security;

public class UserAlreadyExistsException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public UserAlreadyExistsException(String message) {
        super(message);
    }

    public UserAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
