package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.rmi.RemoteException;

/**
 * Releases the handle and disposes of its proxy: its space mode listener is removed and the proxy
 * closed. Writes no reply.
 */
public class Shutdown implements IPbsExecuter {

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException {
		SpaceProxyWrapper wrapper = PbsExecuter.ISpaceProxyBundle.getInstance(handleId);
		PbsExecuter.ISpaceProxyBundle.removeInstance(handleId);
		PbsExecuter.ISpaceProxyBundle.destruct(wrapper, handleId, true, input, output);
	}
}
