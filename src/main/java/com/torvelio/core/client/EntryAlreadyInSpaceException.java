/*
 * Reports that a write was rejected because an entry with the same uid already exists, and keeps
 * that uid and class both in the message and as fields.
 */
package com.torvelio.core.client;

/**
 * A write-only write met an entry with the same id.
 */
public class EntryAlreadyInSpaceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final String uid;
	private final String className;

	public EntryAlreadyInSpaceException(String uid, String className) {
		super("Entry UID=" + uid + " class=" + className + " rejected - an entry with the same UID already in space.");
		this.uid = uid;
		this.className = className;
	}

	public String getUID() {
		return uid;
	}

	public String getClassName() {
		return className;
	}
}
