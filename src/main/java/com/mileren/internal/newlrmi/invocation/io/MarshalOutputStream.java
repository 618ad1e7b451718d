package com.mileren.internal.newlrmi.invocation.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes primitives as they are and each object as its serialized length and bytes, so that
 * {@link MarshalInputStream} reads it back without reading past it.
 */
public class MarshalOutputStream extends DataOutputStream implements ObjectOutput {

    public MarshalOutputStream(OutputStream out) {
        super(out);
    }

    public void writeObject(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream objectStream = new ObjectOutputStream(bytes)) {
            objectStream.writeObject(object);
        }
        writeInt(bytes.size());
        bytes.writeTo(this);
    }
}
