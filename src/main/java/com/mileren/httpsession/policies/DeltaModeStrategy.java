/*
 * Applies a partial update to a stored session document in one space change call. Only the
 * attributes present in the changes map are written, and the session version is raised along with
 * them. The base class runs onChange, inside a transaction when one is enabled.
 */
package com.mileren.httpsession.policies;

import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.models.AttributeData;
import com.mileren.httpsession.sessions.StoreMode;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.query.IdQuery;
import com.torvelio.core.IJSpace;

import java.util.ArrayList;
import java.util.HashMap;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Default strategy for session saved in mode of delta.
 *
 */
public class DeltaModeStrategy extends PolicyBase<HashMap<String, AttributeData>>{
	private static final long serialVersionUID = 1L;


	public DeltaModeStrategy(String routing, HashMap<String, AttributeData> changes, String sessionBaseName) throws TransactionException {
		super(routing, changes, sessionBaseName);
	}


	@Override
	public ArrayList<String> onChange(IJSpace space, Transaction tx) throws Exception {
		// A null map means there is nothing to write, so the space is not contacted and null is
		// returned to execute.
		if (changes == null) {
			return null;
		}

		ChangeSet changeSet = new ChangeSet().
				increment("SESSION_VERSION", StoreMode.VERSION_DELTA);
		// Each changed key is put into the stored ATTRIBUTES map on its own. For example, changes
		// {a, b} replace only a and b, and all other stored attributes keep their values.
		for (String key : changes.keySet()) {
			changeSet.putInMap("ATTRIBUTES", key, changes.get(key));
		}
		IdQuery<SpaceDocument> idQuery = new IdQuery<SpaceDocument>(sessionBaseName, getRouting());
		ISpaceProxy spaceProxy = (ISpaceProxy) space;

		// The cast requires space to be an ISpaceProxy. The document is found by its id, which is
		// the routing value, and the change renews its lease with the session lease.
		spaceProxy.change(idQuery, changeSet, tx, getSessionLease(), ChangeModifiers.NONE);

		return new ArrayList<String>();
	}
}
