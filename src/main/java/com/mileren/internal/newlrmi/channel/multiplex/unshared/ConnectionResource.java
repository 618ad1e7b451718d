package com.mileren.internal.newlrmi.channel.multiplex.unshared;

import com.mileren.internal.newlrmi.communication.IConnection;
import com.torvelio.kernel.pool.Resource;

/**
 * A pooled blocking connection of an unshared channel; it gets its connection on first use.
 */
public class ConnectionResource extends Resource {
    private IConnection _connection;

    public IConnection getConnection() {
        return _connection;
    }

    public void setConnection(IConnection connection) {
        _connection = connection;
    }
}
