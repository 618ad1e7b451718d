package com.torvelio.core.cluster;

import com.mileren.cluster.replication.CompositeReplicationPacket;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.RedoLogCapacityEvent;
import com.mileren.cluster.replication.RedoLogEvictionPolicy;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.mileren.cluster.replication.SyncPacket;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.metadata.IServerTypeDesc;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryData;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.NotifyTemplateHolder;
import com.mileren.internal.transport.EntryPacketFactory;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.OperationID;
import com.torvelio.core.cache.PEntry;
import com.torvelio.core.exception.internal.ProxyInternalSpaceException;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.torvelio.core.sadapter.StorageAdapterContext;
import com.torvelio.kernel.time.SystemTime;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.transaction.server.ServerTransaction;
import net.jini.space.InternalSpaceException;

/**
 * The MemoryRedoLog holds the replication packets that will be sent to the backup. The main
 * operations done on the redo are put to redo, remove packets from redo and get packets from redo.
 * the remove is done by checking the minimum confirmation for all backups. Since replication can be
 * asynchronous, each replication group member maintains aconfirmation object for the packes that it
 * has received from this space.
 */
public class MemoryRedoLog {
    private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.replication");

    private final SpaceEngine m_Engine;
    /**
     * m_RedoKey is the counter handed out as packet keys. m_ActualRedoKey is the key of the last
     * packet placed in the log. Both are set together under the write lock except when advanced by
     * a confirmation.
     */
    private final AtomicLong m_RedoKey = new AtomicLong(0);
    private final AtomicLong m_ActualRedoKey = new AtomicLong(0);
    /**
     * This is the key of the head of m_RedoFile, and 0 marks an empty log. It converts a key to a
     * list index.
     */
    private long m_LowestRedoKey;

    private final ReadWriteLock _RedoLogRWLock = new ReentrantReadWriteLock();
    private final Lock _ReadLock = _RedoLogRWLock.readLock();
    private final Lock _WriteLock = _RedoLogRWLock.writeLock();

    private final Hashtable<String, RedoConfirmation> m_redoConfirmation = new Hashtable<String, RedoConfirmation>();

    // synchronization object used to synch the redoConfirmation CS
    private final Object m_ConfirmsSync = new Object();

    /**
     * This is the highest minimum-confirmed key that cleanRedoLog has already acted on.
     */
    private long m_redoDeleteUpTo = 0;

    private final LinkedList<IReplicationPacket> m_RedoFile = new LinkedList<IReplicationPacket>();

    private boolean m_Closed = false;
    private final Hashtable<String, ReplicationTransmissionPolicy> m_TransmissionPolicies; // targetSpaceName -> transmission policy

    private boolean m_IsTransmission;

    private String m_OwnMemberName; // this member
    private final Hashtable<String, String> m_RemovedMembers; // key, value = member name

    private final boolean m_ReplicateOriginalState;
    private RedoLogEvictionPolicy _evictionPolicy;

    private final boolean _existsClusteredExternalDataSource;
    private AtomicLong _lastSentKey = new AtomicLong(0);

    private static final long TIME_TO_WAIT_FOR_TEMP_LOG_TO_CLEAN = 2;

    /**
     * A value of -1 means unbounded, which is how the mirror is configured. Otherwise the log
     * never holds more than this many packets.
     */
    private final long MAX_REDO_LOG_CAPACITY;

    // ctor
    public MemoryRedoLog(SpaceEngine engine,
                         ReplicationPolicy replicationPolicy, Map<String, RedoConfirmation> redoConfirmation, long initialRedoKey, RedoLogEvictionPolicy policy) {

        this(engine, replicationPolicy);
        for (Map.Entry<String, RedoConfirmation> entry : redoConfirmation.entrySet())
            m_redoConfirmation.put(entry.getKey(), new RedoConfirmation(entry.getValue()));

        m_ActualRedoKey.set(initialRedoKey);
        m_RedoKey.set(initialRedoKey);
        // This replaces the default eviction policy installed by the other constructor. Both
        // counters start at initialRedoKey, so the first new packet gets initialRedoKey + 1.
        _evictionPolicy = policy;
    }

    // ctor
    public MemoryRedoLog(SpaceEngine engine,
                         ReplicationPolicy replicationPolicy) {
        m_Engine = engine;
        _existsClusteredExternalDataSource = engine.getCacheManager().isClusteredExternalDBEnabled();
        if (!engine.isMirrorService()) {
            MAX_REDO_LOG_CAPACITY = replicationPolicy.getMaxRedoLogCapacity();
            _evictionPolicy = new RemoveFirstRedoLogEvictionPolicy();
            m_OwnMemberName = replicationPolicy.m_OwnMemberName;
            m_ReplicateOriginalState = replicationPolicy.isReplicateOriginalState();
            m_RemovedMembers = new Hashtable<String, String>(); // key, value = member name.

            // INITIALIZE THE REDO CONFIRMATION HOLDER
            // DO NOT ADD THE SPACE THAT HOLDS THE REDO (SINCE NO CONFIRMATION IS NEEDED FOR IT
            Iterator<String> iter = replicationPolicy.m_ReplicationGroupMembersNames.iterator();
            while (iter.hasNext()) {
                String nodeId = iter.next();
                // The owning member never confirms its own packets, so it gets no confirmation
                // record.
                if (nodeId.equals(replicationPolicy.m_OwnMemberName))
                    continue;

                m_redoConfirmation.put(nodeId, new RedoConfirmation(nodeId, 0, 0));
            }

            //  INITIALIZE THE TRANSMISSION HOLDER
            //  1. Start building transmission queues according to cluster default
            //  2. Override default with cluster exceptions, if such exist
            ReplicationPolicy.ReplicationPolicyDescription replDescription =
                    replicationPolicy.m_ReplMemberPolicyDescTable.get(replicationPolicy.m_OwnMemberName);

            m_TransmissionPolicies = new Hashtable<String, ReplicationTransmissionPolicy>();

            // 1.
            for (String memberName : replicationPolicy.m_ReplicationGroupMembersNames) {
                if (!memberName.equals(replicationPolicy.m_OwnMemberName))
                    m_TransmissionPolicies.put(memberName,
                            new ReplicationTransmissionPolicy(
                                    replicationPolicy.m_OwnMemberName, memberName, replicationPolicy));
            }

            // 2.
            if (replDescription.replTransmissionPolicies != null) {
                for (ReplicationTransmissionPolicy rtp : replDescription.replTransmissionPolicies) {
                    // Only rules from this member to another member apply. A disabled rule removes
                    // the target, so it receives nothing and no longer bounds cleanup.
                    if (rtp.m_SourceSpace.equals(replicationPolicy.m_OwnMemberName)
                            && !rtp.m_TargetSpace.equals(replicationPolicy.m_OwnMemberName)) {
                        if (rtp.m_DisableTransmission)
                            m_TransmissionPolicies.remove(rtp.m_TargetSpace);
                        else
                            m_TransmissionPolicies.put(rtp.m_TargetSpace, rtp);
                    }
                }
            }

            // With no target to transmit to, writes return -1 without building packets.
            m_IsTransmission = !m_TransmissionPolicies.isEmpty();
        } // if ( !engine.isMirrorService() )
        else {
            ///Mirror
            m_OwnMemberName = engine.m_JSpaceImpl.getServiceName();
            m_ReplicateOriginalState = false;
            // The mirror has no capacity bound, no transmission policies and no removed-member
            // table.
            MAX_REDO_LOG_CAPACITY = -1;
            m_TransmissionPolicies = null;
            m_RemovedMembers = null;
        }
    }

    //put on the redo file
    public long writeToRedoLog(ReplicationOperationType opCode, String uid, boolean notifyReplicator, int objectType, OperationID operationID, IEntryHolder entry, StorageAdapterContext context) {
        return writeToRedoLog(opCode, uid, notifyReplicator, objectType, operationID, entry, context, null);
    }


    //put on the redo file
    public long writeToRedoLog(ReplicationOperationType opCode, String uid, boolean notifyReplicator, int objectType, OperationID operationID, IEntryHolder entry, StorageAdapterContext context, NotifyTemplateHolder notifyTemplate) {
        return writeToRedoLog(opCode, uid, notifyReplicator, objectType, operationID, entry, context, notifyTemplate, false);
    }

    //put on the redo file
    public long writeToRedoLog(ReplicationOperationType opCode, String uid, boolean notifyReplicator, int objectType, OperationID operationID, StorageAdapterContext context, boolean isTransient) {
        return writeToRedoLog(opCode, uid, notifyReplicator, objectType, operationID, null, context, null, isTransient);
    }

    //put on the redo file
    public long writeToRedoLog(ReplicationOperationType opCode, String uidParam, boolean notifyReplicator, int objectType, OperationID operationID, IEntryHolder entry, StorageAdapterContext context, NotifyTemplateHolder notifyTemplate, boolean isTransient) {
        // check if no transmission at all
        if (!m_IsTransmission) {
            synchronized (m_TransmissionPolicies) {
                if (!m_IsTransmission)
                    return -1;
            }
        }

        // A closed log accepts no writes and returns -1 instead of a key.
        if (m_Closed)
            return -1;

        IReplicationPacket redoLogSyncPacket = createSyncPacket(opCode, uidParam, objectType, entry, notifyTemplate, isTransient, operationID);
        long lastSentKey = insertSyncPacketIntoRedoLog(redoLogSyncPacket, notifyReplicator, null /* sourceSpaceMemberName */, false /* isExternalPacket */, context);
        if (m_Engine.isSyncReplicationEnabled()) {
            // updateSyncPackets dereferences context, so a context is required whenever sync
            // replication is enabled. The key is assigned during the insert, so this call must
            // come after it.
            updateSyncPackets(context, redoLogSyncPacket, lastSentKey + 1);
        }

        return redoLogSyncPacket.getKey();
    }

    private SyncPacket createSyncPacket(ReplicationOperationType opCode, String uidParam, int objectType, IEntryHolder entry, NotifyTemplateHolder notifyTemplate,
                                        boolean isTransient, OperationID operationID) {
        if (entry == null && notifyTemplate != null) {
            // Use the NotifyTemplateHolder as the entry to avoid duplication:
            entry = notifyTemplate;
        }
        boolean removedEntry = opCode == ReplicationOperationType.TAKE ||
                opCode == ReplicationOperationType.LEASE_EXPIRATION;

        // If we have no replicated entry - no need to create a content packet:
        boolean keepEntryPacketValueInRedoLog = entry == null ? false :
                m_ReplicateOriginalState && !removedEntry ||
                        _existsClusteredExternalDataSource;

        String syncPacketClassName = !removedEntry && !keepEntryPacketValueInRedoLog ? null : entry.getClassName();
        String uid = uidParam;
        if (notifyTemplate != null)
            uid = notifyTemplate.getUID();

        SyncPacket redoLogSyncPacket = new SyncPacket(-1, opCode, uid, objectType, syncPacketClassName, null, -1, notifyTemplate, isTransient);
        if (keepEntryPacketValueInRedoLog) {
            long timeToLive = 0;
            if (!removedEntry) {
                long expirationTime = entry.getEntryData().getExpirationTime();
                // The expiration time becomes the remaining lease in milliseconds, e.g. expiring
                // 10000 ms from now gives 10000. Long.MAX_VALUE passes through unchanged. Removed
                // entries keep 0.
                timeToLive = expirationTime != Long.MAX_VALUE
                        ? expirationTime - SystemTime.timeMillis()
                        : expirationTime;
            }

            IServerTypeDesc typeDesc = m_Engine.m_Directory.getTypeDescriptor(entry.getClassName());

            boolean isFifoEnabled = notifyTemplate != null ? notifyTemplate.isFifoTemplate() : typeDesc != null && typeDesc.isFifoSupported();
            boolean isTemplate = opCode.isTemplate();
            IEntryPacket entryPacket;
            if (typeDesc == null) {
                // Without a type descriptor, a null uid means a pure notify template and gets an
                // empty template packet. A uid-only packet is accepted only for template
                // operations.
                if (uidParam == null) {
                    // This is a pure notify template
                    entryPacket = TemplatePacketFactory.createEmptyPacket();
                    if (!isTemplate)
                        _logger.log(Level.SEVERE, "Can not replicate null value", entry);
                } else {
                    if (!isTemplate)
                        throw new ProxyInternalSpaceException("EntryPacket with uid only which is not a template is not supported.");
                    entryPacket = TemplatePacketFactory.createUidPacket(uidParam, entry.getEntryData().getVersionID(), false);
                }
                entryPacket.setOperationID(operationID);
            } else {
                ObjectType requestType = notifyTemplate != null && notifyTemplate.getRequestType() != null ? notifyTemplate.getRequestType() : typeDesc.getObjectType();
                IEntryData ed = entry.getEntryData();
                if (isTemplate)
                    entryPacket = TemplatePacketFactory.createFullPacket(null
                            , uidParam
                            , typeDesc
                            , requestType
                            , ed
                            , timeToLive
                            , isFifoEnabled
                            , entry.isTransient()
                            , false);
                else
                    entryPacket = EntryPacketFactory.createFullPacket(null, uidParam, typeDesc, requestType, ed, timeToLive, isFifoEnabled, entry.isTransient());
                entryPacket.setOperationID(operationID);
            }

            redoLogSyncPacket.setValue(entryPacket);
            if (_existsClusteredExternalDataSource && !removedEntry && !m_ReplicateOriginalState) {
            }
        }

        // The operation ID goes on the sync packet itself only when there is no entry packet to
        // carry it.
        if (redoLogSyncPacket.getValue() == null)
            redoLogSyncPacket.setOperationID(operationID);

        return redoLogSyncPacket;
    }

    public long writeTransactionToRedoLog(
            StorageAdapterContext context, List<PEntry> entries,
            boolean[] updateRedoLog, OperationID[] opIDs,
            ServerTransaction transaction) {
        // check if no transmission at all
        if (!m_IsTransmission) {
            synchronized (m_TransmissionPolicies) {
                if (!m_IsTransmission)
                    return -1;
            }
        }

        if (m_Closed)
            return -1;

        // The whole transaction becomes one composite packet with a single redo key. Only entries
        // flagged in updateRedoLog, not deleted, and write-locked by this same transaction are
        // included. updateRedoLog and opIDs are indexed in parallel with entries.
        final CompositeReplicationPacket transactionPacket = new CompositeReplicationPacket();
        for (int i = 0; i < entries.size(); i++) {
            PEntry pEntry = entries.get(i);
            IEntryHolder entryHolder = pEntry.m_EntryHolder;
            if (entryHolder != null && updateRedoLog[i]
                    && !entryHolder.isDeleted()
                    && entryHolder.getWriteLockTransaction() != null
                    && entryHolder.getWriteLockTransaction().equals(transaction)) {
                SyncPacket syncPacket = null;
                // Write-lock operation 1 is replicated as WRITE, 7 as UPDATE, and any other value
                // as TAKE.
                switch (entryHolder.getWriteLockOperation()) {
                    case 1:
                        syncPacket = createSyncPacket(ReplicationOperationType.WRITE, entryHolder.getUID(), 1, entryHolder, null, false, opIDs[i]);
                        break;
                    case 7:
                        syncPacket = createSyncPacket(ReplicationOperationType.UPDATE, entryHolder.getUID(), 1, entryHolder, null, false, opIDs[i]);
                        break;
                    default:
                        syncPacket = createSyncPacket(ReplicationOperationType.TAKE, entryHolder.getUID(), 1, entryHolder, null, false, opIDs[i]);
                        break;
                }
                transactionPacket.add(syncPacket);
            }
        }

        long lastSentKey = insertSyncPacketIntoRedoLog(transactionPacket,
                false,
                null,
                false,
                context);

        //set the memory key inside the context so the transaction can act upon it later
        if (context != null)
            context.setMemoryRedoKey(transactionPacket.getKey());

        // The memory key is stored before sync packets are collected so the transaction can later
        // refer to this composite packet.
        if (m_Engine.isSyncReplicationEnabled()) {
            updateSyncPackets(context, transactionPacket, lastSentKey + 1);
        }

        return transactionPacket.getKey();
    }

    private void updateSyncPackets(StorageAdapterContext context, IReplicationPacket redoLogSyncPacket, long firstUnsentKey) {
        // With last sent key 10 and a new packet keyed 13, firstUnsentKey is 11. Packets 11 and 12
        // are added first, then a clone of 13, so the context receives them in key order.
        if (context.isUpdateLastSentKey() && firstUnsentKey < redoLogSyncPacket.getKey()) {
            //Get all packets from the redo log that weren't sent. There might be such packets
            //If the operation was executed on a cluster schema that defines async replication for any of the targets, this packet
            //will be sent only when we perform a take operation which hasn't found a match in cache
            List<IReplicationPacket> packets = getSyncPacketsFromRedoLog(firstUnsentKey, (int) (redoLogSyncPacket.getKey() - firstUnsentKey));
            if (packets != null) {
                for (IReplicationPacket syncPacket : packets) {
                    context.addToSyncPacketsForSyncReplication(syncPacket);
                }
            }
        }
        IReplicationPacket clonedSyncPacket = redoLogSyncPacket.clone();
        context.addToSyncPacketsForSyncReplication(clonedSyncPacket);
    }

    public void initKey(long redoLogInitKey) {
        _WriteLock.lock();
        try {
            m_RedoKey.set(redoLogInitKey);
            m_ActualRedoKey.set(redoLogInitKey);
        } finally {
            _WriteLock.unlock();
        }
    }

    public static class RemoveFirstRedoLogEvictionPolicy implements RedoLogEvictionPolicy {
        public IReplicationPacket handleRedoLogOverFlow(MemoryRedoLog redoLog, List<IReplicationPacket> syncPackets) {
            // Evicts the oldest packet. The caller is responsible for moving m_LowestRedoKey
            // afterwards.
            return redoLog.m_RedoFile.removeFirst();
        }
    }

    /**
     * If <code> sourceSpaceMemberName </code> is <code> null</code> - does not updates
     * redo-confirmation for a remote space whose name is this parameter's value.
     *
     * @return the key of the redo packet after which the insert was made. Returns -1, if this key
     * is unknown
     */
    public long insertSyncPacketIntoRedoLog(IReplicationPacket redoLogSyncPacket, boolean notifyReplicator, String sourceSpaceMemberName, boolean externalPacket, StorageAdapterContext context) {
        /* Add the packet on the redo file */
        _WriteLock.lock();
        long lastSentKey = -1;

        // Key assignment and addLast happen under one write lock, so m_RedoFile stays ordered by
        // key. The key-to-index arithmetic (key - m_LowestRedoKey) in the readers and in
        // cleanRedoLog relies on keys ascending by one.
        try {
            // assign the packet the redo number
            if (externalPacket) {
                // sync with an external redo log - use the same key
                m_RedoKey.set(redoLogSyncPacket.getKey());
            } else {
                // An external packet keeps the key from the other redo log, and the counter is set
                // to it. Local packets take the next counter value.
                redoLogSyncPacket.setKey(m_RedoKey.incrementAndGet());
            }

            m_ActualRedoKey.set(redoLogSyncPacket.getKey());

            // if this is the first packet - initialize m_LowestRedoKey
            if (m_LowestRedoKey == 0) {
                m_LowestRedoKey = m_ActualRedoKey.get();
            }

            if (context != null) {
                if (context.isUpdateLastSentKey()) {
                    // This returns the key sent before this one; callers use it + 1 as the first
                    // unsent key. It stays -1 when there is no context or the context does not
                    // track sent keys.
                    lastSentKey = updateLastSentKey(redoLogSyncPacket.getKey());
                }
            }

            m_RedoFile.addLast(redoLogSyncPacket);

            // check if reached the redo log capacity
            if (MAX_REDO_LOG_CAPACITY != -1) {
                if (m_RedoFile.size() > MAX_REDO_LOG_CAPACITY) {
                    // One addLast can push the size past capacity by at most one, so a single
                    // eviction per insert restores the bound. m_LowestRedoKey must then follow the
                    // new head, or every key-to-index lookup shifts.
                    IReplicationPacket removedSyncPacket = _evictionPolicy.handleRedoLogOverFlow ( this, m_RedoFile );
                    m_LowestRedoKey = m_RedoFile.getFirst().getKey();
                    if (_logger.isLoggable(Level.FINE))
                        _logger.fine("Reached max RedoLog capacity: " +
                                MAX_REDO_LOG_CAPACITY + " for " +
                                m_OwnMemberName + " member. Removed " +
                                removedSyncPacket.toString());
                }
            }

            if (sourceSpaceMemberName != null) {
                // The write lock is already held at this point. The read lock taken inside
                // handleConfirmedSyncPackets is allowed, because a ReentrantReadWriteLock writer
                // may also acquire the read lock. m_RedoKey is the key just given to this packet,
                // so the source member is recorded as having confirmed what it sent.
                handleConfirmedSyncPackets(sourceSpaceMemberName, //source space name
                        m_RedoKey.get(),  //key for confirmation
                        false); //does not init redo key
            }

        } finally {
            _WriteLock.unlock();
        }

        // The replicator is notified after the write lock is released, so its handling does not
        // hold the log locked.
        if (notifyReplicator)
            m_Engine.m_Replicator.redoLogUpdated(1);

        return lastSentKey;
    }

    public List<IReplicationPacket> getSyncPacketsFromRedoLog(long startKey, int num, long lastConfirmedTransientKey, boolean asyncTarget) {
        // Returns null when the log is closed, when this space is a backup, when startKey is past
        // the last key, or when the log is empty.
        if (m_Closed || m_Engine.m_Replicator.getReplInfoHolder().isBackup())
            return null;

        _ReadLock.lock();
        try {
            // no need to go the lists, this operation is out of range
            if (startKey > m_ActualRedoKey.get() || m_RedoFile.isEmpty())
                return null;

            // startKey = -1 means start from the beginning
            long startIndex = startKey == -1 ? 0 : startKey - m_LowestRedoKey;

            long lastConfirmedKey = Long.MAX_VALUE;
            // An async target must not get ahead of the sync targets. Packets above the smallest
            // key confirmed by any sync member are held back. With no sync members the limit stays
            // at Long.MAX_VALUE.
            if (!m_Engine.m_Replicator.getReplInfoHolder().areAllTargetsSyncReplication() && asyncTarget) {
                //We are in cluster wide sync replication mode but this target is to be replicated asynchronously.
                //We don't want it to get packets that still weren't replicated to the sync targets.
                //Therefore, we pass the one with min last key confirmed
                List<String> targets = m_Engine.m_Replicator.getSyncReplMembers();
                if (targets.size() > 0) {
                    for (String target : targets) {
                        lastConfirmedKey = Math.min(getLastConfirmedRedoKey(target, false /*transient*/), lastConfirmedKey);
                    }
                }
            }

            List<IReplicationPacket> outList = new LinkedList<IReplicationPacket>();

            // Evicted packets are reported as one DISCARD event carrying the lowest kept key, and
            // reading then resumes at the head. The event does not count toward num, so the list
            // can hold num + 1 items.
            if (startIndex < 0) {
                if (MAX_REDO_LOG_CAPACITY != -1) {
                    // need to add a RedoLogCapacity event for discard packets before the latest set
                    RedoLogCapacityEvent cleanedRLE = new RedoLogCapacityEvent();
                    cleanedRLE.setOperation(ReplicationOperationType.DISCARD);
                    cleanedRLE.setKey(m_LowestRedoKey);
                    outList.add(cleanedRLE);
                }

                startIndex = 0;
            }

            ListIterator<IReplicationPacket> li = m_RedoFile.listIterator((int) startIndex);

            for (int i = 0; i < num; ++i) {
                if (!li.hasNext())
                    break;
                IReplicationPacket syncPacket = li.next();
                if (syncPacket.getKey() > lastConfirmedKey)
                    break;

                // Packets are cloned so that discarding a transient value only affects what is
                // sent. The stored packet keeps its value for other targets.
                IReplicationPacket clonedPacket = syncPacket.clone();

                //if this is a transient packet and it's already been confirmed
                //delete its value since the target doesn't need to receive it
                if (clonedPacket.isTransient() && clonedPacket.getKey() <= lastConfirmedTransientKey)
                    clonedPacket.discard();

                outList.add(clonedPacket);
            }

            return outList;

        } finally {
            _ReadLock.unlock();
        }
    }

    public List<IReplicationPacket> getSyncPacketsFromRedoLog(long startKey, int num) {
        if (m_Closed || m_Engine.m_Replicator.getReplInfoHolder().isBackup())
            return null;

        _ReadLock.lock();
        try {
            // no need to go the lists, this operation is out of range
            if (startKey > m_ActualRedoKey.get() || m_RedoFile.isEmpty())
                return null;

            // startKey = -1 means start from the beginning
            long startIndex = startKey == -1 ? 0 : startKey - m_LowestRedoKey;

            List<IReplicationPacket> outList = new LinkedList<IReplicationPacket>();

            if (startIndex < 0) {
                if (MAX_REDO_LOG_CAPACITY != -1) {
                    // need to add a RedoLogCapacity event for discard packets before the latest set
                    RedoLogCapacityEvent cleanedRLE = new RedoLogCapacityEvent();
                    cleanedRLE.setOperation(ReplicationOperationType.DISCARD);
                    cleanedRLE.setKey(m_LowestRedoKey);
                    outList.add(cleanedRLE);
                }

                startIndex = 0;
            }

            ListIterator<IReplicationPacket> li = m_RedoFile.listIterator((int) startIndex);

            for (int i = 0; i < num; ++i) {
                if (!li.hasNext())
                    break;
                IReplicationPacket syncPacket = li.next();

                IReplicationPacket clonedPacket = syncPacket.clone();

                outList.add(clonedPacket);
            }

            return outList;

        } finally {
            _ReadLock.unlock();
        }
    }

    /**
     * @return the last confirmation key
     */
    public long getLastConfirmedRedoKey(String targetSpaceMember, boolean transientOnly) {
        RedoConfirmation redoConfirmation = m_redoConfirmation.get(targetSpaceMember);
        // Unknown members, including this member itself, cause an exception rather than a default
        // key.
        if (redoConfirmation == null)
            throw new ReplicationInternalSpaceException(
                    "An attempt to get last confirm key failed. " +
                            "TargetSpace: [" + targetSpaceMember + "] is not part of the Cluster: [" +
                            m_Engine.m_ClusterPolicy.m_ClusterName + "]");
        synchronized (m_ConfirmsSync) {
            if (!transientOnly)
                return redoConfirmation.m_LastKeyConfirmed;

            return redoConfirmation.m_LastTransientKeyConfirmed;
        }
    }

    /** the transmission policy of each member this one replicates to; null on the mirror */
    public Map<String, ReplicationTransmissionPolicy> getTransmissionPolicies() {
        return m_TransmissionPolicies;
    }

    public RedoConfirmation getRedoConfirmation(String spaceMemberName) {
        // Redo-confirmation may be duplicated:
        RedoConfirmation redoConfirmation = m_redoConfirmation.get(spaceMemberName);
        // The caller gets a fresh RedoConfirmation built under m_ConfirmsSync, so its fields are
        // read together. Only the mirror registers unknown members; elsewhere null is returned.
        if (redoConfirmation != null){
            synchronized (m_ConfirmsSync) {
                redoConfirmation = new RedoConfirmation(redoConfirmation);
            }
        }
        else if (m_Engine.isMirrorService()) {
            redoConfirmation = new RedoConfirmation(spaceMemberName, 0, 0);
            m_redoConfirmation.put(spaceMemberName, redoConfirmation);
            if (_logger.isLoggable(Level.INFO))
                _logger.info("Joined new [" + spaceMemberName + "] member to the " + m_OwnMemberName + " Mirror Service.\n");
        }

        return redoConfirmation;
    }

    public void updateLastPacketProcessed(String spaceMemberName, long lastKeyProcessed) {
        if (m_Closed)
            return;
        RedoConfirmation redoConfirmation = m_redoConfirmation.get(spaceMemberName);
        if (redoConfirmation == null) {
            if (!m_Engine.isMirrorService()) {
                // A member removed from the cluster may still report progress, so it is ignored.
                // Any other unknown member is an error unless this is the mirror, which registers
                // it.
                if (m_RemovedMembers.containsKey(spaceMemberName)) {
                    // Removed from cluster, just ignore.
                    return;
                }

                throw new IllegalArgumentException("Unexpected behavior. [" + spaceMemberName +
                        "] member made an attempt to connect to ["
                        + m_OwnMemberName + "]. " + "This member" + " [" +
                        spaceMemberName + "] is not part of the cluster [" +
                        m_Engine.m_ClusterPolicy.m_ClusterName + "]. Check cluster schema.");
            }
            redoConfirmation = new RedoConfirmation(spaceMemberName, lastKeyProcessed, 0);
            m_redoConfirmation.put(spaceMemberName, redoConfirmation);
            if (_logger.isLoggable(Level.INFO))
                _logger.info("Joined new [" + spaceMemberName + "] member to the " + m_OwnMemberName + " Mirror Service.\n");
        }
        synchronized (m_ConfirmsSync) {
            redoConfirmation.m_LastKeyProcessed = lastKeyProcessed;
        }
    }

    public void updateLastPacketConfirmed(String spaceMemberName, long lastKeyConfirmed) {
        if (m_Closed)
            return;
        RedoConfirmation redoConfirmation = m_redoConfirmation.get(spaceMemberName);
        if (redoConfirmation == null) {
            if (!m_Engine.isMirrorService()) {
                // check for removed (it is ok in such case)
                if (m_RemovedMembers.containsKey(spaceMemberName)) {
                    // Removed from cluster, just ignore.
                    return;
                }

                throw new IllegalArgumentException("Unexpected behavior. [" + spaceMemberName +
                        "] member made an attempt to connect to ["
                        + m_OwnMemberName + "]. " + "This member" + " [" +
                        spaceMemberName + "] is not part of the cluster [" +
                        m_Engine.m_ClusterPolicy.m_ClusterName + "]. Check cluster schema.");
            }
            redoConfirmation = new RedoConfirmation(spaceMemberName, lastKeyConfirmed, 0);
            m_redoConfirmation.put(spaceMemberName, redoConfirmation);
            if (_logger.isLoggable(Level.INFO))
                _logger.info("Joined new [" + spaceMemberName + "] member to the " + m_OwnMemberName + " Mirror Service.\n");
        }
        synchronized (m_ConfirmsSync) {
            // This overwrites the key directly and may move it backwards. Unlike
            // handleConfirmedSyncPackets, it does not touch the transient key or the deletion
            // marker.
            redoConfirmation.m_LastKeyConfirmed = lastKeyConfirmed;
        }
    }

    /**
     * Records a confirmation received from a target member.
     *
     * @param spaceMemberName Member that confirmed the replications
     * @param lastKeyConfirmed The key that was confirmed, the space assumes all older packets were
     *                         confirmed too if didn't get a specific confirmation explicitly
     * @param initRedoKey      Whether the redo key may be advanced to the confirmed key
     * @throws InternalSpaceException
     */
    public void handleConfirmedSyncPackets(String spaceMemberName, long lastKeyConfirmed, boolean initRedoKey)
            throws InternalSpaceException {
        if (_logger.isLoggable(Level.FINER))
            _logger.finer("source: [" + m_OwnMemberName + "] got confirmation from target space: [" + spaceMemberName + "] for key [" + lastKeyConfirmed + "]");

        if (m_Closed)
            return;

        RedoConfirmation redoConfirmation = m_redoConfirmation.get(spaceMemberName);
        if (redoConfirmation == null) {
            // Removed from cluster, just ignore.
            if (m_RemovedMembers.containsKey(spaceMemberName)) {
                return;
            }

            throw new RuntimeException("space member " + spaceMemberName + " does not appear in the redoconfirmation of " + m_OwnMemberName);
        }

        // the redo key may be advanced to a confirmed key beyond the current one
        long currentRedoKey = m_ActualRedoKey.get();
        // A confirmation may carry a key beyond this log. With initRedoKey set, both counters jump
        // to it so new packets continue after the confirmed key. The retry keeps the counters from
        // moving backwards if another insert advanced them meanwhile.
        if (initRedoKey && lastKeyConfirmed > currentRedoKey) {
            _WriteLock.lock();
            boolean success = m_ActualRedoKey.compareAndSet(currentRedoKey, lastKeyConfirmed);
            m_RedoKey.set(lastKeyConfirmed);

            // if the compareAndSet fails we make sure to set the redo key
            // to the lastKeyConfirmed
            if (!success) {
                currentRedoKey = m_ActualRedoKey.get();
                if (currentRedoKey < lastKeyConfirmed) {
                    m_RedoKey.set(lastKeyConfirmed);
                    m_ActualRedoKey.set(lastKeyConfirmed);
                }
            }

            _WriteLock.unlock();
        } else if (currentRedoKey < lastKeyConfirmed) {
            // ERROR! the key to confirm is bigger then the values stored in the redo
            String message = "key to confirm > current redo log key current=" + currentRedoKey + " key to confirm= " + lastKeyConfirmed + " for remote space " + spaceMemberName;
            _logger.info(message);
            throw new ReplicationInternalSpaceException(message);
        }


        // Find the newest confirmed transient packet that wasn't confirmed before
        long lastTransientKeyConfirmed = -1;
        _ReadLock.lock();

        // This reverse scan finds the newest transient packet in the range (previous confirmed
        // key, lastKeyConfirmed]. For example, with 10 previously confirmed, 15 now confirmed,
        // packets 11..20 held, and 12 and 14 transient, the result is 14. The scan stops early at
        // keys that were already confirmed.
        ListIterator<IReplicationPacket> reverseIter = m_RedoFile.listIterator(m_RedoFile.size());

        while (reverseIter.hasPrevious()) {
            IReplicationPacket packet = reverseIter.previous();
            if (packet.getKey() <= redoConfirmation.m_LastKeyConfirmed)
                break;

            if (packet.getKey() <= lastKeyConfirmed &&
                    packet.isTransient()) {
                lastTransientKeyConfirmed = packet.getKey();
                break;
            }
        }
        _ReadLock.unlock();


        synchronized (m_ConfirmsSync) {
            if (m_redoConfirmation.isEmpty())
                return;

            // same confirmation was received again - ignore
            if (lastKeyConfirmed == redoConfirmation.m_LastKeyConfirmed)
                return;

            redoConfirmation.m_LastKeyConfirmed = lastKeyConfirmed;
            if (redoConfirmation.m_LastTransientKeyConfirmed < lastTransientKeyConfirmed)
                redoConfirmation.m_LastTransientKeyConfirmed = lastTransientKeyConfirmed;

            // A zero confirmation resets the deletion marker so cleanRedoLog recomputes from
            // scratch on its next run.
            if (lastKeyConfirmed == 0)
                m_redoDeleteUpTo = 0;
        } //synchronized (m_ConfirmsSync)
    }

    public void cleanRedoLog() {
        // Need to clean also the redo log
        long redoDeleteUpTo; //marker up to which we will clean the redo log

        synchronized (m_ConfirmsSync) {
            redoDeleteUpTo = getMinimumConfirmedKeyFromRedoLog(false);

            // The marker is checked and advanced inside m_ConfirmsSync, so concurrent callers do
            // not delete the same range twice. It only moves forward, except for the reset to 0 on
            // a zero confirmation.
            if (m_redoDeleteUpTo >= redoDeleteUpTo) {
                return;
            }
            m_redoDeleteUpTo = redoDeleteUpTo;
        }

        _WriteLock.lock();
        try {
            if (redoDeleteUpTo < m_LowestRedoKey || m_RedoFile.isEmpty())
                return;

            // Deletes every packet up to and including the minimum confirmed key. For example,
            // with lowest 100 and minimum confirmed 104, five packets (100..104) are removed and
            // the lowest key becomes 105.
            long numOfDeletes = redoDeleteUpTo - m_LowestRedoKey + 1;

            for (long i = 0; i < numOfDeletes && !m_RedoFile.isEmpty(); ++i) {
                m_RedoFile.removeFirst();
            }

            // An empty log goes back to the 0 marker, so the next insert re-initializes
            // m_LowestRedoKey from its own key.
            if (m_RedoFile.isEmpty())
                m_LowestRedoKey = 0;
            else
                m_LowestRedoKey = m_RedoFile.getFirst().getKey();
        } finally {
            _WriteLock.unlock();
        }
    }

    public void handleConfirmedTransientSyncPackets(String spaceMemberName, long upToKey) {
        RedoConfirmation redoConfirmation = m_redoConfirmation.get(spaceMemberName);
        if (redoConfirmation == null) {
            // Removed from cluster, just ignore.
            if (m_RemovedMembers.containsKey(spaceMemberName)) {
                return;
            }

            throw new RuntimeException("space member " + spaceMemberName + " does not appear in the redoconfirmation of " + m_OwnMemberName);
        }

        long upToTransientKey = -1;
        _WriteLock.lock();

        for (IReplicationPacket packet : m_RedoFile) {
            // Keeps the newest transient key at or below upToKey. When none is found, the stored
            // transient key is left as it was.
            if (packet.getKey() <= upToKey) {
                if (packet.isTransient())
                    upToTransientKey = packet.getKey();
            }
        }
        _WriteLock.unlock();

        synchronized (m_ConfirmsSync) {
            if (upToTransientKey != -1)
                redoConfirmation.m_LastTransientKeyConfirmed = upToTransientKey;
        }
    }

    public long getMinimumConfirmedKeyFromRedoLog(boolean ofAllAsyncTargets) {
        long min = 0;
        boolean firstElement = true;

        // Calculate minimum key from targets.
        for (RedoConfirmation conf : m_redoConfirmation.values()) {
            // Members with no transmission policy, including those whose transmission is disabled,
            // do not hold back cleanup. With no qualifying member the result is 0, so cleanRedoLog
            // deletes nothing.
            ReplicationTransmissionPolicy policy = m_TransmissionPolicies.get(conf.m_SpaceMemberName);

            // Skip members with no transmission policy.
            if (policy == null)
                continue;

            // Only consider the lowest confirmation key from all async targets
            if (ofAllAsyncTargets && policy.isSyncReplication())
                continue;

            // Keep the smallest confirmed key seen so far
            if (conf.m_LastKeyConfirmed < min || firstElement) {
                firstElement = false;
                min = conf.m_LastKeyConfirmed;
            }
        }

        return min;
    }


    /**
     * Puts the redo log in closed state.
     */
    public void close() {
        // Closing only sets the flag. Held packets stay, and later writes and reads return -1 or
        // null.
        m_Closed = true;

        if (_logger.isLoggable(Level.FINE))
            _logger.fine("Memory RedoLog closed successfully.");
    }

    public long getFirstPacketNumberFromRedoLog() {
        _ReadLock.lock();
        try {
            return m_LowestRedoKey;
        } finally {
            _ReadLock.unlock();
        }
    }

    //recovery. get the last packet number.
    public long getLastPacketNumberFromRedoLog() {
        _ReadLock.lock();

        try {
            // With sync replication the counter value is reported; otherwise the key of the last
            // inserted packet is reported.
            return m_Engine.isSyncReplicationEnabled() ? m_RedoKey.get() : m_ActualRedoKey.get();
        } finally {
            _ReadLock.unlock();
        }
    }

    public int getRedoConfirmationSize() {
        return m_redoConfirmation.size();
    }

    public long getRedoKey() {
        return m_RedoKey.get();
    }

    public long incrementAndGetRedoKey() {
        _WriteLock.lock();
        try {
            // Both counters advance together under the write lock so they stay in step.
            m_ActualRedoKey.incrementAndGet();
            return m_RedoKey.incrementAndGet();
        } finally {
            _WriteLock.unlock();
        }
    }

    public long updateLastSentKey(long lastSentKey) {
        //Atomically advance to the new value, only when the current one is smaller than the given one
        long currentLastKey;
        while (true) {
            // This compare-and-set loop only ever raises the value. From 10, passing 13 stores 13
            // and returns 10, while passing 8 leaves 10 and returns 10.
            currentLastKey = _lastSentKey.get();
            if (currentLastKey < lastSentKey) {
                if (_lastSentKey.compareAndSet(currentLastKey, lastSentKey))
                    return currentLastKey;
            } else
                return _lastSentKey.get();
        }
    }

}
