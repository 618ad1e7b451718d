/*
 * Wraps the composite packet of a replicated transaction so that the transaction handler receives
 * it as an ITransactionInContext. The field is public and final, set once by the constructor.
 */
package com.mileren.internal.cluster.node.old;

import com.mileren.cluster.replication.CompositeReplicationPacket;
import com.mileren.internal.cluster.node.handlers.ITransactionInContext;

/**
 * A replicated transaction: the packet that holds its operations.
 */
public class OldReplicationInTransactionContext implements ITransactionInContext {
    public final CompositeReplicationPacket replicationPacket;

    public OldReplicationInTransactionContext(CompositeReplicationPacket replicationPacket) {
        this.replicationPacket = replicationPacket;
    }
}
