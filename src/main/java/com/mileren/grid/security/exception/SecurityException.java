package com.mileren.grid.security.exception;

/**
 * Thrown when a secured grid service refuses a call.
 */
public class SecurityException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SecurityException(String message) {
        super(message);
    }
}
