/*
 * Declares the single callback through which a protocol adaptor passes each received event on to
 * be consumed.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.ReplicationException;
import com.torvelio.core.UnknownTypeException;

/**
 * Consumes the replication events a protocol adaptor receives.
 */
public interface IProtocolAdaptorEventConsumer {

    long consumePAdaptorEvent(PAdaptorEvent event) throws TodoQueueInitException,
            MissedSequencePacketException, UnknownTypeException, ReplicationException;
}
