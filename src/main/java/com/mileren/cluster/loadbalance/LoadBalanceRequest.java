package com.mileren.cluster.loadbalance;

import net.jini.core.transaction.Transaction;

/**
 * One operation of a proxy on its way to the members that serve it.
 */
public class LoadBalanceRequest {
    private final LoadBalanceOperation _operation;
    private final Transaction _transaction;
    private final BroadcastData _broadcastData = new BroadcastData();

    public LoadBalanceRequest(LoadBalanceOperation operation, Transaction transaction) {
        _operation = operation;
        _transaction = transaction;
    }

    public LoadBalanceOperation getOperation() {
        return _operation;
    }

    public Transaction getTransaction() {
        return _transaction;
    }

    public BroadcastData getBroadcastData() {
        return _broadcastData;
    }
}
