/*
 * Sets the current thread's context class loader to the loader that defined the handle's proxy
 * class, reading nothing from the input and writing nothing back.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.kernel.ClassLoaderHelper;

public class SetContextClassLoader implements IPbsExecuter {
	
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws Exception {

		ISpaceProxy spaceHandle = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		// The loader comes from the proxy object's runtime class, not from the calling thread;
		// false is passed on to ClassLoaderHelper unchanged.
		ClassLoader loader = spaceHandle.getClass().getClassLoader();
		ClassLoaderHelper.setContextClassLoader(loader, false);		
	}
}
