package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;

import net.jini.core.transaction.Transaction;

/**
 * An operation that a clustered proxy runs on the members of its cluster: the operation, its
 * transaction and its modifiers.
 */
public abstract class ExecutionPacket {
    private final LoadBalanceOperation _operation;
    protected final Transaction _transaction;
    protected final int _modifiers;

    protected ExecutionPacket(LoadBalanceOperation operation, Transaction transaction, int modifiers) {
        _operation = operation;
        _transaction = transaction;
        _modifiers = modifiers;
    }

    public LoadBalanceOperation getOperation() {
        return _operation;
    }

    public Transaction getTransaction() {
        return _transaction;
    }

    public int getModifiers() {
        return _modifiers;
    }

    /** @return the most entries the operation reads back */
    public abstract int getMaxEntries();
}
