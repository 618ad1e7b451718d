/*
 * Finds the proxy behind the handle and reads every entry before the shared transaction, lease and
 * modifiers, because the request sends them in that order. It then updates each entry in request
 * order and replies with the values they replaced, as one array.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Updates several entries and replies with the entries they replaced. Request: count, entries,
 * transaction, lease, modifiers.
 */
public class UpdateMultiple implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId)
			throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();

		// The array takes its size from the count. A count of 0 reads no entries and replies with
		// an empty array.
		Object[] entryPackets = new Object[input.readInt()];
		for (int i = 0; i < entryPackets.length; i++) {
			entryPackets[i] = PbsEntryFormatter.readPbsEntryPacket(input, spaceProxy);
		}
		// A transaction handle of 0 gives null, meaning no transaction. An unknown handle throws
		// IllegalArgumentException.
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		long lease = input.readLong();
		int modifiers = input.readInt();

		Object[] previous = new Object[entryPackets.length];
		for (int i = 0; i < entryPackets.length; i++) {
			// Every update uses the same transaction, lease and modifiers, with a timeout of 0. If
			// an update throws, the loop stops and PbsExecuter replies with false and the
			// exception instead of this array.
			previous[i] = spaceProxy.update(entryPackets[i], txn, lease, 0, modifiers);
		}
		PbsEntryFormatter.writePbsEntryPacketObjectArray(output, previous);
	}
}
