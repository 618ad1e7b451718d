/*
 * Entry point for channels. acceptChannels starts accepting channels from other managers and tells
 * the listener of each one. The two getChannel methods give a channel for an end point or an
 * identifier, throwing CannotCreateChannelException if none can be had. The configure methods set
 * the mode of accepted channels and the multiplex scaling parameters.
 */
package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.IStatisticsProvider;
import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;

import java.util.UUID;

/**
 * Opens channels to end points and accepts channels from other managers.
 */
public interface IChannelManager extends IStatisticsProvider {
    void acceptChannels(IAcceptConnectionConfig connectionConfig, IChannelListener channelListener) throws CannotAcceptChannelsException;

    IChannel getChannel(IConnectionEndPoint endPoint) throws CannotCreateChannelException;

    IChannel getChannel(UUID identifier) throws CannotCreateChannelException;

    void configureAcceptingChannelMode(ChannelMode channelMode);

    /**
     * Takes the sample rate and load factor threshold used when deciding to add connections to a
     * multiplex channel.
     */
    void configureMultiplexScale(int sampleRate, int connectionLoadFactorThreshold);

    UUID getIdentifier();

    int getNumberOfOpenChannels();

    IConnectionEndPoint[] getBindedAcceptingEndPoints();

    void close();
}
