package com.mileren.cluster.loadbalance;

/**
 * Whether an operation goes to every member of the cluster, and which members it went to.
 */
public class BroadcastData {
    private boolean _activeBroadcast;
    private Object _broadcastControl;

    public boolean isActiveBroadcast() {
        return _activeBroadcast;
    }

    /** marks the operation for broadcast to the members the control names */
    public void setActiveBroadcast(Object broadcastControl) {
        _activeBroadcast = true;
        _broadcastControl = broadcastControl;
    }

    public Object getBroadcastControl() {
        return _broadcastControl;
    }
}
