package com.mileren.internal.newlrmi.invocation.io;

import com.mileren.internal.newlrmi.channel.IChannel;

/**
 * The marshalling state that one channel keeps for what it sends. The streams of this build
 * carry every message whole, class descriptions included, so it holds only its channel.
 */
public class MarshalOutputContext {
    private final IChannel _channel;

    public MarshalOutputContext(IChannel channel) {
        _channel = channel;
    }

    @Override
    public String toString() {
        return "MarshalOutputContext [" + _channel.getId() + "]";
    }
}
