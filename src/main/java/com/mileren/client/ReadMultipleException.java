package com.mileren.client;

import com.torvelio.core.multiple.query.QueryMultiplePartialFailureException;

/**
 * A read of several entries that failed in part: the entries it got and the causes of the
 * failures.
 */
public class ReadMultipleException extends QueryMultiplePartialFailureException {
	private static final long serialVersionUID = 1L;

	public ReadMultipleException(Object[] results, Throwable[] causes) {
		super(results, causes);
	}
}
