package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

/**
 * The framing a channel puts after the connection header: the communication type and the request
 * context identifier.
 */
public interface IChannelProtocol {
    CommunicationType getCommunicationType(ICommunicationByteBuffer buffer);

    int getRequestContextIdentifier(ICommunicationByteBuffer buffer);

    void writeRequestContextIdentifier(ICommunicationByteBuffer buffer, int requestIdentifier);

    void prepareBuffer(ICommunicationByteBuffer buffer, CommunicationType communicationType);

    int getCommunicationContextOffset(CommunicationType communicationType);
}
