package com.mileren.client;

/**
 * A read by ids that failed for some ids: per id, the entry found or the cause of the failure.
 */
public class ReadByIdsException extends ReadTakeByIdsException {
	private static final long serialVersionUID = 1L;

	public ReadByIdsException(Object[] ids, Object[] results, Throwable[] causes) {
		super(ids, results, causes, false);
	}
}
