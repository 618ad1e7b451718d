package com.mileren.internal.newlrmi.communication.nio;

import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;

import java.net.InetSocketAddress;

/**
 * The host and port a NIO communication manager accepts connections on; port 0 takes a free port.
 */
public class NIOAcceptConnectionConfig implements IAcceptConnectionConfig {
    private final String _host;
    private final int _port;

    public NIOAcceptConnectionConfig(String host, int port) {
        _host = host;
        _port = port;
    }

    public InetSocketAddress getInetSocketAddress() {
        return new InetSocketAddress(_host, _port);
    }

    @Override
    public String toString() {
        return "NIOAcceptConnectionConfig [" + _host + ":" + _port + "]";
    }
}
