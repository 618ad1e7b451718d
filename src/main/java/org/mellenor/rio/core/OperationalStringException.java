package org.mellenor.rio.core;

/**
 * Thrown when an operational string cannot be deployed or managed.
 */
public class OperationalStringException extends Exception {
    private static final long serialVersionUID = 1L;

    public OperationalStringException(String message) {
        super(message);
    }

    public OperationalStringException(String message, Throwable cause) {
        super(message, cause);
    }
}
