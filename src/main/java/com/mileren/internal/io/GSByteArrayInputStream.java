package com.mileren.internal.io;

import java.io.ByteArrayInputStream;

/**
 * A byte array input stream whose array can be replaced, so that one stream reads message after
 * message.
 */
public class GSByteArrayInputStream extends ByteArrayInputStream {

    public GSByteArrayInputStream(byte[] buffer) {
        super(buffer);
    }

    /** Reads the new array from its start. */
    public void setBuffer(byte[] buffer) {
        buf = buffer;
        pos = 0;
        mark = 0;
        count = buffer.length;
    }
}
