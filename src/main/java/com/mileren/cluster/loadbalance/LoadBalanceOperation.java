package com.mileren.cluster.loadbalance;

/**
 * The operations a clustered proxy balances or broadcasts over the members of its cluster.
 */
public enum LoadBalanceOperation {
    READ_MULTIPLE,
    TAKE_MULTIPLE,
    WRITE_MULTIPLE,
    UPDATE_MULTIPLE,
    WRITE,
    CLEAR,
    NOTIFY
}
