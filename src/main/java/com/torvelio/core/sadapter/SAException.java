package com.torvelio.core.sadapter;

/**
 * A failure of the storage adapter behind a space's memory.
 */
public class SAException extends Exception {
    private static final long serialVersionUID = 1L;

    public SAException(String message, Throwable cause) {
        super(message, cause);
    }
}
