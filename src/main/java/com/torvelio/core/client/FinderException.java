package com.torvelio.core.client;

/**
 * A space could not be found or created from its URL.
 */
public class FinderException extends Exception {
	private static final long serialVersionUID = 1L;

	public FinderException(String message) {
		super(message);
	}

	public FinderException(String message, Throwable cause) {
		super(message, cause);
	}
}
