/*
 * Wraps an int code for count operations. READ_COMMITTED and DIRTY_READ reuse the codes of the
 * ReadModifiers constants of those names, so both kinds carry equal codes.
 */
package com.mileren.client;

/**
 * Modifiers of count operations (same codes as {@link ReadModifiers}).
 */
public class CountModifiers {
	public static final CountModifiers NONE = new CountModifiers(0);
	public static final CountModifiers READ_COMMITTED = new CountModifiers(ReadModifiers.READ_COMMITTED.getCode());
	public static final CountModifiers DIRTY_READ = new CountModifiers(ReadModifiers.DIRTY_READ.getCode());

	private final int code;

	private CountModifiers(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
