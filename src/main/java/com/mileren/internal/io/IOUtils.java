package com.mileren.internal.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Helpers that write and read the values of entry packets.
 */
public class IOUtils {
    private static final byte NULL = 11;
    private static final byte OBJECT = 0;

    /** Writes a value; null is the one-byte NULL flag that entry packets also write for empty fields. */
    public static void writePrimitiveObject(ObjectOutput out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else {
            out.writeByte(OBJECT);
            out.writeObject(value);
        }
    }

    public static Object readPrimitiveObject(ObjectInput in) throws IOException, ClassNotFoundException {
        return in.readByte() == NULL ? null : in.readObject();
    }

    public static void writeStringArray(ObjectOutput out, String[] array) throws IOException {
        out.writeInt(array == null ? -1 : array.length);
        if (array != null)
            for (String s : array)
                out.writeObject(s);
    }

    public static String[] readStringArray(ObjectInput in) throws IOException, ClassNotFoundException {
        int length = in.readInt();
        if (length < 0)
            return null;
        String[] array = new String[length];
        for (int i = 0; i < length; i++)
            array[i] = (String) in.readObject();
        return array;
    }
}
