/*
 * Defines the message header for the symmetric multiplex channel: a communication-type marker,
 * then, for request and response types only, a four-byte int request identifier that pairs a
 * response with its request. One-way and custom messages carry the type alone. The identifier is
 * read and written at the buffer's current position, so the caller must position the buffer before
 * these calls.
 */
package com.mileren.internal.newlrmi.channel.multiplex.symmetric;

import com.mileren.internal.newlrmi.channel.AbstractChannelProtocol;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

/**
 * {@link IChannelProtocol} implementation for the {@link SymmetricMultiplexChannel}.
 */
public class SymmetricChannelProtocol extends AbstractChannelProtocol
        implements IChannelProtocol {

    @Override
    public int getRequestContextIdentifier(ICommunicationByteBuffer byteBuffer) {
        // Relative getInt reads four bytes at the current position and advances it by four, so a
        // second call would read past the identifier.
        return byteBuffer.getByteBuffer().getInt();
    }

    @Override
    public void writeRequestContextIdentifier(ICommunicationByteBuffer byteBuffer,
                                              int requestIdentifier) {
        // Relative putInt overwrites the four bytes at the current position and advances it by
        // four.
        byteBuffer.getByteBuffer().putInt(requestIdentifier);
    }

    @Override
    public void prepareBuffer(ICommunicationByteBuffer byteBuffer,
                              CommunicationType communicationType) {
        writeCommunicationType(byteBuffer, communicationType);

        // Header length depends on the type. For example, REQUEST gets the type marker plus 4
        // identifier bytes, while ONE_WAY_REQUEST gets the marker only.
        switch (communicationType) {
            case REQUEST:
            case ASYNC_REQUEST:
            case RESPONSE_ASYNC_REQUEST:
            case RESPONSE_REQUEST:
                byteBuffer.getByteBuffer().putInt(0); //Reserves four bytes for the request identifier
                break;
            case ONE_WAY_REQUEST:
            case CUSTOM:
                break;
            default:
                // A type added to the enum but not listed above lands here after its marker has
                // already been written. A null type fails at the switch with a
                // NullPointerException.
                throw new IllegalArgumentException("Unknown communication type [" + communicationType + "]");
        }
    }

    @Override
    public int getCommunicationContextOffset(CommunicationType communicationType) {
        switch (communicationType) {
            case REQUEST:
            case ASYNC_REQUEST:
            case RESPONSE_ASYNC_REQUEST:
            case RESPONSE_REQUEST:
            case ONE_WAY_REQUEST:
            case CUSTOM:
                // Every listed type reports the same offset, 1, whether or not identifier bytes
                // were reserved for it.
                return 1;
            default:
                throw new IllegalArgumentException("Unknown communication type ["
                        + communicationType + "]");
        }
    }
}
