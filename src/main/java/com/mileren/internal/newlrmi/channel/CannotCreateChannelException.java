/*
 * Checked exception for failure to create a channel. It has constructors for any mix of message
 * and cause and adds no state of its own.
 */
package com.mileren.internal.newlrmi.channel;

public class CannotCreateChannelException extends Exception {
	private static final long serialVersionUID = 1L;

	public CannotCreateChannelException(Throwable cause) {
        super(cause);
    }
    
    public CannotCreateChannelException() {
	}

	public CannotCreateChannelException(String message) {
		super(message);
	}

	public CannotCreateChannelException(String message, Throwable cause) {
		super(message, cause);
	}
}
