/*
 * Finds the proxy behind the handle, reads the request's fields in the order the bridge sends
 * them, writes one entry and replies with one long.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.rmi.RemoteException;

import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Writes an entry to the proxy behind the handle and replies with the lease's expiration. Request:
 * entry, transaction, lease, timeout, modifiers.
 */
public class Write implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId)
			throws RemoteException, TransactionException {
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();

		// The entry must be read first. Every later read depends on this one consuming exactly the
		// entry's bytes.
		PbsEntryPacket entryPacket = PbsEntryFormatter.readPbsEntryPacket(input, spaceProxy);
		// A handle of 0 gives a null transaction, meaning no transaction.
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		long lease = input.readLong();
		long timeout = input.readLong();
		int modifiers = input.readInt();

		Lease result = spaceProxy.write(entryPacket, txn, lease, timeout, modifiers);
		// Only the expiration goes back. The Lease object is not kept in LeaseBundle, so the
		// bridge gets no handle it could renew or cancel.
		output.writeLong(result.getExpiration());
	}
}
