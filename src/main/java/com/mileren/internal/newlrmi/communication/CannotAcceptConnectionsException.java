package com.mileren.internal.newlrmi.communication;

/**
 * Thrown when connections cannot be accepted on a configured end point.
 */
public class CannotAcceptConnectionsException extends Exception {
    private static final long serialVersionUID = 1L;

    public CannotAcceptConnectionsException(Throwable cause) {
        super(cause);
    }
}
