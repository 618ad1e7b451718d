package com.torvelio.core.client;

/**
 * An update or lease operation met no entry with the given id.
 */
public class EntryNotInSpaceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final String uid;

	public EntryNotInSpaceException(String uid, String spaceName) {
		super("Entry UID=" + uid + " not in space " + spaceName);
		this.uid = uid;
	}

	public String getUID() {
		return uid;
	}
}
