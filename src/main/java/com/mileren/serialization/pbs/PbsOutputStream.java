/*
 * Builds a bridge reply in memory. Each write method appends one value in big-endian order through
 * a DataOutputStream over a byte buffer, and toByteArray returns a copy of everything appended so
 * far. IOExceptions are rethrown as UncheckedIOException, so callers need no try blocks.
 */
package com.mileren.serialization.pbs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the values of a bridge reply in the format {@link PbsInputStream} reads.
 */
public class PbsOutputStream {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public void writeByte(byte value) {
		try {
			out.writeByte(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void writeBoolean(boolean value) {
		// One byte per flag: 1 for true, 0 for false.
		writeByte((byte) (value ? 1 : 0));
	}

	public void writeInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void writeLong(long value) {
		try {
			out.writeLong(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void writeDouble(double value) {
		try {
			out.writeDouble(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void writeByteArray(byte[] value) {
		// Null is written as length -1 with no bytes after it, so null stays distinct from an
		// empty array, which is written as length 0.
		if (value == null) {
			writeInt(-1);
			return;
		}
		writeInt(value.length);
		try {
			out.write(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void writeString(String value) {
		// The length prefix counts UTF-8 bytes, not chars: "é" is written as length 2 and then its
		// two bytes.
		writeByteArray(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
	}

	/** @return what was written so far */
	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
