/*
 * Asks the remote space behind the proxy for its health status and returns the answer unchanged,
 * letting a RemoteException propagate to the caller.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.RemoteException;

public class SpaceProxyImplGetSpaceHealthStatusAction extends GetSpaceHealthStatusProxyAction<SpaceProxyImpl> {

    @Override
    public SpaceHealthStatus executeGetSpaceHealthStatus()
            throws RemoteException
    {
        return _spaceProxy.getRemoteJSpace().getSpaceHealthStatus();
    }
}
