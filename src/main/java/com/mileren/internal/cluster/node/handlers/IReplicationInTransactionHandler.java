package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the transactions that a member receives through replication.
 */
public interface IReplicationInTransactionHandler {
    void inTransaction(IReplicationInContext context, ITransactionInContext transactionContext) throws Exception;
}
