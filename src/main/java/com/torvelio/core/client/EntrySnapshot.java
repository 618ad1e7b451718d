package com.torvelio.core.client;

import com.mileren.query.ISpaceQuery;

/**
 * A template prepared once for repeated use.
 */
public class EntrySnapshot implements ISpaceQuery<Object> {

	private final Object entryPacket;

	public EntrySnapshot(Object entryPacket) {
		this.entryPacket = entryPacket;
	}

	public Object getEntryPacket() {
		return entryPacket;
	}
}
