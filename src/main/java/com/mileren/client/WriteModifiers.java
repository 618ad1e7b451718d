package com.mileren.client;

/**
 * Modifiers of write operations. With none given a write updates an entry with the same id or
 * writes a new one.
 */
public class WriteModifiers {
	public static final WriteModifiers NONE = new WriteModifiers(0);
	/** fails with EntryAlreadyInSpaceException when an entry with the same id exists */
	public static final WriteModifiers WRITE_ONLY = new WriteModifiers(1);
	public static final WriteModifiers UPDATE_OR_WRITE = new WriteModifiers(2);
	/** an update changes only the properties that are not null */
	public static final WriteModifiers PARTIAL_UPDATE = new WriteModifiers(4);

	private final int code;

	private WriteModifiers(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
