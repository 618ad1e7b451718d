package com.torvelio.core.multiple.query;

/**
 * A read or take of several entries that failed on part of the space: the entries found and the
 * causes of the failures.
 */
public class QueryMultiplePartialFailureException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final Object[] results;
	private final Throwable[] causes;

	public QueryMultiplePartialFailureException(Object[] results, Throwable[] causes) {
		super("Failed to query part of the space");
		this.results = results;
		this.causes = causes;
	}

	public Object[] getResults() {
		return results;
	}

	public Throwable[] getCauses() {
		return causes;
	}
}
