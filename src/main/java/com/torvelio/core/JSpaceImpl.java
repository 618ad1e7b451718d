package com.torvelio.core;

import com.mileren.client.ReadByIdsException;
import com.mileren.client.ReadTakeByIdsException;
import com.mileren.cluster.ClusterFailureDetector;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.cluster.replication.Replicator;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.exception.SpaceUnavailableException;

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
    public Object[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SecurityContext securityContext,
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
}
