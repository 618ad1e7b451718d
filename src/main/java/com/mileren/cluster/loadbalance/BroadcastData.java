package com.mileren.cluster.loadbalance;

import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.cluster.BroadcastTarget;

/**
 * Whether an operation goes to every member of the cluster, and which members it went to.
 */
public class BroadcastData {
    private boolean _activeBroadcast;
    private SpaceProxyImpl.BroadcastControl _broadcastControl;
    private BroadcastTarget _broadcastTarget;
    private Object _broadcastInfo;
    private ITemplatePacket _broadcastTemplate;

    public boolean isActiveBroadcast() {
        return _activeBroadcast;
    }

    /** marks the operation for broadcast to the members the control names */
    public void setActiveBroadcast(SpaceProxyImpl.BroadcastControl broadcastControl) {
        _activeBroadcast = true;
        _broadcastControl = broadcastControl;
    }

    public void activateBroadcast() {
        _activeBroadcast = true;
    }

    public SpaceProxyImpl.BroadcastControl getBroadcastControl() {
        return _broadcastControl;
    }

    public void setBroadcastControl(SpaceProxyImpl.BroadcastControl broadcastControl) {
        _broadcastControl = broadcastControl;
    }

    /** the target of the cluster this step of the broadcast goes to */
    public void setBroadcastTarget(BroadcastTarget broadcastTarget) {
        _broadcastTarget = broadcastTarget;
    }

    public BroadcastTarget getBroadcastTarget() {
        return _broadcastTarget;
    }

    /** the cluster's broadcast info, which the targets are numbered in */
    public Object getBroadCastInfo() {
        return _broadcastInfo;
    }

    public void setBroadCastInfo(Object broadcastInfo) {
        _broadcastInfo = broadcastInfo;
    }

    public ITemplatePacket getBroadcastTemplate() {
        return _broadcastTemplate;
    }

    public void setBroadcastTemplate(ITemplatePacket broadcastTemplate) {
        _broadcastTemplate = broadcastTemplate;
    }
}
