/*
 * Contract for one transport. It accepts connections on a configured end point and passes each one
 * to a listener, and it opens outgoing connections. It also converts end points to and from urls
 * and reports the open connection count and framing protocol.
 */
package com.mileren.internal.newlrmi.communication;

import com.mileren.internal.newlrmi.IStatisticsProvider;

import java.net.MalformedURLException;

/**
 * Creates and accepts connections of one transport.
 */
public interface ICommunicationManager extends IStatisticsProvider {
    void acceptConnections(IAcceptConnectionConfig connectionConfig, IConnectionListener listener)
            throws CannotAcceptConnectionsException;

    IConnection createConnection(IConnectionEndPoint endPoint) throws CannotCreateConnectionException;

    IConnectionEndPoint[] getBindedAcceptingEndPoints();

    IConnectionEndPoint fromUrl(String url) throws MalformedURLException;

    String getUrl(IConnectionEndPoint endPoint);

    int getOpenConnectionsCount();

    IConnectionProtocol getProtocol();

    void close();
}
