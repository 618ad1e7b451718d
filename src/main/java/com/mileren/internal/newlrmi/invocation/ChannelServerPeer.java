package com.mileren.internal.newlrmi.invocation;

import com.mileren.lrmi.LRMIRuntime;
import com.mileren.lrmi.ServerPeer;

/**
 * An object exported over the CHANNEL protocol. Its URL is
 * "CHANNEL://&lt;channel manager id&gt;,&lt;end point&gt;,.../&lt;object id&gt;_&lt;class loader id&gt;_&lt;runtime id&gt;",
 * which {@link ChannelClientPeer#connect(String)} reads back.
 */
public class ChannelServerPeer implements ServerPeer {
    private final ChannelProtocolAdapter _channelProtocolAdapter;
    private final long _objectId;
    private final ClassLoader _objectClassLoader;

    public ChannelServerPeer(ChannelProtocolAdapter channelProtocolAdapter, long objectId, ClassLoader objectClassLoader) {
        _channelProtocolAdapter = channelProtocolAdapter;
        _objectId = objectId;
        _objectClassLoader = objectClassLoader;
    }

    public String getConnectionURL() {
        long classLoaderId = _channelProtocolAdapter.getClassProvider().putClassLoader(_objectClassLoader);
        return _channelProtocolAdapter.getName() + "://" + _channelProtocolAdapter.getAcceptanceUrl() + "/"
                + _objectId + "_" + classLoaderId + "_" + LRMIRuntime.getRuntime().getID();
    }
}
