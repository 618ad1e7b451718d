package com.mileren.cluster.loadbalance;

import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.transaction.Transaction;

/**
 * One operation of a proxy on its way to the members that serve it.
 */
public class LoadBalanceRequest {
    private final LoadBalanceOperation _operation;
    private final Transaction _transaction;
    private final BroadcastData _broadcastData = new BroadcastData();
    private LoadBalanceBroadcastInfo.Target _loadBalanceTarget;

    public LoadBalanceRequest(LoadBalanceOperation operation) {
        this(operation, null);
    }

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

    /** Picks the member the next call goes to: the space the proxy stands for is its one member. */
    public void prepareForMethodCall(Transaction txn, ITemplatePacket template, SpaceProxyImpl spaceProxy) {
        _loadBalanceTarget = spaceProxy.getLoadBalancer().getLoadBalanceBroadcastInfo(_operation).getSingleTarget(spaceProxy.getName());
    }

    public LoadBalanceBroadcastInfo.Target getLoadBalanceTarget() {
        return _loadBalanceTarget;
    }

    public void afterSuccessfulExecution() {
    }

    /** A failed call has no other member to fail over to: the failure is the caller's. */
    public void handleFailedMethod(SpaceProxyImpl spaceProxy, RemoteException failure) throws RemoteException {
        throw failure;
    }
}
