package com.torvelio.core;

import com.mileren.client.ReadByIdsException;
import com.mileren.client.ReadTakeByIdsException;
import com.mileren.cluster.ClusterFailureDetector;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.cluster.replication.Replicator;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.security.authorities.SpaceAuthority;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.exception.SpaceUnavailableException;

import java.rmi.RemoteException;

import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * The service a space engine runs as, as its replication sees it: the remote space that the
 * members of its replication group reach it by.
 */
public class JSpaceImpl implements IRemoteSpace {
    /** how often the members a space replicates to are pinged */
    private static final long FAILURE_DETECTION_INTERVAL = 1000;

    private final SpaceEngine _engine;
    private volatile ClusterFailureDetector _clusterFailureDetector;

    public JSpaceImpl(SpaceEngine engine) {
        _engine = engine;
    }

    /** the member name of the space */
    public String getServiceName() {
        return _engine.getName();
    }

    /** A backup of its replication group is a backup; any other space is a primary. */
    public SpaceMode getSpaceMode() {
        Replicator replicator = _engine.m_Replicator;
        return replicator != null && replicator.getReplInfoHolder().isBackup() ? SpaceMode.BACKUP : SpaceMode.PRIMARY;
    }

    public IJSpace getSingleProxy() {
        return _engine.getProxy();
    }

    public synchronized ClusterFailureDetector getClusterFailureDetector() {
        if (_clusterFailureDetector == null)
            _clusterFailureDetector = new ClusterFailureDetector(FAILURE_DETECTION_INTERVAL);
        return _clusterFailureDetector;
    }

    /** The space serves calls as long as it runs. */
    public void beforeOperation() {
    }

    public void ping() {
    }

    /** A space in this JVM serves its operations as long as it runs. */
    public SpaceHealthStatus getSpaceHealthStatus() {
        return new SpaceHealthStatus(null);
    }

    /** the stub of the replication target of the space; a space in no replication group has none */
    public IReplicationTarget getReplicationTarget() {
        Replicator replicator = _engine.m_Replicator;
        if (replicator == null)
            throw new SpaceUnavailableException("Space " + getServiceName() + " is in no replication group");
        return replicator.getReplicationTarget().getStub();
    }

    public Object directLocalReadById(Object id, String className, QueryResultTypeInternal resultType)
            throws TransactionException, InterruptedException {
        return _engine.getProxy().readById(className, id, null, null, 0, 0, true, resultType, null);
    }

    /** An id that fails to be read fails alone; the exception holds the entries of the others. */
    public Object[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SpaceContext spaceContext,
            int modifiers) throws InterruptedException {
        try {
            return entriesOf(_engine.getProxy().readByIdsFromSpace(template, txn, null, take, modifiers));
        } catch (ReadTakeByIdsException e) {
            Object[] results = entriesOf(e.getResults());
            throw take ? new ReadTakeByIdsException(e.getIds(), results, e.getCauses(), true)
                    : new ReadByIdsException(e.getIds(), results, e.getCauses());
        }
    }

    private Object[] entriesOf(Object[] packets) {
        Object[] entries = new Object[packets.length];
        for (int i = 0; i < packets.length; i++)
            entries[i] = packets[i] == null ? null : _engine.entryOf((IEntryPacket) packets[i]);
        return entries;
    }

    public GSEventRegistration notify(ITemplatePacket template, Transaction txn, long lease, SpaceContext spaceContext,
            NotifyInfo notifyInfo) throws TransactionException {
        return _engine.notify(template, txn, lease, notifyInfo);
    }

    public long renew(String uid, String className, int objectType, long duration) throws UnknownLeaseException {
        _engine.m_LeaseManager.renew(uid, className, objectType, duration, false, true);
        return duration;
    }

    public void cancel(String uid, String className, int objectType) throws UnknownLeaseException {
        _engine.m_LeaseManager.cancel(uid, className, objectType, false, true);
    }

    public Object[] renewAll(String[] uids, String[] classNames, int[] objectTypes, long[] durations) {
        Object[] results = new Object[uids.length];
        for (int i = 0; i < uids.length; i++) {
            try {
                results[i] = renew(uids[i], classNames[i], objectTypes[i], durations[i]);
            } catch (UnknownLeaseException e) {
                results[i] = e;
            }
        }
        return results;
    }

    public Exception[] cancelAll(String[] uids, String[] classNames, int[] objectTypes) {
        Exception[] results = new Exception[uids.length];
        for (int i = 0; i < uids.length; i++) {
            try {
                cancel(uids[i], classNames[i], objectTypes[i]);
            } catch (UnknownLeaseException e) {
                results[i] = e;
            }
        }
        return results;
    }

    /** The space is not secured: every caller may do every operation. */
    public void checkAccessPrivileges(SpaceContext spaceContext, SpaceAuthority.SpacePrivilege privilege, String className) {
    }

    /** A new copy of the space's content, under the replication policy of the space when it has one. */
    public ISpaceContent getSpacePump() throws RemoteException {
        try {
            return new SpaceContent(_engine, _engine.m_ClusterPolicy.m_ReplicationPolicy).getStub();
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException("Failed to export the space copy of " + getServiceName(), e);
        }
    }
}
