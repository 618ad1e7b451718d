/*
 * Lease handle for a resource that a remote space keeps. It holds the absolute expiry time and the
 * resource's uid, class name and object type. Cancel and renew forward those three keys to the
 * space, and renew recomputes the expiry from the duration the space grants. The object writes and
 * reads its own fields, including the space reference, so it can be sent to clients. Batching and
 * lease maps are refused.
 */
package com.torvelio.core;

import com.mileren.internal.server.space.IRemoteSpace;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;

import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.LeaseMap;
import net.jini.core.lease.UnknownLeaseException;

/**
 * The lease of a resource a space keeps (such as a notify template): renew and cancel go to that
 * space by the resource's uid, class name and object type.
 */
public class LeaseProxy implements Lease, Externalizable {
    private static final long serialVersionUID = 1L;

    /** the absolute time the lease ends */
    protected long _absExprTime;
    private String _uid;
    private String _className;
    private int _objectType;
    private IRemoteSpace _space;
    /**
     * Starts as Lease.DURATION and is not part of writeExternal, so a deserialized or copied lease
     * holds DURATION again.
     */
    private int _serialFormat = DURATION;

    public LeaseProxy() {
    }

    public LeaseProxy(long absExprTime, String uid, String className, int objectType, IRemoteSpace space) {
        _absExprTime = absExprTime;
        _uid = uid;
        _className = className;
        _objectType = objectType;
        _space = space;
    }

    public LeaseProxy(LeaseProxy lease) {
        this(lease._absExprTime, lease._uid, lease._className, lease._objectType, lease._space);
    }

    /**
     * Changes the local expiry only; the space is not told.
     */
    protected void setExprInternal(long exprTime) {
        _absExprTime = exprTime;
    }

    public String getUID() {
        return _uid;
    }

    public String getClassname() {
        return _className;
    }

    public int getObjectType() {
        return _objectType;
    }

    public long getExpiration() {
        return _absExprTime;
    }

    public void cancel() throws UnknownLeaseException, RemoteException {
        _space.cancel(_uid, _className, _objectType);
    }

    /** The space answers the duration it granted; the lease ends that long from now. */
    public void renew(long duration) throws LeaseDeniedException, UnknownLeaseException, RemoteException {
        long granted = _space.renew(_uid, _className, _objectType, duration);
        long now = System.currentTimeMillis();
        // The comparison keeps now + granted from overflowing: a granted FOREVER (Long.MAX_VALUE)
        // would wrap negative, so it stays FOREVER. With now = 1000 and granted = 5000 the expiry
        // becomes 6000.
        _absExprTime = granted > FOREVER - now ? FOREVER : now + granted;
    }

    public void setSerialFormat(int format) {
        _serialFormat = format;
    }

    public int getSerialFormat() {
        return _serialFormat;
    }

    public LeaseMap createLeaseMap(long duration) {
        // Always throws, and canBatch always answers false, so this lease is never put into a
        // lease map.
        throw new UnsupportedOperationException("lease maps are not supported");
    }

    public boolean canBatch(Lease lease) {
        return false;
    }

    /**
     * The order of fields here must match readExternal exactly; the space reference goes through
     * writeObject, so it has to be serializable.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(_absExprTime);
        out.writeObject(_uid);
        out.writeObject(_className);
        out.writeInt(_objectType);
        out.writeObject(_space);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        _absExprTime = in.readLong();
        _uid = (String) in.readObject();
        _className = (String) in.readObject();
        _objectType = in.readInt();
        _space = (IRemoteSpace) in.readObject();
    }
}
