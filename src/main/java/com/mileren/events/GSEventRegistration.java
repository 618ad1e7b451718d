package com.mileren.events;

import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;

/**
 * The registration of a notify template: the event registration of Jini with the uid of the
 * template the space keeps and the uid of that space.
 */
public class GSEventRegistration extends EventRegistration {
    private static final long serialVersionUID = 1L;

    private final String _templateID;
    private final String _spaceUID;

    public GSEventRegistration(long eventID, Object source, Lease lease, long seqNum, String templateID, String spaceUID) {
        super(eventID, source, lease, seqNum);
        _templateID = templateID;
        _spaceUID = spaceUID;
    }

    public String getTemplateID() {
        return _templateID;
    }

    public String getSpaceUID() {
        return _spaceUID;
    }
}
