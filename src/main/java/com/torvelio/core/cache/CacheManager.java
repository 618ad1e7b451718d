package com.torvelio.core.cache;

/**
 * How a space keeps its entries, as its replication asks: in memory, with no external data
 * source behind the cluster.
 */
public class CacheManager {

    public boolean isClusteredExternalDBEnabled() {
        return false;
    }
}
