package com.torvelio.core;

import java.io.IOException;

/**
 * An entry that could not be written or read.
 */
public class EntrySerializationException extends IOException {
    private static final long serialVersionUID = 1L;

    public EntrySerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
