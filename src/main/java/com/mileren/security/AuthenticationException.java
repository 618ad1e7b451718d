/*
 * Unchecked security error for a failed login, with or without the underlying cause.
 */
package com.mileren.security;

public class AuthenticationException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
