package com.mileren.lrmi;

import com.mileren.config.ConfigurationException;
import com.mileren.config.lrmi.ITransportConfig;

import java.rmi.RemoteException;

/**
 * One transport protocol of the LRMI runtime: it serves exported objects and creates the
 * handlers of client proxies.
 */
public interface ProtocolAdapter<C extends ClientPeer> {
    enum Side {
        CLIENT, SERVER
    }

    String getName();

    /** Starts the protocol with its settings and enables one side of it. */
    void init(ITransportConfig config, Side side) throws RemoteException, ConfigurationException;

    ServerPeer newServerPeer(long objectId, ClassLoader objectClassLoader);

    ClientPeerInvocationHandler getClientInvocationHandler(String url, ITransportConfig config);

    void shutdown();
}
