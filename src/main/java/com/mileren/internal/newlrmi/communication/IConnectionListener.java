package com.mileren.internal.newlrmi.communication;

/**
 * Told of each connection a communication manager accepts.
 */
public interface IConnectionListener {
    void onConnectionAccepted(IConnection connection);
}
