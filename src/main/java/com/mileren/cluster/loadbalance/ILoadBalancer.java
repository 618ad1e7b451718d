package com.mileren.cluster.loadbalance;

/**
 * How a proxy spreads its operations over the members of its cluster.
 */
public interface ILoadBalancer {

    /** whether each entry of the operation belongs to one fixed member, by its routing value */
    boolean isFixedOwnershipLBPolicy(LoadBalanceOperation operation);

    /** the members the operation can go to */
    LoadBalanceBroadcastInfo getLoadBalanceBroadcastInfo(LoadBalanceOperation operation);
}
