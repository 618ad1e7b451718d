package com.mileren.internal.newlrmi.channel;

/**
 * Told once when a channel closes.
 */
public interface IChannelStateListener {
    void onChannelClosed();
}
