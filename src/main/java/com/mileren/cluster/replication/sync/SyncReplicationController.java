/*
 * Fans sync replication out from the source side. addParticipant gets an event dispatcher from the
 * ProtocolRegistry for each participant's adaptor class and registers the participant with it.
 * doSyncReplication sends the packet list through every dispatcher first and only then waits for
 * each dispatcher's replies, so the targets can work on the batch at the same time. close() closes
 * the registry, and after that participants and dispatches are rejected.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationException;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ClusterPolicy;

import java.util.List;

public class SyncReplicationController {
    private String _ControllerName;

    ClusterPolicy _ClusterPolicy;
    private ProtocolRegistry _ProtocolRegistry;

    private boolean _IsClosed;
    private final Object _CloseLock = new Object();

    /**
     * Incremented once per accepted addParticipant call. The shown code never decrements it.
     */
    private volatile int _NumOfParticipants;

    public SyncReplicationController(ClusterPolicy clusterPolicy, ProtocolRegistry protocolRegistry)
            throws ProtocolAdaptorException {
        _ClusterPolicy = clusterPolicy;
        _ControllerName = _ClusterPolicy.m_ReplicationPolicy.m_OwnMemberName;
        _ProtocolRegistry = protocolRegistry;
    }

    public IEventDispatcher addParticipant(TargetContext participant)
            throws ProtocolAdaptorException, SyncReplicationException, SyncReplicationClosedException {
        // Rejects the participant before the counter or the registry is touched.
        if (isClosed())
            throw new SyncReplicationClosedException("Sync Replication controller closed.");

        _NumOfParticipants++;
        IEventDispatcher eventDispatcher = _ProtocolRegistry.getEventDispatcher(
                participant.protocolAdaptorClassName, _ClusterPolicy);
        eventDispatcher.addParticipant(participant);
        return eventDispatcher;
    }

    private void dispatch(IEventDispatcher[] eventDispatchers,
                          List<IReplicationPacket> syncPacketEvent)
            throws ReplicationException {
        // Checked again here, so a close between fetching the dispatchers and sending stops the
        // send.
        if (isClosed())
            throw new SyncReplicationClosedException("Sync Replication controller closed.");

        for (int i = 0; i < eventDispatchers.length; i++) {
            eventDispatchers[i].dispatchEvent(syncPacketEvent);
        }
    }

    public void doSyncReplication(Context context,
                                  List<IReplicationPacket> replicationPackets)
            throws ReplicationException {
        final IEventDispatcher[] eventDispatchers = _ProtocolRegistry
                .getAdaptorDispatchers();

        // With no dispatchers, nothing is replicated and the call returns without error.
        if (eventDispatchers == null)
            return;

        dispatch(eventDispatchers, replicationPackets);
        if (eventDispatchers.length == 1) {
            // no parallelism needed
            eventDispatchers[0].waitForReplies(context);
            return;
        }

        // Every dispatcher already has the batch, so these waits run one after another while the
        // targets work concurrently.
        for (int i = 0; i < eventDispatchers.length; i++) {
            eventDispatchers[i].waitForReplies(context);
        }
    }

    public boolean isClosed() {
        synchronized (_CloseLock) {
            return _IsClosed;
        }
    }

    public void close() {
        synchronized (_CloseLock) {
            // The registry is closed before the flag is set, both under _CloseLock.
            _ProtocolRegistry.close();
            _IsClosed = true;
        }
    }

    public String getName() {
        return _ControllerName;
    }

    public int getNumOfParticipants() {
        return _NumOfParticipants;
    }
}
