package com.mileren.client;

import com.torvelio.core.multiple.query.QueryMultiplePartialFailureException;

/**
 * A take of several entries that failed in part: the entries it got and the causes of the
 * failures.
 */
public class TakeMultipleException extends QueryMultiplePartialFailureException {
	private static final long serialVersionUID = 1L;

	public TakeMultipleException(Object[] results, Throwable[] causes) {
		super(results, causes);
	}
}
