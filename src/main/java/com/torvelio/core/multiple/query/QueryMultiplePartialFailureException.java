package com.torvelio.core.multiple.query;

import java.util.List;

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

	/** the form a broadcast gathers: the results found so far (or null) and the failures of its targets */
	public QueryMultiplePartialFailureException(List<Object> results, List<Throwable> causes) {
		this(results == null ? null : results.toArray(), causes.toArray(new Throwable[0]));
	}

	public Object[] getResults() {
		return results;
	}

	public Throwable[] getCauses() {
		return causes;
	}
}
