package com.mileren.client;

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
}
