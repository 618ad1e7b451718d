package com.mileren.internal.newlrmi.channel;

/**
 * Thrown when requesting to register for incoming communications while it is not possible.
 */
public class CannotAcceptChannelsException extends Exception {
	/**
	 * Fixed serial version id, so serialized instances stay compatible while the class is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public CannotAcceptChannelsException(Throwable cause) {
        super(cause);
    }

    public CannotAcceptChannelsException() {
    }

	public CannotAcceptChannelsException(String message) {
		super(message);
	}
}
