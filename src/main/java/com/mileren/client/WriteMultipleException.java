package com.mileren.client;

/**
 * A write of several entries that failed: the number of entries it was given and the cause.
 */
public class WriteMultipleException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int entries;

	public WriteMultipleException(int entries, Throwable cause) {
		super("Write multiple of " + entries + " entries failed: " + cause, cause);
		this.entries = entries;
	}

	public int getEntries() {
		return entries;
	}
}
