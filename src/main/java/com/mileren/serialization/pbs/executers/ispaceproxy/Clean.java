/*
 * Either empties the space behind handleId or drops one class from it, depending on the request;
 * no reply is written.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.DropClassException;

import java.rmi.RemoteException;

public class Clean implements IPbsExecuter
{

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	throws RemoteException, DropClassException 
	{
		ISpaceProxy spaceHandle = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		String className = input.readString();
		// A null class name means clean the whole space; any other name drops only that class.
		if (className == null)
			spaceHandle.clean();
		else
			spaceHandle.dropClass(className);
	}

}
