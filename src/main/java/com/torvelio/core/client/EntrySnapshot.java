package com.torvelio.core.client;

/**
 * A template prepared once for repeated use.
 */
public class EntrySnapshot {

	private final Object entryPacket;

	public EntrySnapshot(Object entryPacket) {
		this.entryPacket = entryPacket;
	}

	public Object getEntryPacket() {
		return entryPacket;
	}
}
