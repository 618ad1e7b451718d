/*
 * Reads primitives directly and each object as an int length followed by that many bytes of Java
 * serialization, decoded by a fresh ObjectInputStream per object.
 */
package com.mileren.internal.newlrmi.invocation.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads what {@link MarshalOutputStream} writes. Classes are loaded by the thread's context class
 * loader first.
 */
public class MarshalInputStream extends DataInputStream implements ObjectInput {

    /**
     * The context is accepted but not kept.
     */
    public MarshalInputStream(InputStream in, MarshalInputContext marshalInputContext) throws IOException {
        super(in);
    }

    public Object readObject() throws ClassNotFoundException, IOException {
        // A negative length makes the array allocation throw NegativeArraySizeException; a stream
        // shorter than the length makes readFully throw EOFException.
        byte[] bytes = new byte[readInt()];
        readFully(bytes);
        try (ObjectInputStream objectStream = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass description) throws IOException, ClassNotFoundException {
                ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                if (contextClassLoader != null) {
                    try {
                        // Loads without initializing the class; a null context loader skips this
                        // step and the default ObjectInputStream lookup is used.
                        return Class.forName(description.getName(), false, contextClassLoader);
                    } catch (ClassNotFoundException e) {
                        // not visible to the context loader: the default lookup follows
                    }
                }
                return super.resolveClass(description);
            }
        }) {
            return objectStream.readObject();
        }
    }
}
