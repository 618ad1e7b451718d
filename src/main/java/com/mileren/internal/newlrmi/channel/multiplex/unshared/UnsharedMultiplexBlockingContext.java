package com.mileren.internal.newlrmi.channel.multiplex.unshared;

import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.RequestType;
import com.mileren.internal.newlrmi.communication.IConnection;

/**
 * The context of a request that came on a blocking connection; its response goes back on that
 * connection, so it needs no identifier.
 */
public class UnsharedMultiplexBlockingContext implements IRequestContext {
    private final IChannel _channel;
    private final IConnection _connection;

    public UnsharedMultiplexBlockingContext(IChannel channel, IConnection connection) {
        _channel = channel;
        _connection = connection;
    }

    public IConnection getConnection() {
        return _connection;
    }

    public int getRequestIdentifier() {
        return -1;
    }

    public RequestType getRequestType() {
        return RequestType.SYNC;
    }

    public IChannel getChannel() {
        return _channel;
    }
}
