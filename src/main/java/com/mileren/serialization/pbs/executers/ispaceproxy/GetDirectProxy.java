/*
 * Gets the cluster member proxy of the space behind handleId. It registers that proxy as a new
 * handle and writes its properties back, with no processing-unit context attached.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.NoSuchNameException;

import java.rmi.RemoteException;

public class GetDirectProxy implements IPbsExecuter
{
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
    throws RemoteException, NoSuchNameException
	{
		ISpaceProxy spaceHandle = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		// The app domain id is applied to the direct proxy only if the proxy has none yet.
		int contextAppDomainId = input.readInt();
		
		ISpaceProxy directProxy = (ISpaceProxy)spaceHandle.getClusterMember();
		PbsExecuter.ISpaceProxyBundle.addAndserializeProxyProperties(output, directProxy, null, contextAppDomainId);
	}
}
