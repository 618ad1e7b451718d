package com.mileren.internal.newlrmi.invocation;

import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputStream;

import java.io.OutputStream;

/**
 * A buffer to send with the marshal stream that writes into it. The channel prepares the buffer
 * for the kind of message; the stream then appends the payload after the headers, growing the
 * buffer as it needs.
 */
public class MarshalOutputResource extends CommunicationByteBuffer {
    private final MarshalOutputStream _marshalOutputStream = new MarshalOutputStream(new OutputStream() {
        @Override
        public void write(int b) {
            ensureCapacity(getByteBuffer().position() + 1);
            getByteBuffer().put((byte) b);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) {
            ensureCapacity(getByteBuffer().position() + length);
            getByteBuffer().put(bytes, offset, length);
        }
    });

    public MarshalOutputStream prepareForInvocationRequest(IChannel channel, MarshalOutputContext marshalOutputContext, boolean async) {
        if (async)
            channel.prepareBufferForAsyncRequest(this);
        else
            channel.prepareBufferForRequest(this);
        return _marshalOutputStream;
    }

    public MarshalOutputStream prepareForInvocationResponse(IChannel channel, MarshalOutputContext marshalOutputContext, IRequestContext requestContext) {
        channel.prepareBufferForResponse(this, requestContext);
        return _marshalOutputStream;
    }

    @Override
    public void release() {
        MarshalOutputResourcePool.release(this);
    }
}
