/*
 * Wraps an int code for change operations; the private constructor makes NONE, with code 0, the
 * only instance.
 */
package com.mileren.client;

/**
 * Modifiers of change operations.
 */
public class ChangeModifiers {
	public static final ChangeModifiers NONE = new ChangeModifiers(0);

	private final int code;

	private ChangeModifiers(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
