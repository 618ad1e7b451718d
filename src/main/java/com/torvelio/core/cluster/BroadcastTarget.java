package com.torvelio.core.cluster;

/**
 * One target of a broadcast: its number among the targets of the cluster's broadcast info, which
 * it carries.
 */
public class BroadcastTarget {
    private final Object _broadcastInfo;
    private int _targetNumber;

    public BroadcastTarget(Object broadcastInfo, int targetNumber) {
        _broadcastInfo = broadcastInfo;
        _targetNumber = targetNumber;
    }

    public int getTargetNumber() {
        return _targetNumber;
    }

    public void setTargetNumber(int targetNumber) {
        _targetNumber = targetNumber;
    }
}
