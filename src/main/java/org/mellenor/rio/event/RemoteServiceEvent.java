package org.mellenor.rio.event;

import net.jini.core.event.RemoteEvent;

/**
 * An event that a service of the grid sends to its registered listeners.
 */
public class RemoteServiceEvent extends RemoteEvent {
    private static final long serialVersionUID = 1L;

    public RemoteServiceEvent(Object source, long eventID, long seqNum) {
        super(source, eventID, seqNum, null);
    }
}
