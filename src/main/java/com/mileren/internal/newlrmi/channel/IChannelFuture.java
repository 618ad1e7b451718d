package com.mileren.internal.newlrmi.channel;

import com.mileren.async.AsyncFutureListener;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

import java.util.concurrent.Future;

/**
 * The response of a request written to a channel. The result is set once, either to the response
 * buffer or to the exception that ended the request.
 */
public interface IChannelFuture extends Future<ICommunicationByteBuffer> {
    void setResult(Object result);

    void setListener(AsyncFutureListener<ICommunicationByteBuffer> listener);
}
