/*
 * Carries the settings of one notify registration as a serializable bean: the listener, handback,
 * notify type, fifo order, batching, template uid and flags. The class only stores and returns
 * them and checks nothing.
 */
package com.mileren.events;

import net.jini.core.event.RemoteEventListener;

import java.io.Serializable;

/**
 * A notify registration as it is sent with a replicated notify template.
 */
public class NotifyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private RemoteEventListener _listener;
    private Object _handback;
    private int _notifyType;
    private boolean _fifo;
    private String _templateUID;
    private int _batchSize;
    private long _batchTime;
    private boolean _notifyTemplate;
    private boolean _broadcast;

    /**
     * Leaves every field at its default: no listener, notify type zero, no fifo and no batching.
     */
    public NotifyInfo() {
    }

    /**
     * Fifo, batching and the template uid keep their defaults here. DataEventSession.addListener
     * sets them afterwards, passing a null handback.
     */
    public NotifyInfo(RemoteEventListener listener, Object handback, int notifyType) {
        _listener = listener;
        _handback = handback;
        _notifyType = notifyType;
    }

    public RemoteEventListener getListener() {
        return _listener;
    }

    public void setListener(RemoteEventListener listener) {
        _listener = listener;
    }

    public Object getHandback() {
        return _handback;
    }

    public int getNotifyType() {
        return _notifyType;
    }

    public boolean isFifo() {
        return _fifo;
    }

    public void setFifo(boolean fifo) {
        _fifo = fifo;
    }

    public String getTemplateUID() {
        return _templateUID;
    }

    public void setTemplateUID(String templateUID) {
        _templateUID = templateUID;
    }

    /**
     * Batching depends only on the size. For example, setBatchParams(0, 500) still gives false
     * here.
     */
    public boolean isBatching() {
        return _batchSize > 0;
    }

    /**
     * Neither value is checked. A zero or negative size turns batching off, whatever the time is.
     */
    public void setBatchParams(int batchSize, long batchTime) {
        _batchSize = batchSize;
        _batchTime = batchTime;
    }

    public int getBatchSize() {
        return _batchSize;
    }

    public long getBatchTime() {
        return _batchTime;
    }

    public boolean getNotifyTemplate() {
        return _notifyTemplate;
    }

    public void setNotifyTemplate(boolean notifyTemplate) {
        _notifyTemplate = notifyTemplate;
    }

    /** whether the registration was broadcast to every member of a cluster */
    public void setBroadcast(boolean broadcast) {
        _broadcast = broadcast;
    }
}
