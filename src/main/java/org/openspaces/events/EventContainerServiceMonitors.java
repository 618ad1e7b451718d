package org.openspaces.events;

import java.io.Serializable;

/**
 * The figures of one event container of a processing unit: its id (the container's bean name),
 * its status and how many events its listener processed and failed.
 */
public class EventContainerServiceMonitors implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String status;
    private final long processedEvents;
    private final long failedEvents;

    public EventContainerServiceMonitors(String id, String status, long processedEvents, long failedEvents) {
        this.id = id;
        this.status = status;
        this.processedEvents = processedEvents;
        this.failedEvents = failedEvents;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public long getProcessedEvents() {
        return processedEvents;
    }

    public long getFailedEvents() {
        return failedEvents;
    }
}
