package com.mileren.internal.newlrmi.communication;

/**
 * Thrown when a connection to an end point cannot be opened.
 */
public class CannotCreateConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public CannotCreateConnectionException(Throwable cause) {
        super(cause);
    }
}
