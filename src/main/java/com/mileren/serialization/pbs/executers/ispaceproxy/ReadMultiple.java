/*
 * Serves a read-multiple request: it reads a template, a transaction, a limit and a modifier mask,
 * calls the proxy's readMultiple and writes a status boolean followed by either the result array
 * or the partial-failure details. The client must read that boolean first to know which of the two
 * payloads follows it.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.multiple.query.QueryMultiplePartialFailureException;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class ReadMultiple implements IPbsExecuter 
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException, TransactionException, UnusableEntryException 
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		Object template = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);

		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		
		// limit and modifiers are both read as ints and passed to readMultiple unchanged.
		int limit = input.readInt();
		int modifiers = input.readInt();
		
		try
		{
            Object[] results = spaceProxy.readMultiple(template, txn, limit, modifiers);

            // true is written only after readMultiple returns, so a partial failure never leaves a
            // stray true on the stream.
            output.writeBoolean(true);
            PbsEntryFormatter.writePbsEntryPacketObjectArray(output, results);
        }
        catch (QueryMultiplePartialFailureException ex)
        {
        	// false marks the partial-failure payload that
        	// writeQueryMultiplePartialFailureException writes next.
        	output.writeBoolean(false);
        	PbsExecuter.ISpaceProxyBundle.writeQueryMultiplePartialFailureException(output, ex);
        }
	}

}
