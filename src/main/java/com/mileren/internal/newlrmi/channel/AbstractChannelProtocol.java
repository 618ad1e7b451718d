package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

import java.util.logging.Logger;

/**
 * Provides a boilerplate implementation for a channel protocol, relies on smaller abstractions to
 * implement the actual protocol specifics.
 * 
 */
public abstract class AbstractChannelProtocol implements IChannelProtocol {
    protected static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.transport");

    /**
     * Reads one byte at the current position and advances it. The position must therefore be at
     * the type byte, and this must be called before any later field is read.
     */
    public CommunicationType getCommunicationType(ICommunicationByteBuffer buffer) {
        byte commTypeByte = buffer.getByteBuffer().get();
        return CommunicationType.fromCode(commTypeByte);
    }

    /**
     * Writes at the current position. It is the counterpart of getCommunicationType, so both sides
     * must use the same offset.
     */
    protected void writeCommunicationType(ICommunicationByteBuffer buffer, CommunicationType commType) {
        buffer.getByteBuffer().put(commType.toCode());
    }
}
