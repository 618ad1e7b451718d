package com.mileren.client;

import java.util.Arrays;

/**
 * A read or take by ids that failed for some ids: per id, the entry found or the cause of the
 * failure.
 */
public class ReadTakeByIdsException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final Object[] ids;
	private final Object[] results;
	private final Throwable[] causes;

	public ReadTakeByIdsException(Object[] ids, Object[] results, Throwable[] causes, boolean take) {
		super((take ? "Take" : "Read") + " by ids failed for some of " + ids.length + " ids");
		this.ids = ids;
		this.results = results;
		this.causes = causes;
	}

	public Object[] getIds() {
		return ids;
	}

	/** per id, the entry found; null where the id failed or no entry has it */
	public Object[] getResults() {
		return results;
	}

	/** per id, the cause of its failure; null where it did not fail */
	public Throwable[] getCauses() {
		return causes;
	}

	/** The exception of a read or take by ids where each id failed, or did not, as its slot of exceptions says. */
	public static ReadTakeByIdsException newException(Object[] ids, Object[] results, Exception[] exceptions, boolean take) {
		return take ? new ReadTakeByIdsException(ids, results, exceptions, true) : new ReadByIdsException(ids, results, exceptions);
	}

	/** The exception of a read or take by ids where every id failed with the one cause. */
	public static ReadTakeByIdsException newException(Object[] ids, Exception cause, boolean take) {
		Exception[] exceptions = new Exception[ids.length];
		Arrays.fill(exceptions, cause);
		return newException(ids, new Object[ids.length], exceptions, take);
	}
}
