package com.torvelio.core.cluster;

import java.io.Serializable;

/**
 * The timing of sync replication: how long a target's to-do queue waits for missing packets, how
 * often it reports its state, and how often a channel checks for packets to complete.
 */
public class SyncReplPolicy implements Serializable {
    private static final long serialVersionUID = 1L;

    public long m_TodoQueueTimeout = 1500;
    public long m_AsyncOneWayHeartBeatInterval = 250;
    public long m_AsyncIntervalToCheck = 500;

    public long getTodoQueueTimeout() {
        return m_TodoQueueTimeout;
    }

    public long getAsyncOneWayHeartBeatInterval() {
        return m_AsyncOneWayHeartBeatInterval;
    }

    public long getAsyncIntervalToCheck() {
        return m_AsyncIntervalToCheck;
    }
}
