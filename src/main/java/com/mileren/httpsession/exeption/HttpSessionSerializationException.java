/*
 * Signals a failure to serialize session data, keeping the message and the underlying exception as
 * cause.
 */
package com.mileren.httpsession.exeption;

public class HttpSessionSerializationException extends HttpSessionException {

	private static final long serialVersionUID = 1L;

	public HttpSessionSerializationException(String message, Exception cause) {
		super(message, cause);
	}
}
