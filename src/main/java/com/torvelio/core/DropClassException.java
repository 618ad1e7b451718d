package com.torvelio.core;

/**
 * Thrown when the entries of a class cannot be removed from a space.
 */
public class DropClassException extends Exception {

	private static final long serialVersionUID = 1L;

	public DropClassException(String message, Throwable cause) {
		super(message, cause);
	}
}
