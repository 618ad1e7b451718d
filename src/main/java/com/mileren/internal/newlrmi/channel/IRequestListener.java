package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

/**
 * Receives the requests that arrive on a channel.
 */
public interface IRequestListener {
    void onRequest(IRequestContext requestContext, ICommunicationByteBuffer buffer);
}
