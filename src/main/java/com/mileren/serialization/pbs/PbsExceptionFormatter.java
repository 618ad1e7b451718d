package com.mileren.serialization.pbs;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an exception for the bridge: a format code, the exception's class name and message, and
 * when asked its stack trace.
 */
public class PbsExceptionFormatter {

	public static void writeException(PbsOutputStream output, Throwable exception, short formatCode,
			boolean withStackTrace) {
		output.writeInt(formatCode);
		output.writeString(exception.getClass().getName());
		output.writeString(exception.getMessage());
		output.writeBoolean(withStackTrace);
		if (withStackTrace) {
			StringWriter trace = new StringWriter();
			exception.printStackTrace(new PrintWriter(trace));
			output.writeString(trace.toString());
		}
	}
}
