package com.mileren.internal.newlrmi.invocation;

import com.mileren.internal.io.GSByteArrayInputStream;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputStream;

import java.io.IOException;

/**
 * Reads the payload of a received buffer, from where the channel left its position.
 */
public class MarshalInputResource {
    private final GSByteArrayInputStream _inputStream = new GSByteArrayInputStream(new byte[0]);
    private ICommunicationByteBuffer _communicationBuffer;

    public void setUndelyingCommunicationBuffer(ICommunicationByteBuffer communicationBuffer) {
        _communicationBuffer = communicationBuffer;
    }

    public MarshalInputStream getPreparedMarshalInputStream(MarshalInputContext marshalInputContext) throws IOException {
        _inputStream.setBuffer(_communicationBuffer.getByteBuffer().array());
        _inputStream.skip(_communicationBuffer.getByteBuffer().position());
        return new MarshalInputStream(_inputStream, marshalInputContext);
    }

    /** Back to the pool; the buffer itself is released by its reader. */
    public void release() {
        _communicationBuffer = null;
        MarshalInputResourcePool.release(this);
    }
}
