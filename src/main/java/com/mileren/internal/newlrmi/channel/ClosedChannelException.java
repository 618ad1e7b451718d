/*
 * Checked exception raised when a closed channel is used, optionally carrying a message and cause.
 */
package com.mileren.internal.newlrmi.channel;

public class ClosedChannelException extends Exception {
	private static final long serialVersionUID = 1L;

	public ClosedChannelException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public ClosedChannelException() {
    }
}
