/*
 * Gets a local transaction manager bound to the space behind handleId. It wraps the manager in a
 * TransactionManagerContainer and registers it with TransactionManagerBundle, passing the output
 * stream along.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.mileren.serialization.pbs.executers.transactionmanager.TransactionManagerContainer;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.LocalTransactionManager;

import java.rmi.RemoteException;

import net.jini.core.transaction.server.TransactionManager;

public class CreateLocalTransactionManager implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	throws RemoteException 
	{
		// Only the IJSpace view of the proxy is needed here, because
		// LocalTransactionManager.getInstance takes a space.
		IJSpace spaceHandle = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		TransactionManager manager = LocalTransactionManager.getInstance(spaceHandle);
		PbsExecuter.TransactionManagerBundle.addInstance(new TransactionManagerContainer(manager), output);
	}

}
