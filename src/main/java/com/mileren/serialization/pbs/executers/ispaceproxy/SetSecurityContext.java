/*
 * Sets or clears the security context on the space proxy held under the handle, using a flag that
 * tells whether a user name and password follow.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.SpaceSecurityException;

import java.rmi.RemoteException;

public class SetSecurityContext implements IPbsExecuter {
	
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws SpaceSecurityException, RemoteException {
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		boolean hasSecurityContext = input.readBoolean();
		
		// When the flag is false, nothing more is read and null is handed to setSecurityContext.
		SecurityContext context = null;
		if (hasSecurityContext)
		{
			// The user name comes before the password in the stream.
			String userName = input.readString();
			String userPassword = input.readString();
			context = new SecurityContext(userName, userPassword);
		}
		
		spaceProxy.setSecurityContext(context);
	}
}
