/*
 * Stores the serialized bytes it is given without copying them, so the caller's array and getBytes
 * share one buffer.
 */
package com.mileren.internal.io;

import java.io.Serializable;

/**
 * An object in its serialized form.
 */
public class MarshObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private final byte[] _bytes;

    public MarshObject(byte[] bytes) {
        _bytes = bytes;
    }

    public byte[] getBytes() {
        return _bytes;
    }
}
