package com.mileren.cluster.replication.events;

import com.torvelio.core.OperationID;

import java.io.Serializable;

/**
 * An event a member sends to the target of a replication channel.
 */
public interface IReplicationEvent extends Serializable {
    OperationID getOperationId();
}
