package com.mileren.httpsession.exeption;

import org.slf4j.Logger;

/**
 * General framework exception.
 *
 */
public class HttpSessionException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param message message of exception
	 * @param cause exception cause
	 */
	public HttpSessionException(String message, Throwable cause) 
	{
		super(message, cause);
	}

	/**
	 * Log exception.
	 * 
	 * @param logger internal logger
	 * @return exception instance
	 */
	public final HttpSessionException logMe(Logger logger) 
	{
		if (logger != null)
			logger.error(getMessage(), getCause());
		return this;
	}
}
