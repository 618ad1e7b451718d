package com.mileren.internal.newlrmi.invocation;

import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.nio.NIOAcceptConnectionConfig;

/**
 * The settings of the CHANNEL protocol: where its server side accepts channels (port 0 takes a
 * free port), its selector threads and connect timeout, and how its multiplexed channels scale
 * (a sample rate of -1 keeps one connection per kind).
 */
public class ChannelProtocolAdapterConfiguration implements ITransportConfig {
    private static final long serialVersionUID = 1L;

    private final String _bindHost;
    private final int _bindPort;
    private int _readSelectorThreads = 2;
    private long _socketConnectTimeout = 5000;
    private int _scaleUpSampleRate = -1;
    private int _connectionBusyBacklog = 1;

    public ChannelProtocolAdapterConfiguration(String bindHost, int bindPort) {
        _bindHost = bindHost;
        _bindPort = bindPort;
    }

    public String getProtocolName() {
        return "CHANNEL";
    }

    public IAcceptConnectionConfig[] getAcceptConnectionConfigs() {
        return new IAcceptConnectionConfig[]{new NIOAcceptConnectionConfig(_bindHost, _bindPort)};
    }

    public int getReadSelectorThreads() {
        return _readSelectorThreads;
    }

    public long getSocketConnectTimeout() {
        return _socketConnectTimeout;
    }

    public int getScaleUpSampleRate() {
        return _scaleUpSampleRate;
    }

    public int getConnectionBusyBacklog() {
        return _connectionBusyBacklog;
    }
}
