/*
 * Rewrites the whole attribute payload of a stored session document with a single serialized byte
 * array, and raises the session version in the same space change.
 */
package com.mileren.httpsession.policies;

import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.sessions.StoreMode;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.query.IdQuery;
import com.torvelio.core.IJSpace;

import java.util.ArrayList;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Default strategy for session saved in mode of full.
 *
 */
public class FullModeStrategy extends PolicyBase<byte[]>{
	private static final long serialVersionUID = 1L;

	public FullModeStrategy(String routing, byte[] changes, String sessionBaseName) throws TransactionException {
		super(routing, changes, sessionBaseName);
	}


    @Override
	public ArrayList<String> onChange(IJSpace space, Transaction tx) throws Exception {
		// Null bytes mean no change, so nothing is written and null is returned.
		if (changes == null) {
			return null;
		}

		// The ATTRIBUTES value is replaced as a whole with the new bytes. Any attribute missing
		// from them is therefore gone after the change.
		ChangeSet changeset = new ChangeSet().
				set("ATTRIBUTES", changes).
				increment("SESSION_VERSION", StoreMode.VERSION_DELTA);
		IdQuery<SpaceDocument> idQuery = new IdQuery<SpaceDocument>(sessionBaseName, getRouting());
		ISpaceProxy spaceProxy = (ISpaceProxy) space;

		spaceProxy.change(idQuery, changeset, tx, getSessionLease(), ChangeModifiers.NONE);

		// On success an empty list is returned, never null, so callers can tell a write from the
		// no-change case.
		return new ArrayList<String>();
	}
}
