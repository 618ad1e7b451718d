/*
 * Builds multicast notification info by copying the listener settings from an existing NotifyInfo
 * and attaching a MulticastTemplateInfo.
 */
package com.mileren.events.multicast;

import com.mileren.events.NotifyInfo;
import com.torvelio.worker.multicast.MulticastTemplateInfo;

import net.jini.core.event.RemoteEventListener;

public class MulticastNotifyInfo extends NotifyInfo {

    private MulticastTemplateInfo _info;

    //Constructers
    public MulticastNotifyInfo() {
    }

    public MulticastNotifyInfo(RemoteEventListener lis,
                               NotifyInfo info,
                               MulticastTemplateInfo mti) {
        super(lis, info.getHandback(), info.getNotifyType());
        _info = mti;
        setFifo(info.isFifo());
        setTemplateUID(info.getTemplateUID());
        // Batch size and time are copied only when the source is batching, so for a non-batching
        // source they keep their defaults.
        if (info.isBatching()) setBatchParams(info.getBatchSize(), info.getBatchTime());
        setNotifyTemplate(info.getNotifyTemplate());
    }

    public MulticastTemplateInfo getMulticastInfo() {
        return _info;
    }

}
