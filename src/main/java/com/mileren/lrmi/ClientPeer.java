package com.mileren.lrmi;

import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.exception.lrmi.ApplicationException;
import com.mileren.exception.lrmi.ProtocolException;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

/**
 * The client side of a connection to one remote object: it is connected to the object's URL and
 * sends it invocations.
 */
public interface ClientPeer {
    enum STATE {
        /** Replies come back on the connection independently of the calling thread. */
        ASYNC
    }

    void connect(String connectionURL) throws MalformedURLException, RemoteException;

    void init(ITransportConfig config);

    Object invoke(Object proxy, LRMIMethod lrmiMethod, Object[] args, ConnectionPool connPool)
            throws ApplicationException, ProtocolException, RemoteException, InterruptedException;

    void disconnect() throws RemoteException;

    boolean isConnected();

    boolean sendKeepAlive();

    STATE getState();

    String getConnectionURL();

    long getObjectId();

    void setObjectId(long objectId);

    int getConnectRetries();

    void setConnectRetries(int connectRetries);

    <C extends ClientPeer> ProtocolAdapter<C> getProtocolAdapter();
}
