package com.mileren.cluster.replication.sync;

import com.torvelio.core.cluster.ClusterPolicy;

/**
 * A protocol that carries sync replication between members: on the source it gives the event
 * dispatcher that sends packets to the targets, on the target it hands the events it receives to
 * a consumer. The protocol registry loads an adaptor by its class name.
 */
public interface IProtocolAdaptor {

    void init(ClusterPolicy clusterPolicy) throws ProtocolAdaptorException;

    /** The adaptor hands the replication events it receives to the consumer. */
    void initConsumer(IProtocolAdaptorEventConsumer consumer) throws ProtocolAdaptorException;

    /** Readies the dispatcher that sends to targets over this protocol. */
    void initDispatcher() throws ProtocolAdaptorException;

    IEventDispatcher getEventDispatcher();

    void close();
}
