/*
 * Turns a MarshObject back into its object through the stream that getObjectInputStream returns.
 * Subclasses can override that hook, and getObjectOutputStream, to change how objects are read and
 * written. The nested factory supplies new convertors to a resource pool.
 */
package com.mileren.internal.io;

import com.torvelio.kernel.pool.IResourceFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Turns a MarshObject back into its object, through the object streams of this convertor.
 */
public class MarshObjectConvertor {

    public Object getObject(MarshObject marshObject) throws IOException, ClassNotFoundException {
        // try-with-resources closes the stream after one readObject, so only the first object in
        // the bytes is returned.
        try (ObjectInputStream in = getObjectInputStream(new ByteArrayInputStream(marshObject.getBytes()))) {
            return in.readObject();
        }
    }

    protected ObjectInputStream getObjectInputStream(InputStream is) throws IOException {
        return new ObjectInputStream(is);
    }

    protected ObjectOutputStream getObjectOutputStream(OutputStream os) throws IOException {
        return new ObjectOutputStream(os);
    }

    /** Makes the convertors of a pool. */
    public static class MarshObjectConvertorFactory implements IResourceFactory<MarshObjectConvertor> {
        public MarshObjectConvertor allocate() {
            return new MarshObjectConvertor();
        }
    }
}
