package com.mileren.internal.newlrmi.communication;

/**
 * Thrown when a connection is used after it closed.
 */
public class ConnectionClosedException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConnectionClosedException(String message) {
        super(message);
    }

    public ConnectionClosedException(String message, Throwable cause) {
        super(message, cause);
    }
}
