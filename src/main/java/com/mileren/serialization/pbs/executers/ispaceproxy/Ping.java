/*
 * Checks that the space behind handleId responds by calling ping on its proxy. A failure surfaces
 * as a RemoteException, and nothing is written on success.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.rmi.RemoteException;

public class Ping implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	throws RemoteException 
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		spaceProxy.ping();
	}

}
