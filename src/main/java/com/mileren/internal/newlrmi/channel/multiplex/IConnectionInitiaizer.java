/*
 * Callback that scaleUpConnectionGroup runs on a newly attached connection before the group uses
 * it.
 */
package com.mileren.internal.newlrmi.channel.multiplex;

import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.IConnection;

/**
 * Responsible to initialize a new connection.
 */
public interface IConnectionInitiaizer {
    public void initConnection(IConnection connection) throws ConnectionClosedException;
}
