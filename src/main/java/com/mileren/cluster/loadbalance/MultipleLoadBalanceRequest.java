package com.mileren.cluster.loadbalance;

import net.jini.core.transaction.Transaction;

/**
 * An operation on several entries, which may be scattered over several members: the member the
 * proxy serves itself, and the coordinator that gathers the results of the others.
 */
public class MultipleLoadBalanceRequest extends LoadBalanceRequest {
    public Object _scatterTarget;
    public final ParallelOperationsCoordinator m_ParallelOperationsCoordinator = new ParallelOperationsCoordinator();

    public MultipleLoadBalanceRequest(LoadBalanceOperation operation, Transaction transaction) {
        super(operation, transaction);
    }
}
