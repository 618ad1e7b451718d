package com.mileren.internal.newlrmi.communication;

/**
 * Told once when a connection closes.
 */
public interface IConnectionStateListener {
    void onConnectionClosed();
}
