package com.torrazo.xpi.server.common;

public class ApplicationException extends Exception {
	
	/**
	 * Null only when the no-argument or three-argument constructor is used. getCode maps null to
	 * 0.
	 */
	private Integer code;
	
	private static final long serialVersionUID = 1L;

	/**
	 * @Description: Default
	 *
	 */
	public ApplicationException() {
		super();
	}

	/**
	 * @Description:With message only 
	 *
	 * @param msg
	 */
	public ApplicationException(String msg) {
		this(msg, 0,null);
	}
	
	/**
	 * @Description:Construct from cause with empty message 
	 *
	 * @param e
	 */
	public ApplicationException(Throwable e) {
		// Passes "" rather than null, so getMessage returns "" instead of the cause's text.
		this("", 0, e);
	}
	/**
	 * @Description:Construct from exception and text
	 *
	 * @param message
	 * @param e
	 */
	public ApplicationException(String message, Throwable e) {
		this(message, 0, e);
	}
	
	public ApplicationException(String message, Integer code, Throwable e) {
		super(message, e);
		this.code = code;
	}
	public int getCode() {
		return code == null ? 0 : code;
	}
}
