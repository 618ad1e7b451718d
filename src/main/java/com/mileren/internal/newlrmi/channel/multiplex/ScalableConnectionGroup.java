/*
 * Tracks one root connection plus a copy-on-write list of dynamic connections, and leaves every
 * scaling decision, connection choice and release to the injected strategy. The root can be given
 * at construction or set once later; until then the strategy receives a null root.
 */
package com.mileren.internal.newlrmi.channel.multiplex;

import com.mileren.internal.newlrmi.channel.multiplex.scaling.IConnectionScalingStrategy;
import com.mileren.internal.newlrmi.communication.IConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Utility class responsible for managing a group of connections. The group is composed of a root
 * connection and zero to many dynamic connections which can be added as needed.
 */
public class ScalableConnectionGroup {
    /**
     * Volatile so getRootConnection sees a root set by another thread without taking the lock.
     */
    private volatile IConnection _rootConnection;
    private final CopyOnWriteArrayList<IConnection> _dynamicConnections;
    private final IConnectionScalingStrategy _scalingStrategy;

    public ScalableConnectionGroup(IConnection rootConnection, IConnectionScalingStrategy scalingStrategy) {
        this(scalingStrategy);
        setRootConnection(rootConnection);
    }

    public ScalableConnectionGroup(IConnectionScalingStrategy scalingStrategy) {
        if (scalingStrategy == null)
            throw new IllegalArgumentException("scalingStrategy cannot be null");

        this._scalingStrategy = scalingStrategy;
        this._dynamicConnections = new CopyOnWriteArrayList<IConnection>();
    }

    public IConnection getRootConnection() {
        return _rootConnection;
    }

    /**
     * Synchronized so that of two concurrent callers one sets the root and the other gets
     * IllegalStateException.
     */
    public synchronized void setRootConnection(IConnection rootConnection) {
        if (rootConnection == null)
            throw new IllegalArgumentException("rootConnection cannot be null");
        if (_rootConnection != null)
            throw new IllegalStateException("rootConnection cannot be set twice");

        _rootConnection = rootConnection;
    }

    public boolean shouldScaleUp() {
        return _scalingStrategy.shouldScaleUp(_rootConnection, _dynamicConnections);
    }

    public void attachNewConnection(IConnection newConnection) {
        // No duplicate check: adding the same connection twice lists it twice and counts it twice
        // in size.
        _dynamicConnections.add(newConnection);
    }

    public List<IConnection> getDynamicConnections() {
        // Returns the live list, so changes made through it change the group.
        return _dynamicConnections;
    }

    public int size() {
        // Counts the root even before it is set, so an empty group reports 1.
        return 1 + _dynamicConnections.size();
    }

    public IConnection selectConnection() {
        return _scalingStrategy.selectConnection(_rootConnection, _dynamicConnections);
    }

    public void close() {
        // Only drops the dynamic connections from the list; nothing is called on them here before
        // the strategy is closed.
        _dynamicConnections.clear();
        _scalingStrategy.close();
    }

    public void doneUsingConnection(IConnection connection) {
        _scalingStrategy.doneUsingConnection(connection);
    }
}
