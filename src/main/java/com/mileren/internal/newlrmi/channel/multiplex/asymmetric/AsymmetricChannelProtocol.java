/*
 * Lays out channel message headers differently for the initiator and the responder end.
 * prepareBuffer writes the header, and getCommunicationContextOffset gives the offset at which the
 * four-byte request id sits, so the two methods must agree case by case. The id is written with
 * writeRequestContextIdentifier and read back with getRequestContextIdentifier at the buffer's
 * current position. CUSTOM is refused on the initiator side.
 */
package com.mileren.internal.newlrmi.channel.multiplex.asymmetric;

import com.mileren.internal.newlrmi.channel.AbstractChannelProtocol;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

public class AsymmetricChannelProtocol extends AbstractChannelProtocol {

	/**
	 * Selects which of the two private offset and prepare variants every public call uses.
	 */
	private final boolean _initiator;
	
	public AsymmetricChannelProtocol(boolean initiator) {
		_initiator = initiator;
	}

	@Override
	public int getCommunicationContextOffset(CommunicationType commType) {
		if (_initiator)
			return getCommunicationContextOffSetOfInitiator(commType);
		return getCommunicationContextOffSetOfResponder(commType);
	}
	
	private int getCommunicationContextOffSetOfResponder(CommunicationType commType) {
		switch (commType) {
		case ASYNC_REQUEST:
		case RESPONSE_ASYNC_REQUEST:
		case REQUEST:
		case ONE_WAY_REQUEST:
		case CUSTOM:
			// Evaluates to 1, just past the type marker that prepareBufferByResponder writes first
			// for these types.
			return Byte.SIZE / Byte.SIZE;
		case RESPONSE_REQUEST:
			// A responder's sync response has no type marker, only the int, so its context starts
			// at 0.
			return 0;
		default:
			throw new IllegalArgumentException("Unknown communication type [" + commType + "]");
		}

	}

	private int getCommunicationContextOffSetOfInitiator(CommunicationType commType) {
		switch (commType) {
		case ASYNC_REQUEST:
		case RESPONSE_ASYNC_REQUEST:
		case REQUEST:
		case ONE_WAY_REQUEST:
		case RESPONSE_REQUEST:
			return Byte.SIZE / Byte.SIZE;
		case CUSTOM:
			// Kept consistent with prepareBufferByInitiator, which also throws for CUSTOM.
			throw new IllegalArgumentException("AsymmetricChannelProtocl should never use CUSTOM communication type by the initiator");
		default:
			throw new IllegalArgumentException("Unknown communication type [" + commType + "]");

		}

	}

	
	@Override
	public int getRequestContextIdentifier(ICommunicationByteBuffer buffer) {
		// A relative getInt, so it reads at the current position and advances it by four bytes;
		// callers must position the buffer at the context offset first.
		return buffer.getByteBuffer().getInt();
	}
	
	@Override
	public void prepareBuffer(
			ICommunicationByteBuffer communicationByteBuffer,
			CommunicationType commType) {
		if (_initiator)
			prepareBufferByInitiator(communicationByteBuffer, commType);
		else {
			prepareBufferByResponder(communicationByteBuffer, commType);
		}
	}

	private void prepareBufferByResponder(
			ICommunicationByteBuffer communicationByteBuffer,
			CommunicationType commType) {
		switch (commType) {
		case ASYNC_REQUEST:
		case RESPONSE_ASYNC_REQUEST:
		case REQUEST:
			writeCommunicationType(communicationByteBuffer, commType);
			// Reserves four zero bytes for the request id after the type marker; e.g. REQUEST
			// yields marker at 0, id at 1 to 4, matching offset 1.
			communicationByteBuffer.getByteBuffer().putInt(0);
			break;
		case ONE_WAY_REQUEST:
		case CUSTOM:
			writeCommunicationType(communicationByteBuffer, commType);
			break;
		case RESPONSE_REQUEST:
			// Only the id placeholder is written, with no type marker, matching the responder
			// offset of 0 for this type.
			communicationByteBuffer.getByteBuffer().putInt(0);
			break;
		default:
			throw new IllegalArgumentException("Unknown communication type [" + commType + "]");
		}
	}
	private void prepareBufferByInitiator(
			ICommunicationByteBuffer communicationByteBuffer,
			CommunicationType commType) {
		switch (commType) {
		case ASYNC_REQUEST:
		case RESPONSE_ASYNC_REQUEST:
		case REQUEST:
		case RESPONSE_REQUEST:
			writeCommunicationType(communicationByteBuffer, commType);
			// Unlike the responder, the initiator also marks its sync responses with a type before
			// the id placeholder, which is why its offset for RESPONSE_REQUEST is 1.
			communicationByteBuffer.getByteBuffer().putInt(0);
			break;
		case ONE_WAY_REQUEST:
			writeCommunicationType(communicationByteBuffer, commType);
			break;
		case CUSTOM:
			throw new IllegalArgumentException("AsymmetricChannelProtocl should never use CUSTOM communication type by the initiator");
		default:
			throw new IllegalArgumentException("Unknown communication type [" + commType + "]");
		}
	}


	@Override
	public void writeRequestContextIdentifier(ICommunicationByteBuffer byteBuffer, int requestId) {
		// Relative putInt writes at the current position and advances it by four bytes.
		byteBuffer.getByteBuffer().putInt(requestId);
	}
}
