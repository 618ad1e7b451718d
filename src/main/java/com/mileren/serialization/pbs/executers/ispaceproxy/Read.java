/*
 * Serves a read request from the stream: it takes the space proxy held under the handle id and
 * reads a template, a transaction, a timeout, a modifier mask and an if-exists flag from the
 * input, in that order. It then passes them to the proxy's read and writes the matching entry
 * packet back through the nullable writer.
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

public class Read implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException, InterruptedException, UnusableEntryException, TransactionException {

		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		// The template is decoded with the proxy's help, so the proxy must be looked up before any
		// of the input is read.
		Object template = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);

		// Each value must be read in the order the sender wrote it; moving any read here shifts
		// every later value.
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		
		long timeout = input.readLong();
		int modifiers = input.readInt();
		boolean ifExists = input.readBoolean();

		// read returns Object, so the result is cast to PbsEntryPacket;
		// writeNullablePbsEntryPacket lets the response carry a null when read returns one.
		PbsEntryPacket result = (PbsEntryPacket)spaceProxy.read(template, txn, timeout, modifiers, ifExists);

		PbsEntryFormatter.writeNullablePbsEntryPacket(output, result);
	}

}
