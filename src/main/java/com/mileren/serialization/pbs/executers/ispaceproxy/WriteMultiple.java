/*
 * Reads every entry before the shared transaction, lease, timeout and modifiers, then writes the
 * entries one by one. It replies with the count followed by one lease expiration per entry, in
 * request order.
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

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Writes several entries and replies with the count and each lease's expiration. Request: count,
 * entries, transaction, lease, timeout, modifiers.
 */
public class WriteMultiple implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId)
			throws RemoteException, TransactionException {
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();

		// The array takes its size from the leading count. A count of 0 reads no entries and
		// replies with just 0.
		PbsEntryPacket[] entryPackets = new PbsEntryPacket[input.readInt()];
		for (int i = 0; i < entryPackets.length; i++) {
			entryPackets[i] = PbsEntryFormatter.readPbsEntryPacket(input, spaceProxy);
		}
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		long lease = input.readLong();
		long timeout = input.readLong();
		int modifiers = input.readInt();

		// The count goes before the expirations so the reader knows how many longs follow. For
		// example, three entries give int 3 and then three longs.
		output.writeInt(entryPackets.length);
		for (PbsEntryPacket entryPacket : entryPackets) {
			// If one write throws, the partial reply is dropped, because PbsExecuter returns these
			// bytes only on success.
			output.writeLong(spaceProxy.write(entryPacket, txn, lease, timeout, modifiers).getExpiration());
		}
	}
}
