package com.mileren.internal.newlrmi.channel;

/**
 * Told of each channel a channel manager accepts.
 */
public interface IChannelListener {
    void onChannelAccepted(IChannel channel);
}
