/*
 * Packs an array of remote events into one remote event, so a batch listener takes them in a
 * single notifyBatch call.
 */
package com.mileren.events.batching;

import java.rmi.MarshalledObject;

import net.jini.core.event.RemoteEvent;

/**
 * Several remote events that a space sends to a listener in one call.
 */
public class BatchRemoteEvent extends RemoteEvent {
    private static final long serialVersionUID = 1L;

    private final RemoteEvent[] _events;

    public BatchRemoteEvent(Object source, long eventID, long seqNum, MarshalledObject handback) {
        // An empty array means this constructor never leaves the events null.
        this(source, eventID, seqNum, handback, new RemoteEvent[0]);
    }

    public BatchRemoteEvent(Object source, long eventID, long seqNum, MarshalledObject handback, RemoteEvent[] events) {
        super(source, eventID, seqNum, handback);
        _events = events;
    }

    /**
     * Returns the stored array itself, so changes to it show in the event.
     */
    public RemoteEvent[] getEvents() {
        return _events;
    }
}
