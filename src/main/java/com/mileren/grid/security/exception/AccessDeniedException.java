/*
 * Thrown when a caller lacks the credentials or privilege a call needs.
 */
package com.mileren.grid.security.exception;

public class AccessDeniedException extends SecurityException {
    private static final long serialVersionUID = 1L;

    public AccessDeniedException(String message) {
        super(message);
    }
}
