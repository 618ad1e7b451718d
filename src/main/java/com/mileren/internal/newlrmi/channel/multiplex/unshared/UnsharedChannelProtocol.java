package com.mileren.internal.newlrmi.channel.multiplex.unshared;

import com.mileren.internal.newlrmi.channel.AbstractChannelProtocol;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

/**
 * Framing of an unshared channel: a type byte, then a request identifier slot for requests and
 * their responses. The responder answers a blocking request on the connection it came on with the
 * payload alone, since that connection serves one request at a time; the initiator never sends
 * CUSTOM.
 */
public class UnsharedChannelProtocol extends AbstractChannelProtocol {
    private final boolean _initiator;

    public UnsharedChannelProtocol(boolean initiator) {
        _initiator = initiator;
    }

    public int getRequestContextIdentifier(ICommunicationByteBuffer buffer) {
        return buffer.getByteBuffer().getInt();
    }

    public void writeRequestContextIdentifier(ICommunicationByteBuffer buffer, int requestIdentifier) {
        buffer.getByteBuffer().putInt(requestIdentifier);
    }

    public void prepareBuffer(ICommunicationByteBuffer buffer, CommunicationType communicationType) {
        switch (communicationType) {
            case RESPONSE_REQUEST:
                if (!_initiator)
                    break;
            case REQUEST:
            case ASYNC_REQUEST:
            case RESPONSE_ASYNC_REQUEST:
                writeCommunicationType(buffer, communicationType);
                buffer.getByteBuffer().putInt(0); // Reserves four bytes for the request identifier
                break;
            case CUSTOM:
                if (_initiator)
                    throw new IllegalArgumentException("UnsharedChannelProtocol should never use CUSTOM communication type by the initiator");
            case ONE_WAY_REQUEST:
                writeCommunicationType(buffer, communicationType);
                break;
            default:
                throw new IllegalArgumentException("Unknown communication type [" + communicationType + "]");
        }
    }

    public int getCommunicationContextOffset(CommunicationType communicationType) {
        return communicationType == CommunicationType.RESPONSE_REQUEST && !_initiator ? 0 : 1;
    }
}
