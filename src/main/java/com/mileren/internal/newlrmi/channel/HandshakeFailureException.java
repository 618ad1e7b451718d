package com.mileren.internal.newlrmi.channel;

/**
 * Thrown when the handshake that opens a channel or attaches a connection to it fails.
 */
public class HandshakeFailureException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public HandshakeFailureException(String message) {
        super(message);
    }
}
