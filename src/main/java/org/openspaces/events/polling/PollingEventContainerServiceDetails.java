package org.openspaces.events.polling;

import org.openspaces.pu.service.ServiceDetails;

/**
 * The details of a polling container of a processing unit: its consumers, receive timeout,
 * receive operation handler and whether it runs in transactions.
 */
public class PollingEventContainerServiceDetails implements ServiceDetails {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final int concurrentConsumers;
    private final long receiveTimeout;
    private final String receiveOperationHandler;
    private final boolean transactional;

    public PollingEventContainerServiceDetails(String id, int concurrentConsumers, long receiveTimeout,
                                               String receiveOperationHandler, boolean transactional) {
        this.id = id;
        this.concurrentConsumers = concurrentConsumers;
        this.receiveTimeout = receiveTimeout;
        this.receiveOperationHandler = receiveOperationHandler;
        this.transactional = transactional;
    }

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return "event-container";
    }

    public String getServiceSubType() {
        return "polling";
    }

    public String getDescription() {
        return id;
    }

    public String getLongDescription() {
        return "Polling container [" + id + "]";
    }

    public int getConcurrentConsumers() {
        return concurrentConsumers;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public String getReceiveOperationHandler() {
        return receiveOperationHandler;
    }

    /** The container hands its listener one object at a time, never an array. */
    public boolean isPassArrayAsIs() {
        return false;
    }

    public boolean isTransactional() {
        return transactional;
    }
}
