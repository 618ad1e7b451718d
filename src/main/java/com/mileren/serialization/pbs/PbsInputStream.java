package com.mileren.serialization.pbs;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

/**
 * Reads the values of a bridge request in the order they were written by {@link PbsOutputStream}:
 * fixed-size numbers big-endian, strings and arrays as a length (-1 for null) and their bytes.
 */
public class PbsInputStream {

	private final ByteBuffer buffer;

	public PbsInputStream(byte[] data) {
		buffer = ByteBuffer.wrap(data);
	}

	public byte readByte() {
		return buffer.get();
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}

	/** A flag whether there is a value, then the value. */
	public Boolean readNullableBoolean() {
		return readBoolean() ? readBoolean() : null;
	}

	public int readInt() {
		return buffer.getInt();
	}

	public long readLong() {
		return buffer.getLong();
	}

	public double readDouble() {
		return buffer.getDouble();
	}

	public byte[] readByteArray() {
		int length = buffer.getInt();
		if (length == -1) {
			return null;
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return bytes;
	}

	public String readString() {
		byte[] bytes = readByteArray();
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public UUID readUUID() {
		return new UUID(buffer.getLong(), buffer.getLong());
	}

	/** A count (-1 for none) and that many name and value strings. */
	public Properties readProperties() {
		Properties properties = new Properties();
		int count = buffer.getInt();
		for (int i = 0; i < count; i++) {
			properties.setProperty(readString(), readString());
		}
		return properties;
	}
}
