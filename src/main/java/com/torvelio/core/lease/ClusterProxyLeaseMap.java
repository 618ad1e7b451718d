/*
 * Collects clustered proxy leases in a Jini lease map, keying each lease to the duration it is
 * renewed for. renewAll and cancelAll try every lease in turn and remove each one that fails from
 * the map. Only after all are tried do they throw one LeaseMapException that maps each failed
 * lease to its exception.
 */
package com.torvelio.core.lease;

import com.sun.jini.lease.AbstractLeaseMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseMapException;

/**
 * The leases of a clustered proxy that are renewed or cancelled together: each goes to its own
 * targets, and the leases that fail are reported together.
 */
public class ClusterProxyLeaseMap extends AbstractLeaseMap {
    private final ClusterProxyLease _lease;

    public ClusterProxyLeaseMap(ClusterProxyLease lease, long duration) {
        super(lease, duration);
        _lease = lease;
    }

    /**
     * Accepts the lease the map was built around, or another clustered proxy lease that it agrees
     * to batch with; the instanceof check runs first, so the cast cannot fail.
     */
    public boolean canContainKey(Object key) {
        return key == _lease || (key instanceof ClusterProxyLease && _lease.canBatch((Lease) key));
    }

    @SuppressWarnings("unchecked")
    public void renewAll() throws LeaseMapException {
        Map<Object, Exception> failed = new HashMap<Object, Exception>();
        for (Iterator<Map.Entry<Object, Object>> i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry<Object, Object> entry = i.next();
            try {
                ((Lease) entry.getKey()).renew((Long) entry.getValue());
            } catch (Exception e) {
                failed.put(entry.getKey(), e);
                // Removing through the iterator keeps the loop valid and leaves only the leases
                // that renewed in the map.
                i.remove();
            }
        }
        if (!failed.isEmpty())
            throw new LeaseMapException("Failed to renew " + failed.size() + " leases", failed);
    }

    @SuppressWarnings("unchecked")
    public void cancelAll() throws LeaseMapException {
        Map<Object, Exception> failed = new HashMap<Object, Exception>();
        for (Iterator<Object> i = map.keySet().iterator(); i.hasNext();) {
            Object lease = i.next();
            try {
                ((Lease) lease).cancel();
            } catch (Exception e) {
                failed.put(lease, e);
                i.remove();
            }
        }
        if (!failed.isEmpty())
            throw new LeaseMapException("Failed to cancel " + failed.size() + " leases", failed);
    }
}
