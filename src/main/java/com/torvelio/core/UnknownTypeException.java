package com.torvelio.core;

import com.mileren.cluster.replication.IReplicationPacket;

/**
 * A space got a packet of a type it does not know yet; the packet with its type description is
 * asked for again.
 */
public class UnknownTypeException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String _unknownClassName;
    private IReplicationPacket _causeEvent;

    public UnknownTypeException(String message, String unknownClassName) {
        super(message);
        _unknownClassName = unknownClassName;
    }

    public String getUnknownClassName() {
        return _unknownClassName;
    }

    public IReplicationPacket getCauseEvent() {
        return _causeEvent;
    }

    public void setCauseEvent(IReplicationPacket causeEvent) {
        _causeEvent = causeEvent;
    }
}
