/*
 * Writes exactly like ObjectOutputStream. Its constructor writes the standard stream header, so
 * any ObjectInputStream can read its output.
 */
package com.mileren.internal.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes objects for AnnotatedObjectInputStream.
 */
public class AnnotatedObjectOutputStream extends ObjectOutputStream {

    public AnnotatedObjectOutputStream(OutputStream os) throws IOException {
        super(os);
    }
}
