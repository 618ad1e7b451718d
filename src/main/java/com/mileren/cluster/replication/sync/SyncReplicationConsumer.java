/*
 * Receives sync replication packets on the target side. Packets arriving directly or through a
 * protocol adaptor event go to a ReplicationTodoQueueManager through enqueueBlocked, and the long
 * it returns goes back to the caller. The queue is built with this consumer as its
 * ITodoQueueConsumer, whose consumeTodoQueueEvent passes single packets to the ReplicationTarget.
 * close() shuts the queue down, after which incoming events are rejected. getLastKeyProcessed
 * reads the redo confirmation kept for each source member.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.InternalReplicationSource;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.ReplicationException;
import com.mileren.cluster.replication.ReplicationTarget;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.cluster.ClusterPolicy;

import java.util.List;

public class SyncReplicationConsumer
        implements IProtocolAdaptorEventConsumer, ITodoQueueConsumer {
    private ReplicationTodoQueueManager _SyncReplTodoQueue;
    private final String _ControllerName;

    private final ReplicationTarget _replicationTarget;

    ClusterPolicy _ClusterPolicy;
    /**
     * Read and written only under _CloseLock.
     */
    private boolean _IsClosed;
    private final Object _CloseLock = new Object();
    private final InternalReplicationSource _replicationSource;

    public SyncReplicationConsumer(ClusterPolicy clusterPolicy, ReplicationTarget replicationTarget, InternalReplicationSource replicationSource) {
        _ClusterPolicy = clusterPolicy;
        _replicationTarget = replicationTarget;
        _replicationSource = replicationSource;
        _ControllerName = _ClusterPolicy.m_ReplicationPolicy.m_OwnMemberName;
        // Passes this consumer to the queue manager during construction, before the constructor
        // finishes.
        _SyncReplTodoQueue = new ReplicationTodoQueueManager(this);
    }

    public long processReplicationEvent(String sourceSpaceMemberName, List<IReplicationPacket> syncPacketEvent,
                                        boolean isMissedPackets, long eventSessionID)
            throws TodoQueueInitException, MissedSequencePacketException, UnknownTypeException, ReplicationException {
        // A closed consumer rejects the batch with SyncReplicationClosedException, which the
        // sending channel handles as a retryable failure.
        if (isClosed())
            throw new SyncReplicationClosedException("Sync Replication controller closed.");

        return _SyncReplTodoQueue.enqueueBlocked(sourceSpaceMemberName, syncPacketEvent, isMissedPackets, eventSessionID);
    }

    // replication protocol adaptor event consumer
    public long consumePAdaptorEvent(PAdaptorEvent event) throws TodoQueueInitException,
            MissedSequencePacketException, UnknownTypeException, ReplicationException {
        // Adaptor events are never marked as missed packets. eventObj is cast to a packet list
        // without a check.
        return processReplicationEvent(event.sourceName, (List<IReplicationPacket>) event.eventObj, false, event.eventSessionID);
    }

    // todo-queue event consumer
    public void consumeTodoQueueEvent(String sourceSpaceMemberName, IReplicationPacket syncPacket, long sessionID)
            throws SyncReplicationException, UnknownTypeException {
        _replicationTarget.consumeSyncEvent(sourceSpaceMemberName, syncPacket, sessionID);
    }

    public ReplicationTodoQueueManager getReplicationTodoQueue() {
        return _SyncReplTodoQueue;
    }

    public boolean isClosed() {
        synchronized (_CloseLock) {
            return _IsClosed;
        }
    }

    public void close() {
        synchronized (_CloseLock) {
            // Both steps run under _CloseLock, so isClosed reports true only after shutdown has
            // returned.
            _SyncReplTodoQueue.shutdown();
            _IsClosed = true;
        }
    }

    public String getName() {
        return _ControllerName;
    }

    public ReplicationTarget getReplicationTarget() {
        return _replicationTarget;
    }

    public long getLastKeyProcessed(String sourceMember) throws SyncReplicationException {
        RedoConfirmation redoConf = _replicationSource.getRedoConfirmation(sourceMember);
        // A missing confirmation means this member has no record of the source, so the event is
        // refused with a RuntimeException that points to the multicast settings.
        if (redoConf == null) {
            String msg = new StringBuilder()
                    .append(_ControllerName)
                    .append(" member received unexpected replication event from source: ")
                    .append(sourceMember)
                    .append(" member.\n")
                    .append(" In case of multicast replication protocol, the reason might be that member: ")
                    .append(sourceMember)
                    .append(" and member: ")
                    .append(_ControllerName)
                    .append(" were defined with the same multicast parameters - Multicast IP Group and Multicast port.\n")
                    .append("Please check multicast setting in cluster config of ")
                    .append(sourceMember)
                    .append(" and ")
                    .append(_ControllerName)
                    .append(" members.")
                    .toString();

            throw new RuntimeException(msg);
        }
        return redoConf.getLastKeyProcessed();
    }
}
