package com.mileren.events;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;

import net.jini.core.transaction.Transaction;

/**
 * Makes the event sessions of a space.
 */
public class EventSessionFactory {

	private final ISpaceProxy space;

	private EventSessionFactory(ISpaceProxy space) {
		this.space = space;
	}

	public static EventSessionFactory getFactory(ISpaceProxy space) {
		return new EventSessionFactory(space);
	}

	/** A session whose listeners are registered under the transaction, if any. */
	public DataEventSession newDataEventSession(EventSessionConfig config, Transaction txn) {
		return new DataEventSession(space, config, txn);
	}
}
