/*
 * Writes and reads the values of entry packets over ObjectOutput and ObjectInput. Each write
 * method has a read method that must consume the same bytes in the same order. A nullable value is
 * preceded by a one-byte flag. An array is preceded by an int length, with a negative length
 * standing for null. Object arrays write each element with the flagged single-value form. The
 * nested stream reads object data written without a stream header.
 */
package com.mileren.internal.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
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
        // Any byte other than NULL, OBJECT included, makes this call read an object.
        return in.readByte() == NULL ? null : in.readObject();
    }

    public static void writeString(ObjectOutput out, String s) throws IOException {
        out.writeObject(s);
    }

    public static String readString(ObjectInput in) throws IOException, ClassNotFoundException {
        return (String) in.readObject();
    }

    public static void writeStringArray(ObjectOutput out, String[] array) throws IOException {
        // A null array is written as length -1 with no elements and an empty array as 0, so the
        // reader can tell them apart. Example: {"a","b"} writes 2, then "a", then "b".
        out.writeInt(array == null ? -1 : array.length);
        if (array != null)
            for (String s : array)
                out.writeObject(s);
    }

    public static String[] readStringArray(ObjectInput in) throws IOException, ClassNotFoundException {
        int length = in.readInt();
        // Any negative length reads back as null, not only -1.
        if (length < 0)
            return null;
        String[] array = new String[length];
        for (int i = 0; i < length; i++)
            array[i] = (String) in.readObject();
        return array;
    }

    public static void writeShortArray(ObjectOutput out, short[] array) throws IOException {
        out.writeInt(array == null ? -1 : array.length);
        if (array != null)
            for (short s : array)
                out.writeShort(s);
    }

    public static short[] readShortArray(ObjectInput in) throws IOException {
        int length = in.readInt();
        if (length < 0)
            return null;
        short[] array = new short[length];
        for (int i = 0; i < length; i++)
            array[i] = in.readShort();
        return array;
    }

    public static void writeBooleanArray(ObjectOutput out, boolean[] array) throws IOException {
        out.writeInt(array == null ? -1 : array.length);
        if (array != null)
            for (boolean b : array)
                out.writeBoolean(b);
    }

    public static boolean[] readBooleanArray(ObjectInput in) throws IOException {
        int length = in.readInt();
        if (length < 0)
            return null;
        boolean[] array = new boolean[length];
        for (int i = 0; i < length; i++)
            array[i] = in.readBoolean();
        return array;
    }

    public static void writeObjectArray(ObjectOutput out, Object[] array) throws IOException {
        // Each element costs one flag byte, and a non-null element also costs its serialized
        // object.
        out.writeInt(array == null ? -1 : array.length);
        if (array != null)
            for (Object o : array)
                writePrimitiveObject(out, o);
    }

    public static Object[] readObjectArray(ObjectInput in) throws IOException, ClassNotFoundException {
        int length = in.readInt();
        if (length < 0)
            return null;
        Object[] array = new Object[length];
        for (int i = 0; i < length; i++)
            array[i] = readPrimitiveObject(in);
        return array;
    }

    /** Reads objects written with no stream header, such as the UDP events that all share one. */
    public static class NoHeaderObjectInputStream extends ObjectInputStream {
        public NoHeaderObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        /**
         * An empty body skips reading the four-byte magic and version, so this stream must start
         * exactly where header-less object data begins.
         */
        @Override
        protected void readStreamHeader() {
        }
    }
}
