package org.mellenor.rio.event;

import java.io.Serializable;

/**
 * Names a kind of event a service produces: its class and its id.
 */
public class EventDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Class<?> eventClass;

    public final Long eventID;

    public EventDescriptor(Class<?> eventClass, Long eventID) {
        this.eventClass = eventClass;
        this.eventID = eventID;
    }
}
