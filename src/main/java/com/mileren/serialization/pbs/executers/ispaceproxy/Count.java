/*
 * Counts the entries that match a request template in the space behind handleId and writes the
 * count back as a single int.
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

public class Count implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	throws RemoteException, UnusableEntryException, TransactionException 
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		Object template = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);
		
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		// The modifiers follow the transaction in the stream and are passed to count unchanged.
		int modifiers = input.readInt();
		
		int result = spaceProxy.count(template, txn, modifiers);
		// The reply holds only this int. A failure surfaces as one of the declared exceptions
		// instead of a value.
		output.writeInt(result);
	}

}
