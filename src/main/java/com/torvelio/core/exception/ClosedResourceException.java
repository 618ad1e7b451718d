package com.torvelio.core.exception;

/**
 * A resource of a space was used after it was closed.
 */
public class ClosedResourceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ClosedResourceException(String message) {
        super(message);
    }
}
