package com.mileren.serialization;

import java.io.IOException;

/**
 * Thrown when a serialized object carries a version that its class does not read.
 */
public class IllegalSerializationVersionException extends IOException {
    private static final long serialVersionUID = 1L;

    public IllegalSerializationVersionException(Class<?> type, byte version) {
        super("Illegal serialization version " + version + " for " + type.getName());
    }
}
