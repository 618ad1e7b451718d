package com.torvelio.core;

/**
 * No space of the given name lives in the container.
 */
public class NoSuchNameException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchNameException(String message) {
		super(message);
	}
}
