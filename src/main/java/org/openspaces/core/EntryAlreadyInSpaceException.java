package org.openspaces.core;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * A write-only write met an entry with the same id.
 */
public class EntryAlreadyInSpaceException extends DataIntegrityViolationException {
	private static final long serialVersionUID = 1L;

	public EntryAlreadyInSpaceException(com.torvelio.core.client.EntryAlreadyInSpaceException cause) {
		super(cause.getMessage(), cause);
	}
}
