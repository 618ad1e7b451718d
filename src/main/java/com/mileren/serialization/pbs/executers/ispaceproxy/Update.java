/*
 * Serves an update request: it reads an entry packet, a transaction, a lease, a timeout, modifiers
 * and a send-back-uid flag, then calls the proxy's update. The response is the packet's UID (only
 * when asked for), then the previous entry returned by update, which may be null, and then the
 * packet's version.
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

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class Update implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException, InterruptedException, TransactionException, UnusableEntryException {

		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		PbsEntryPacket entryPacket = PbsEntryFormatter.readPbsEntryPacket(input, spaceProxy);

		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		
		// lease and timeout are both longs, so swapping them would not fail to read but would pass
		// the wrong values.
		long lease = input.readLong();
		long timeout = input.readLong();
		int modifiers = input.readInt();
		
		boolean sendBackUid = input.readBoolean();
		
		PbsEntryPacket previousObject = (PbsEntryPacket)spaceProxy.update(entryPacket, txn, lease, timeout, modifiers);
		// The UID string is optional, so the client must use the same flag to know whether to read
		// it.
		if(sendBackUid){
			output.writeString(entryPacket.getUID());
		}
		PbsEntryFormatter.writeNullablePbsEntryPacket(output, previousObject);
		// The version is read only after update has run, so it is the packet's version as update
		// left it.
		output.writeInt(entryPacket.getVersion());
	}

}
