package com.mileren.internal.server.space;

import net.jini.core.lease.UnknownLeaseException;

/**
 * The leases of the entries of a space, as its replication renews and cancels them by uid.
 */
public class LeaseManager {
    private final SpaceEngine _engine;

    LeaseManager(SpaceEngine engine) {
        _engine = engine;
    }

    public void cancel(String uid, String className, int objectType, boolean fromReplication, boolean origin) throws UnknownLeaseException {
        if (!_engine.cancelLease(uid))
            throw new UnknownLeaseException("No entry " + uid + " of " + className);
    }

    public void renew(String uid, String className, int objectType, long duration, boolean fromReplication, boolean origin) throws UnknownLeaseException {
        if (!_engine.renewLease(uid, duration))
            throw new UnknownLeaseException("No entry " + uid + " of " + className);
    }
}
