/*
 * Unchecked security error for a caller who lacks the right to an operation, with an optional
 * cause.
 */
package com.mileren.security;

public class AccessDeniedException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public AccessDeniedException(String message) {
        super(message);
    }

    public AccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }
}
