/*
 * Passes a template and an optional transaction from the request to the proxy's clear call for the
 * space behind handleId; nothing is written back.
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

public class Clear implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	throws RemoteException, TransactionException, UnusableEntryException 
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		// The template has to be read before the transaction because the stream's fields are
		// consumed in the order the client wrote them; reversing the two reads would misparse the
		// request.
		Object template = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);
		
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		
		spaceProxy.clear(template, txn);
	}

}
