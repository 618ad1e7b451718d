package com.mileren.internal.client;

/**
 * The form a read returns; without one, an entry comes back in the form it was written.
 */
public enum QueryResultTypeInternal {
	DOCUMENT_ENTRY
}
