/*
 * Adds to the clustered proxy lease of a notify registration the load-balance operation that
 * registered it and the targets it reached, which addTarget fills. Cancelling runs the base
 * lease's cancel and then shuts down the local listener for the stored event registration.
 */
package com.torvelio.core.lease;

import com.mileren.cluster.loadbalance.LoadBalanceBroadcastInfo;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.ManagedRemoteEventListener;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.torvelio.core.LeaseProxy;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import net.jini.core.lease.UnknownLeaseException;

/**
 * The lease of a notify registration of a clustered proxy: it is held on the members that
 * accepted the registration; once cancelled there, the listener is shut down.
 */
public class ClusterProxyNotifyLease extends ClusterProxyLease {
    private static final long serialVersionUID = 1L;

    /**
     * The field is transient, so a deserialized copy has no listener and its cancel skips the
     * shutdown.
     */
    private transient ManagedRemoteEventListener _listener;
    private LoadBalanceOperation _operation;
    private final List<LoadBalanceBroadcastInfo.Target> _targets = new ArrayList<LoadBalanceBroadcastInfo.Target>();
    private GSEventRegistration _eventRegistration;

    public ClusterProxyNotifyLease() {
    }

    public ClusterProxyNotifyLease(ManagedRemoteEventListener listener, LeaseProxy lease, SpaceProxyImpl spaceProxy,
            LoadBalanceOperation operation, boolean replicable) {
        super(lease, spaceProxy, replicable);
        _listener = listener;
        _operation = operation;
    }

    public void addTarget(LoadBalanceBroadcastInfo.Target target) {
        _targets.add(target);
    }

    /**
     * Returns the live list, so callers see and change the same targets that addTarget fills.
     */
    public List<LoadBalanceBroadcastInfo.Target> getTargets() {
        return _targets;
    }

    public LoadBalanceOperation getOperation() {
        return _operation;
    }

    public void setEventRegistration(GSEventRegistration eventRegistration) {
        _eventRegistration = eventRegistration;
    }

    @Override
    public void cancel() throws UnknownLeaseException, RemoteException {
        // If the base cancel throws, the listener keeps running; if no registration was set,
        // shutdown is given null.
        super.cancel();
        if (_listener != null)
            _listener.shutdown(_eventRegistration);
    }
}
