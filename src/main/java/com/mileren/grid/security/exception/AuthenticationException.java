/*
 * Signals a failed password check or a secured call made before authenticating.
 */
package com.mileren.grid.security.exception;

public class AuthenticationException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }
}
