/*
 * Holds a channel and the two marshal contexts used with it, and shows them in toString as the
 * channel id followed by each context's own text.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.lrmi.classloading.IRemoteClassProviderProvider;

/**
 * The channel a client call goes out on, with its marshal contexts, as the call's connection.
 */
public class ChannelRemoteClassProviderProvider implements IRemoteClassProviderProvider {
    private final IChannel _channel;
    private final MarshalOutputContext _marshalOutputContext;
    private final MarshalInputContext _marshalInputContext;

    public ChannelRemoteClassProviderProvider(IChannel channel, MarshalOutputContext marshalOutputContext,
                                              MarshalInputContext marshalInputContext) {
        _channel = channel;
        _marshalOutputContext = marshalOutputContext;
        _marshalInputContext = marshalInputContext;
    }

    @Override
    public String toString() {
        // The channel must not be null here, as its id is read; the contexts may be, and then
        // print as null.
        return "ChannelRemoteClassProviderProvider [" + _channel.getId() + ", " + _marshalOutputContext + ", " + _marshalInputContext + "]";
    }
}
