/*
 * Applies replication packets sent by source space members to the local space engine, and forwards
 * synchronous replication events to a SyncReplicationConsumer. An asynchronous batch goes through
 * replicateAsync, then consumeSyncPacket, which checks the source's session and drops recovery
 * duplicates before a ReplicationPacketConsumer visits the packet. A single packet goes to
 * executeOperation, which dispatches to OperationConsumer by operation type; a composite packet
 * runs all its components under one local transaction. Shared per-source maps hold the current
 * session ID, the last received key per group and a log-level threshold key. beginSession must be
 * called for a source first, because packets, acknowledgements and events carrying any other
 * session ID are ignored.
 */
package com.mileren.cluster.replication;

import com.mileren.cluster.activeelection.SpaceInitializationIndicator;
import com.mileren.cluster.replication.events.IReplicationEvent;
import com.mileren.cluster.replication.sync.IHeartBeatHandler;
import com.mileren.cluster.replication.sync.MarshalReplEvent;
import com.mileren.cluster.replication.sync.MissedSequencePacketException;
import com.mileren.cluster.replication.sync.MulticastEvent;
import com.mileren.cluster.replication.sync.ReplicationTodoQueueManager;
import com.mileren.cluster.replication.sync.SyncReplicationConsumer;
import com.mileren.cluster.replication.sync.SyncReplicationException;
import com.mileren.cluster.replication.sync.TodoQueueConsumerProcessor;
import com.mileren.cluster.replication.sync.TodoQueueInitException;
import com.mileren.internal.io.AnnotatedMarshObjectConvertor;
import com.mileren.internal.io.MarshObject;
import com.mileren.internal.io.MarshObjectConvertor;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.AnswerPacket;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.UpdateOrWriteContext;
import com.torvelio.core.cache.Context;
import com.torvelio.core.client.EntryAlreadyInSpaceException;
import com.torvelio.core.client.EntryNotInSpaceException;
import com.torvelio.core.client.EntryVersionConflictException;
import com.torvelio.core.client.LocalTransactionManager;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.cluster.ReplicationFilterException;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.exception.ClosedResourceException;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.kernel.pool.ResourcePool;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.CannotCommitException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.UnknownTransactionException;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.space.InternalSpaceException;

/**
 * Only the two-argument constructor sets _replicator and _syncReplicationConsumer, so the methods
 * that use them (executeOperation, replicateAsync, initKeys, the replicate overloads and others)
 * need an instance built that way.
 */
public class ReplicationTarget
        implements IReplicationTarget {
    private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.replication");

    private SpaceEngine m_Engine;
    private String m_SpaceMemberName;
    /**
     * Maps a source member name to the session ID registered by its latest beginSession.
     * consumeSyncPacket, handleConfirmedRemoteSyncPackets and sendEvent ignore a call when the
     * member has no entry or its ID differs, so calls from an older session are dropped once a
     * newer one begins.
     */
    private final ConcurrentMap<String, Long> _sourceSpacesSession = new ConcurrentHashMap<String, Long>();
    /**
     * Cached exported stub: getStub fills it on first use, and unexportStub clears it so that the
     * next getStub exports again.
     */
    private IReplicationTarget m_ReplicatorStub = null;
    /**
     * Per source member, the key at or below which a failed operation is logged at FINE rather
     * than SEVERE (see calcLogLevel). beginSession writes it every time a session begins.
     */
    private final ConcurrentHashMap<String, Long> _lastPacketMap = new ConcurrentHashMap<String, Long>();
    /**
     * Set by the first close call so that later calls return at once.
     */
    private boolean m_Closing = false;
    /**
     * Local transaction manager obtained in the constructor; composite packets create their
     * transactions from it, and close destroys it.
     */
    private final TransactionManager _transactionManager;

    /**
     * Handles the synchronous replication paths (replicate, initKeys, setHeartBeatHandler, dump);
     * null when the engine-only constructor was used.
     */
    public SyncReplicationConsumer _syncReplicationConsumer = null;

    /**
     * Convertors borrowed by replicate(MarshObject) and returned in its finally block, so each
     * convertor serves only one call at a time.
     */
    private ResourcePool<MarshObjectConvertor> _marshConvertorPool = null;

    /**
     * Supplies the engine, the input filter manager, the replication info holder (backup, reliable
     * and async flags) and replication channels.
     */
    private IReplicator _replicator;

    /**
     * Tracks events recovered from one source member so that the same events, replicated again
     * afterwards, can be recognised and discarded. The highest recovered key marks where replay
     * ends, and a UID-to-key map records the last recovered key for each entry.
     */
    public static final class RecoveryValidator {
        /**
         * Highest key passed to watchRecoveredEvent; any packet above it is treated as past the
         * recovered range.
         */
        private long lastRecoveredRedoKey = 0;
        public final String recoveredSourceMember;
        /**
         * UID to the key of the last recovered event for that UID. An entry is removed when a
         * later event for the same UID passes isDuplicateEvent.
         */
        private final HashMap<String, Long> recoveredRedoKeys;
        /**
         * Stays false until recoveryFinished is called; isDuplicateFromRecovery throws for packets
         * from this source while it is false.
         */
        private boolean isRecoveryProcessFinished = false;

        private RecoveryValidator(String recoveredSourceMember) {
            this.recoveredSourceMember = recoveredSourceMember;
            recoveredRedoKeys = new HashMap<String, Long>();
        }

        /**
         * Records one recovered event: the highest key is kept with Math.max, but the map simply
         * stores this event's key, replacing any earlier value for the UID. Example: events (A,5),
         * (B,9), (A,7) give lastRecoveredRedoKey 9 and map {A:7, B:9}.
         */
        public synchronized void watchRecoveredEvent(SyncPacket event) {
            lastRecoveredRedoKey = Math.max(event.getKey(), lastRecoveredRedoKey);
            recoveredRedoKeys.put(event.getUid(), event.getKey());

            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, "RecoveryValidator-" + recoveredSourceMember +
                        " recovered event : " + event.getUid() + " last target recovered redo-key: " + event.getKey());
            }
        }


        /**
         * A packet is finalized when its key is above the highest recovered key, or when no UIDs
         * remain to check. Example: with last key 9, packet 10 is finalized and packet 8 is not,
         * unless the map is empty.
         */
        public boolean isFinalizedEvent(IReplicationPacket event) {
            boolean isFinalized = event.getKey() > lastRecoveredRedoKey || recoveredRedoKeys.isEmpty();

            if (isFinalized && _logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, "RecoveryValidator-" + recoveredSourceMember +
                        " received finalized recovered redo-event: " + event.toString() +
                        " last recovered redo-key: " + lastRecoveredRedoKey);
            }

            return isFinalized;
        }

        /**
         * Removes each duplicate component from the composite packet in place, so that only the
         * surviving components are applied later. The whole packet counts as a duplicate only if
         * every component was removed.
         */
        private boolean isDuplicateEvent(CompositeReplicationPacket compositePacket) {
            Iterator<IReplicationPacket> iter = compositePacket.iterator();
            while (iter.hasNext()) {
                IReplicationPacket packet = iter.next();
                if (isDuplicateEvent(packet))
                    iter.remove();
            }

            return compositePacket.isEmpty();
        }

        /**
         * A packet is a duplicate only if its UID was recovered with the same or a higher key. A
         * higher key drops the UID from the map, so later events for that entry pass without the
         * check. Example: with {A:7}, key 6 is discarded and key 8 passes and removes A; an
         * unrecorded UID always passes.
         */
        private boolean isDuplicateEvent(IReplicationPacket event) {
            final Long lastUIDRedoKey = recoveredRedoKeys.get(event.getUid());

            if (lastUIDRedoKey != null) {
                if (event.getKey() <= lastUIDRedoKey) {
                    if (_logger.isLoggable(Level.FINE)) {
                        _logger.log(Level.FINE, new StringBuilder().append("RecoveryValidator-").append(recoveredSourceMember).append(" discarded already ").append("recovered event: ").append(event.getUid()).append(
                                " seq: ").append(event.getKey()).append(". lastRedoKey: ").append(lastUIDRedoKey).toString());
                    }
                    return true;
                }
                recoveredRedoKeys.remove(event.getUid());
            }

            return false;
        }

        public boolean isRecoveredSourceMember(String sourceMember) {
            return recoveredSourceMember.equals(sourceMember);
        }

        /**
         * True once every recovered UID has been cleared by a later event, or if none was
         * recorded.
         */
        public boolean isEmpty() {
            return recoveredRedoKeys.isEmpty();
        }

        public boolean isRecoveryProcessFinished() {
            return isRecoveryProcessFinished;
        }

        public void recoveryFinished() {
            isRecoveryProcessFinished = true;
        }
    }

    /**
     * Returns FINE when the key is at or below the value beginSession stored for the source, and
     * SEVERE when it is above that value or nothing is stored. Example: with 100 stored, a failure
     * on key 80 logs at FINE and one on key 120 logs at SEVERE.
     */
    private Level calcLogLevel(String sourceSpaceName, long packetKey) {
        Long lastPacket = _lastPacketMap.get(sourceSpaceName);
        return (lastPacket != null && packetKey <= lastPacket) ? Level.FINE : Level.SEVERE;
    }

    /**
     * Each method applies one operation to the engine and returns whether executeOperation must
     * record the packet key itself. It returns false when the engine call went through with
     * redoConf, and true when the operation was skipped or failed in a tolerated way. Exceptions
     * that are not caught here propagate to the caller.
     */
    private final class OperationConsumer {
        /**
         * Returns true without writing when the entry comes from a central database and the cache
         * policy is not 1. An entry that already exists is logged (not for central-database
         * packets) and also returns true.
         */
        boolean write(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf, Transaction txn)
                throws UnknownTypeException, UnusableEntryException, RemoteException,
                TransactionException {
            try {
                // entries replicated from a central DB are not written unless the cache policy is 1
                if (isReplicatedFromCentralDB(syncPacket) && getEngine().getCacheManager().getCachePolicy() != 1)
                    return true;
                else {
                    // redoConf is null when the packet is part of a composite transaction, so only
                    // a standalone write hands a confirmation to the engine.
                    getEngine().write(syncPacket.getValue(), txn, syncPacket.getDuration(), true /* fromReplication*/, redoConf, null /*sendContext*/);

                    return false;
                }
            } catch (EntryAlreadyInSpaceException ex) {
                Level logLevel = calcLogLevel(sourceSpaceName, syncPacket.getKey());
                if (_logger.isLoggable(logLevel) && !isReplicatedFromCentralDB(syncPacket)) {
                    _logger.log(logLevel, new StringBuilder().append("Wrong clustered space usage - \n Replicator: Failed to replicate Entry ").append(syncPacket.getClassName()).append(
                                    " from source space  [").append(sourceSpaceName).append("]").append("\n Reason: Write operation failed, entry with UID: ").append(
                                    ex.getUID()).append(" already exists in space [").append(m_SpaceMemberName).append("] space.").toString());
                }
            }

            return true;
        }

        /**
         * Removes the entry matching the packet's template, or matches by UID alone when the
         * packet carries no template. A take that hits a locked entry, a version conflict, a
         * missing entry or an interrupt is logged and returns true, so the key is still recorded.
         */
        boolean take(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf, Transaction txn)
                throws RemoteException, TransactionException, UnusableEntryException,
                UnknownTypeException {
            try {
                ITemplatePacket template = (ITemplatePacket) syncPacket.getValue();

                if (template != null)
                    getEngine().m_Directory.handleEntryType(template, false/*isClientCall*/);
                else {
                    // no template on the packet - take by uid only
                    template = TemplatePacketFactory.createUidPacket(syncPacket.getUid(), 0, false/*tryInsert*/);
                    // The UID-only template gets the packet's operation ID copied onto it, so the
                    // take keeps the ID it had at the source.
                    template.setOperationID(syncPacket.getOperationID());
                }

                // A take from an external data source with a template that has no class name is
                // skipped; returning true still records the key.
                if (isReplicatedFromExternalDB(syncPacket)
                        && template.getClassName() == null) {
                    if (_logger.isLoggable(Level.SEVERE)) {
                        //not replicate this read/take. in order to prevent a take operation on an empty
                        //	template which previously exists in target redolog.
                        _logger.severe("Wrong clustered space usage - \n When using an external data-source in conjunction with replication, verify that " +
                                "<external-data-source> is set to 'true' in cluster xml.");
                    }
                    return true;
                }

                // The take flag makes this read remove the entry; fromReplication and redoConf are
                // passed as for the other operations.
                AnswerPacket aPacket = getEngine().read(template, txn, 0, true /*take*/, true /*ifExistEntry*/,
                        null /*XtnEntry */, null /*context*/, false /* returnUID */, true/*fromReplication*/, redoConf, 16384);

                //check if there was a situation where we were expected to take an entry, but the entry
                //was locked due to transaction
                if (aPacket == null || aPacket.m_EntryPacket != null)
                    return false;

                // Reached when an answer packet came back without an entry packet, which this code
                // treats as an entry locked under a transaction.
                if (_logger.isLoggable(Level.SEVERE) && !isReplicatedFromCentralDB(syncPacket)) {
                    _logger.severe("Wrong clustered space usage - \n Replicator: Take operation failed Entry UID: "
                            + syncPacket.getUid() + " locked under transaction in target [" + m_SpaceMemberName + "] space.");
                }
                return true;
            } catch (EntryVersionConflictException ex) {
                Level logLevel = calcLogLevel(sourceSpaceName, syncPacket.getKey());

                // Version conflicts are logged only, and then fall through to return true.
                if (_logger.isLoggable(logLevel)) {
                    _logger.log(logLevel, new StringBuilder().append("Wrong clustered space usage - \n Replicator: Take operation (version=").append(
                                    ex.getClientVersionID()).append(") on Entry UID: ").append(syncPacket.getUid()).append(" (version=").append(ex.getSpaceVersionID()).append(")").append(
                                    "\n was rejected due to version conflict on target [").append(m_SpaceMemberName).append("] space.").toString());
                }
            } catch (EntryNotInSpaceException ex) {
                final Level logLevel = calcLogLevel(sourceSpaceName, syncPacket.getKey());

                if (_logger.isLoggable(logLevel)) {
                    // The message is logged only when no recovery is being validated, the
                    // replicator replicates the original state and the cache is not a central
                    // database. When the computed level is not loggable, the message is logged at
                    // FINE if that level is enabled.
                    if (_replRecoveryStatus == null && _replicator.getReplInfoHolder().isReplicateOriginalState() && !getEngine().getCacheManager().isCentralDB()) {
                        _logger.log(logLevel, "Wrong clustered space usage - \n Replicator: Take operation failed Entry [UID: " + syncPacket.getUid() +  ", SeqKey: " + syncPacket.getKey() + "]" + " doesn't exists in target [" + m_SpaceMemberName + "] space.");
                    }
                } else if (_logger.isLoggable(Level.FINE))
                    _logger.fine("Wrong clustered space usage - \n Replicator: Take operation failed Entry UID: " + syncPacket.getUid() + " doesn't exists in target [" + m_SpaceMemberName + "] space.");
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers up the stack still see it; the take
                // counts as not applied.
                Thread.currentThread().interrupt();
            }
            return true;
        }

        /**
         * Registers the packet's notify template with its UID, token and notify info; it always
         * returns false, so any failure surfaces only as an exception.
         */
        boolean notify(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf, Transaction txn)
                throws RemoteException, TransactionException, UnusableEntryException,
                UnknownTypeException {
            getEngine().notify((ITemplatePacket) syncPacket.getValue(), txn,
                    syncPacket.getDuration(), true, redoConf, syncPacket.getUid(), null, syncPacket.getTokenField(), syncPacket.getNotifyInfo());

            return false;
        }

        /**
         * Applies an update, or replays it as a take when the entry comes from a central database,
         * the cache policy is not 1 and the external database is not versioned.
         */
        boolean update(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf, Transaction txn)
                throws RemoteException, UnusableEntryException, UnknownTypeException, TransactionException {
            // The type of the carried entry is passed to the directory before either branch runs.
            getEngine().m_Directory.handleEntryType(syncPacket.getValue(), false);

            try {
                if (isReplicatedFromCentralDB(syncPacket) && getEngine().getCacheManager().getCachePolicy() != 1
                        && !getEngine().getCacheManager().isVersionedExternalDB()) {
                    // replicated as a take of the entry
                    IEntryPacket packet = syncPacket.getValue();
                    Object template = packet.getObject();
                    ITypeDesc typeDesc = getEngine().m_Directory.getTypeDescriptorByObject(template);
                    // Builds a full template from the entry's object, UID, field values, version,
                    // TTL and flags, so the take matches this exact entry.
                    ITemplatePacket templatePacket = TemplatePacketFactory.createFullPacket(template, packet.getUID(), typeDesc,
                            packet.getRequestType(), packet.getFieldValues(),
                            packet.getVersion(), packet.getTTL(), packet.isFifo(), packet.isTransient(), packet.isNoWriteLease());
                    templatePacket.setOperationID(packet.getOperationID());
                    // The packet's value is replaced by the template, so take reads it as an
                    // ITemplatePacket; the packet object itself is changed.
                    syncPacket.setValue(templatePacket);
                    return this.take(sourceSpaceName, syncPacket, redoConf, txn);
                } else {
                    // Returns false when the answer packet is null or carries an entry packet or a
                    // lease proxy. Any other answer is treated as a locked entry, logged, and
                    // returns true.
                    AnswerPacket aPacket = getEngine().updateOrWrite(new UpdateOrWriteContext(syncPacket.getValue(), syncPacket.getDuration(),
                                    0 /*timeout */, null /*templates*/, txn, null/*leaseContext*/, false /*newRouter*/,
                                    4096, false /*fromAPI*/, true /* fromReplication*/),
                            true /*newRouter*/, redoConf);

                    //if the update condition is met, but the entry is locked by a transaction, updateOrWriteEntry will
                    //return either operationPacket based on Entry Packet=null, but without the lease.
                    //if the update condition was not met after check, UpdateRegistration will be applied, which will
                    //return an ErrorCode from updateOrWriteEntry, this will cause operationPacket to be returned with
                    //lease=null and also entry packet=null. so it is clear now what indicates whether replication can
                    //proceed or not.
                    if (aPacket == null || aPacket.m_EntryPacket != null || aPacket.m_leaseProxy != null)
                        return false;

                    if (_logger.isLoggable(Level.SEVERE) && !isReplicatedFromCentralDB(syncPacket)) {
                        _logger.severe("Wrong clustered space usage - \n Replicator: Update operation failed Entry UID: "
                                + syncPacket.getUid() + " locked under transaction in target [" + m_SpaceMemberName + "] space.");
                    }
                    return true;
                }
            } catch (EntryVersionConflictException ex) {
                // Version conflicts are logged at calcLogLevel and then return true, as in take.
                Level logLevel = calcLogLevel(sourceSpaceName, syncPacket.getKey());
                if (_logger.isLoggable(logLevel)) {
                    _logger.log(logLevel, new StringBuilder().append("Wrong clustered space usage - \n Replicator: Update operation (version=").append(
                                    ex.getClientVersionID()).append(") on Entry UID: ").append(syncPacket.getUid()).append(" (version=").append(ex.getSpaceVersionID()).append(")").append(
                                    "\n was rejected due to version conflict on target [").append(m_SpaceMemberName).append("] space.").toString());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            return true;
        }

        /**
         * Handles LEASE_EXPIRATION by cancelling the entry's lease by UID, class name and object
         * type. An unknown lease is logged as a warning and returns true, so the key is still
         * recorded.
         */
        boolean cancelLease(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) {
            try {
                getEngine().m_LeaseManager.cancel(syncPacket.getUid(), syncPacket.getClassName(), syncPacket.getObjectType(), true, redoConf);
            } catch (UnknownLeaseException ex) {
                if (_logger.isLoggable(Level.WARNING)) {
                    _logger.log(Level.WARNING, new StringBuilder().append("Replicator: ").append(ex.getClass().getName()).append(". Failed to cancel Entry lease: ").append(syncPacket.getClassName()).append(
                            " UID: ").append(syncPacket.getUid()).append(" ObjectType: ").append(syncPacket.getObjectType()).append(" in target [").append(m_SpaceMemberName).append("] space.").append(
                            "\nThis entry might be already expired or canceled.").toString());
                }

                return true;
            }

            return false;
        }

        /**
         * Handles EXTEND_LEASE by renewing the lease for the packet's duration; an unknown lease
         * is handled as in cancelLease.
         */
        boolean renewLease(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) {
            try {
                getEngine().m_LeaseManager.renew(syncPacket.getUid(), syncPacket.getClassName(), syncPacket.getObjectType(),
                        syncPacket.getDuration(), true, redoConf);
            } catch (UnknownLeaseException ex) {
                if (_logger.isLoggable(Level.WARNING)) {
                    _logger.log(Level.WARNING,
                            new StringBuilder().append("Replicator: ").append(ex.getClass().getName()).append(". Failed to renew Entry lease: ").append(syncPacket.getClassName()).append(
                                    " UID: ").append(syncPacket.getUid()).append(" ObjectType: ").append(syncPacket.getObjectType()).append(" in target [").append(m_SpaceMemberName).append("] space.").append(
                                    "\nThis entry might be already expired or canceled.").toString());
                }

                return true;
            }

            return false;
        }

        private boolean isReplicatedFromCentralDB(
                IReplicationPacket syncPacket) {
            // A central-database packet must first count as external: the cache uses an external
            // database and the packet is not transient.
            return isReplicatedFromExternalDB(syncPacket) && getEngine().getCacheManager().isCentralDB();
        }

        private boolean isReplicatedFromExternalDB(IReplicationPacket syncPacket) {
            // Transient packets never count as coming from the external database, whatever the
            // cache setting.
            return getEngine().getCacheManager().isCacheExternalDB() && !syncPacket.isTransient();
        }
    }

    /**
     * Visitor created for each packet in consumeSyncPacket. _txn stays null for a lone SyncPacket,
     * so executeOperation uses its non-transactional path. It is set only when a composite packet
     * is visited.
     */
    private final class ReplicationPacketConsumer implements IReplicationPacketVisitor {
        private final Context _context;
        private final String _sourceSpaceMemberName;
        private Transaction _txn;

        private ReplicationPacketConsumer(Context context, String sourceSpaceMemberName) {
            this._context = context;
            this._sourceSpaceMemberName = sourceSpaceMemberName;
        }

        @Override
        public void visit(SyncPacket packet) throws Exception {
            executeOperation(_sourceSpaceMemberName, packet, _txn, _context);
        }

        @Override
        public void visit(CompositeReplicationPacket packet) throws Exception {
            // One transaction with a Long.MAX_VALUE lease covers every component of the composite,
            // so all of them are applied through it.
            _txn = TransactionFactory.create(_transactionManager, Long.MAX_VALUE).transaction;
            try {
                for (IReplicationPacket component : packet)
                    component.accept(this);
                // After the commit the composite's own key is recorded once, because
                // executeOperation skips that step for components run under a transaction.
                commit();
                getEngine().getCacheManager().updateLastPacketProcessed(_context,
                        _sourceSpaceMemberName, packet.getKey(),
                        packet.isTransient(), false /* bulk */);
            } catch (Exception ex) {
                // On any failure the transaction is aborted before the exception is rethrown, so
                // the components' work is rolled back together and no key is recorded.
                abort();
                throw ex;
            }
        }

        private void commit() throws UnknownTransactionException, CannotCommitException,
                RemoteException {
            // The commit runs between setInitializer and unsetInitializer, the same bracket used
            // when the transaction manager is created.
            SpaceInitializationIndicator.setInitializer();
            _txn.commit();
            SpaceInitializationIndicator.unsetInitializer();
        }

        /**
         * Exceptions from abort are swallowed, so the caller sees the exception that caused the
         * abort rather than one from the abort itself.
         */
        private void abort() {
            if (_txn != null) {
                SpaceInitializationIndicator.setInitializer();
                try {
                    _txn.abort();
                } catch (
                        Exception abortEx)
                {
                }
                SpaceInitializationIndicator.unsetInitializer();
            }
        }
    }

    private final OperationConsumer _operationConsumer = new OperationConsumer();
    public RecoveryValidator _replRecoveryStatus = null;
    /**
     * Per source group, the highest key received in unbroken order. beginSession seeds it for
     * primaries, removeDuplicateSyncPackets advances it, and replicateAsync sets it back when
     * packets were not consumed.
     */
    private ConcurrentMap<String, AtomicLong> _lastReceivedSyncPacketMap = new ConcurrentHashMap<String, AtomicLong>();

    /**
     * Takes the engine and member name from the replicator and creates the local transaction
     * manager between the initializer calls. It then builds the synchronous consumer, passing this
     * target to it.
     */
    public ReplicationTarget(ClusterPolicy clusterPolicy, IReplicator replicator) throws RemoteException {
        _replicator = replicator;
        m_Engine = replicator.getEngine();
        m_SpaceMemberName = getEngine().m_JSpaceImpl.getServiceName();

        SpaceInitializationIndicator.setInitializer();
        _transactionManager = LocalTransactionManager.getInstance(getEngine().m_JSpaceImpl.getSingleProxy());
        SpaceInitializationIndicator.unsetInitializer();

        _syncReplicationConsumer = new SyncReplicationConsumer(clusterPolicy, this);
        _marshConvertorPool = new ResourcePool<MarshObjectConvertor>(AnnotatedMarshObjectConvertor.getFactory(),
                0, 100);
    }

    /**
     * Engine-only variant: _replicator and _syncReplicationConsumer stay null, and only the
     * transaction manager and the convertor pool are set up.
     */
    public ReplicationTarget(SpaceEngine engine) throws RemoteException {
        m_Engine = engine;
        m_SpaceMemberName = getEngine().m_JSpaceImpl.getServiceName();

        SpaceInitializationIndicator.setInitializer();
        _transactionManager = LocalTransactionManager.getInstance(getEngine().m_JSpaceImpl.getSingleProxy());
        SpaceInitializationIndicator.unsetInitializer();

        _marshConvertorPool = new ResourcePool<MarshObjectConvertor>(AnnotatedMarshObjectConvertor.getFactory(),
                0, 100);
    }

    public RecoveryValidator getRecoveryValidator() {
        return _replRecoveryStatus;
    }

    /**
     * Creates the validator on the first call. A call for the same source returns the existing
     * one; a call for a different source throws until the field is cleared. Example: after a call
     * for "m1", another "m1" call returns the same object and an "m2" call throws.
     */
    public RecoveryValidator constructAndGetRecoveryValidator(String sourceMember) {
        if (_replRecoveryStatus == null) {
            _replRecoveryStatus = new RecoveryValidator(sourceMember);
        } else if (!_replRecoveryStatus.isRecoveredSourceMember(sourceMember)) {
            throw new ReplicationInternalSpaceException("Failed to construct Replication RecoveryValidator."
                    + " Reason: Was an attempt to construct replication recovery-validator for source member: "
                    + sourceMember + " where the replication recovery status was already constructed and hasn't reseted for : "
                    + _replRecoveryStatus.recoveredSourceMember);
        }

        return _replRecoveryStatus;
    }


    /**
     * Returns true only when a validator exists for this source, recovery has finished, the packet
     * is not finalized and the packet is a duplicate. The first finalized packet clears the
     * validator, so later packets from the source skip these checks.
     */
    private boolean isDuplicateFromRecovery(String sourceSpaceName,
                                            IReplicationPacket syncPacket) {
        // Setting this system property to "true" turns duplicate filtering off; it is read on
        // every call.
        if(System.getProperty("com.gs.replication.disable-duplicate-filtering", "false").equals("true"))
            return false;

        // The field is copied to a local so that the checks below all use one validator, even if
        // the field is changed or cleared meanwhile.
        RecoveryValidator recoveryValidator = _replRecoveryStatus;
        if (recoveryValidator != null && recoveryValidator.isRecoveredSourceMember(sourceSpaceName)) {
            if (!recoveryValidator.isRecoveryProcessFinished()) {
                throw new ReplicationInternalSpaceException("\n Replicator : " + "[" + m_SpaceMemberName +
                        "] received replication from recoverable space: [" + sourceSpaceName + "] while the recovery " +
                        "process still hasn't finished.");
            } else if (!recoveryValidator.isFinalizedEvent(syncPacket)) {
                if (syncPacket.getOperation() == ReplicationOperationType.TRANSACTION) {
                    // TRANSACTION packets are cast to CompositeReplicationPacket, and their
                    // duplicate components are removed before the remainder is applied.
                    return recoveryValidator.isDuplicateEvent((CompositeReplicationPacket) syncPacket);
                } else {
                    //the packet is a duplicate if its uid was already recovered with the same or a later key
                    return recoveryValidator.isDuplicateEvent(syncPacket);
                }
            } else {
                //un-set the 'recoveredRedoKeys' validator object
                _replRecoveryStatus = null;
            }
        }

        return false;
    }

    /**
     * Returns false without applying anything when the session ID is missing or stale, or when the
     * packet is a recovery duplicate, and true after it is applied. An UnknownTypeException is
     * rethrown; every other exception is logged at SEVERE and passed to
     * JSpaceUtilities.throwReplicationInternalSpaceException.
     */
    public boolean consumeSyncPacket(Context context, String sourceSpaceMemberName, IReplicationPacket syncPacket, long sessionID) throws UnknownTypeException {
        Long currentSessionID = _sourceSpacesSession.get(sourceSpaceMemberName);
        if (currentSessionID == null || currentSessionID != sessionID)
            return false;

        if (isDuplicateFromRecovery(sourceSpaceMemberName, syncPacket))
            return false;

        try {
            IReplicationPacketVisitor replicationPacketVisitor = new ReplicationPacketConsumer(context, sourceSpaceMemberName);
            syncPacket.accept(replicationPacketVisitor);
        } catch (UnknownTypeException ex) {
            // The failing packet is attached to the exception so the caller knows which packet to
            // request again in full.
            ex.setCauseEvent(syncPacket);

            //Important: throw unknownTypeException because partial metadata
            //may have been transferred and in that case it can be found when a full packet in requested
            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, "Replicator: " + m_SpaceMemberName + " made an attempt to consume partial" +
                        " meta-data packet: [" + ex.getUnknownClassName() + "] from [" + sourceSpaceMemberName + "]. " +
                        "Full packet will be requested.", ex);
            }
            throw ex;
        } catch (SAException ex) {
            String errorMsg = "Replicator: " + m_SpaceMemberName + " Catch unexpected error on consuming replication-event" +
                    " from [" + sourceSpaceMemberName + "]. " + syncPacket.toString();
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);
            JSpaceUtilities.throwReplicationInternalSpaceException(errorMsg, ex);
        } catch (TransactionException ex) {
            String errorMsg = "Replicator: " + m_SpaceMemberName + " Catch unexpected error on consuming replication-event " + syncPacket + " from [" + sourceSpaceMemberName + "]. ";
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);
            JSpaceUtilities.throwReplicationInternalSpaceException(errorMsg, ex);
        } catch (UnusableEntryException ex) {
            String errorMsg = "Replicator: " + m_SpaceMemberName + " Catch unexpected error on consuming replication-event " + syncPacket + " from [" + sourceSpaceMemberName + "]. ";
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);
            JSpaceUtilities.throwReplicationInternalSpaceException(errorMsg, ex);
        } catch (Exception ex) {
            String errorMsg = "Replicator: " + m_SpaceMemberName + " Catch unexpected error on consuming replication-event " + syncPacket + " from [" + sourceSpaceMemberName + "]. ";
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);
            JSpaceUtilities.throwReplicationInternalSpaceException(errorMsg, ex);
        }

        return true;
    }

    /**
     * Runs the input filter, then dispatches on the operation type. It records the packet key as
     * processed only when the consumer returned true and no transaction is active; under a
     * transaction the key is recorded once after commit by ReplicationPacketConsumer.
     */
    public void executeOperation(String sourceSpaceMemberName, SyncPacket syncPacket,
                                 Transaction txn, Context context)
            throws UnknownTypeException, UnusableEntryException, RemoteException,
            TransactionException, SAException {
        // RedoConfirmation is needed only for a single operation outside a transaction,
        // to update the LCR after the event was executed
        RedoConfirmation redoConf = txn != null ? null : new RedoConfirmation(sourceSpaceMemberName, syncPacket.getKey(), 0);

        boolean isUpdateLastPacket = false;
        // DISCARD packets bypass the input filter; every other operation passes through it before
        // being applied.
        if (syncPacket.getOperation() != ReplicationOperationType.DISCARD)
            _replicator.getFilterManager().invokeReplicationInputFilter(sourceSpaceMemberName, syncPacket);

        // An operation type not listed below leaves isUpdateLastPacket false, so nothing is
        // recorded for it here.
        switch (syncPacket.getOperation()) {
            case WRITE:
                isUpdateLastPacket = _operationConsumer.write(sourceSpaceMemberName, syncPacket, redoConf, txn);
                break;
            case NOTIFY:
                isUpdateLastPacket = _operationConsumer.notify(sourceSpaceMemberName, syncPacket, redoConf, txn);
                break;
            case TAKE:
                isUpdateLastPacket = _operationConsumer.take(sourceSpaceMemberName, syncPacket, redoConf, txn);
                break;
            case UPDATE:
                isUpdateLastPacket = _operationConsumer.update(sourceSpaceMemberName, syncPacket, redoConf, txn);
                break;
            case LEASE_EXPIRATION:
                isUpdateLastPacket = _operationConsumer.cancelLease(sourceSpaceMemberName, syncPacket, redoConf);
                break;
            case EXTEND_LEASE:
                isUpdateLastPacket = _operationConsumer.renewLease(sourceSpaceMemberName, syncPacket, redoConf);
                break;
            case DISCARD:
                // A RedoLogCapacityEvent records nothing, while any other DISCARD packet records
                // its key even though nothing is applied.
                if (syncPacket instanceof RedoLogCapacityEvent) {
                    // perform nothing here
                } else
                    isUpdateLastPacket = true;
                break;
        }

        //update lastPacketProcessed param in redoFile and SA buffer only for un-dummy packets.
        // in order to update non-dummy packets processed
        if (isUpdateLastPacket && txn == null /* txn does not update ldc immediately*/)
            getEngine().getCacheManager().updateLastPacketProcessed(context,
                    sourceSpaceMemberName,
                    syncPacket.getKey(), syncPacket.isTransient(),
                    false/*bulk update*/);
    }

    /**
     * Synchronous path for a single packet. The boolean result of consumeSyncPacket is ignored, so
     * a stale session or a duplicate is dropped silently. UnknownTypeException passes through
     * unchanged; any other failure is logged and wrapped in SyncReplicationException.
     */
    public void consumeSyncEvent(String sourceSpaceMemberName,
                                 IReplicationPacket syncPacket, long sessionID)
            throws SyncReplicationException,
            UnknownTypeException {
        Context context = null;
        try {
            // A cache context is taken only when the storage adapter is not memory-only; otherwise
            // null is passed down.
            if (!getEngine().getCacheManager().m_IsMemorySA) // HA mangager no need to get context
                context = getEngine().m_CacheContextFactory.getCacheContext();

            _replicator.isReplicatorMemberActive(sourceSpaceMemberName);
            consumeSyncPacket(context, sourceSpaceMemberName, syncPacket, sessionID);
        } catch (UnknownTypeException ex) {
            throw ex;
        } catch (Exception ex) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, "Failed to perform Sync-Replication to " + m_SpaceMemberName + " member. ", ex);
            throw new SyncReplicationException("Failed to perform Sync-Replication to " + m_SpaceMemberName + " member : " + ex.getMessage(), ex);
        } finally {
            // The context is always freed; a failure to free it is logged at FINE and not
            // rethrown.
            if (context != null)
                try {
                    getEngine().m_CacheContextFactory.freeCacheContext(context);
                } catch (SAException e) {
                    if (_logger.isLoggable(Level.FINE))
                        _logger.log(Level.FINE, "Failed to freeCacheContext() for " + sourceSpaceMemberName + " member", e);
                }
        }
    }


    /**
     * Registers the session before anything else, replacing any earlier ID for the source, so the
     * new ID applies even if the rest fails. It then returns the redo confirmation telling the
     * source where this target's processing stands. An SAException is rethrown as a
     * RemoteException.
     */
    public RedoConfirmation beginSession(String sourceSpaceMemberName,
                                         String sourceMemberGroupName,
                                         long sessionID,
                                         boolean reInit,
                                         long lastRedoKey,
                                         boolean isPrimary,
                                         long lastConfirmedKey,
                                         boolean fromSyncReplication) throws RemoteException {
        if (_logger.isLoggable(Level.FINE)) {
            _logger.fine(new StringBuilder()
                    .append("Member: [").append(sourceSpaceMemberName).append("] begins session with space: [")
                    .append(m_SpaceMemberName).append("]").append("\n sourceMemberGroupName: ")
                    .append(sourceMemberGroupName).append("\n sessionID: ").append(sessionID)
                    .append("\n reInit: ").append(reInit).append("\n lastPacket: ").append(lastRedoKey)
                    .append("\n isPrimary: ").append(isPrimary).append("\n")
                    .toString());
        }
        Long previousSession = _sourceSpacesSession.put(sourceSpaceMemberName, sessionID);
        if (isPrimary) {
            // For a primary the group's last-received key is reset to lastConfirmedKey. Example:
            // with 500, removeDuplicateSyncPackets then drops keys up to 500 for that group.
            _lastReceivedSyncPacketMap.put(sourceMemberGroupName, new AtomicLong(lastConfirmedKey));
        }
        Context context = null;
        try {
            context = getEngine().m_CacheContextFactory.getCacheContext();
            // reInit resets the source's last processed key to 0 in a bulk update before the
            // confirmation is read.
            if (reInit)
                getEngine().getCacheManager().updateLastPacketProcessed(context,
                        sourceSpaceMemberName, 0, false /*transient*/, true /* bulk*/);

            RedoConfirmation redoConf = getEngine().getCacheManager().getRedoConfirmation(context, sourceSpaceMemberName);
            if (fromSyncReplication && _replicator.getReplInfoHolder().isReliable()) {
                // do not confirm beyond the last key in the redo log
                redoConf = new RedoConfirmation(redoConf);
                // Example: 120 processed but the redo log ends at 100, so the confirmation reports
                // 100.
                redoConf.m_LastKeyProcessed = Math.min(redoConf.m_LastKeyProcessed,
                        getEngine().getCacheManager().getLastPacketNumberFromRedoLog());
            }
            // The source's last key is kept only when this target has processed nothing; otherwise
            // 0 is stored, so that only keys at or below 0 are logged at FINE. A value stored by
            // an earlier session is replaced.
            if ((lastRedoKey != 0) && redoConf.m_LastKeyProcessed <= 0)
                _lastPacketMap.put(sourceSpaceMemberName, lastRedoKey);
            else
                _lastPacketMap.put(sourceSpaceMemberName, 0L);

            // A repeated session from the same source clears its recovery validator, so duplicate
            // filtering from an earlier recovery no longer applies.
            if (previousSession != null) {
                //a previous session exists - reset the recovery status of this source
                if (_replRecoveryStatus != null && _replRecoveryStatus.recoveredSourceMember.equals(sourceSpaceMemberName))
                    _replRecoveryStatus = null;
            }

            redoConf.setExternalDatabase(getEngine().getCacheManager().isCacheExternalDB());

            // After the session is set up, the channel to the source is reconnected unless it is
            // temporarily disconnected.
            checkConnection(sourceSpaceMemberName);

            return redoConf;
        } catch (SAException ex) {
            throw new RemoteException("Failed to getRedoConfirmation for source: " + sourceSpaceMemberName, ex);
        } finally {
            freeContext(context);
        }
    }

    /**
     * Removes packets whose key is at or below the group's last received key and changes the list
     * in place. The counter advances only when a packet's key is exactly one above it, because
     * compareAndSet expects key - 1. Example: counter 10 and keys 9, 11, 12, 14: 9 is removed, the
     * counter moves to 11 and then 12, and 14 stays in the list while the counter stays 12.
     */
    protected void removeDuplicateSyncPackets(List<IReplicationPacket> inputSyncPackets, String groupName) {
        Iterator<IReplicationPacket> packets = inputSyncPackets.iterator();
        AtomicLong lastReceivedSyncPacket = getLastReceivedSyncPacketKey(groupName);

        while (packets.hasNext()) {
            IReplicationPacket packet = packets.next();

            if (packet.getKey() <= lastReceivedSyncPacket.get())
                // We already received and processed this key.
                packets.remove();
            else
                lastReceivedSyncPacket.compareAndSet(packet.getKey() - 1, packet.getKey()); // Update seen-packet-key
        }
    }

    /**
     * Creates a zero counter for a new group with putIfAbsent; if another thread won the race, its
     * counter is used, so every caller shares one AtomicLong per group.
     */
    protected AtomicLong getLastReceivedSyncPacketKey(String groupName) {
        AtomicLong lastSyncKey = _lastReceivedSyncPacketMap.get(groupName);
        if (lastSyncKey == null) {
            lastSyncKey = new AtomicLong();
            AtomicLong prev = _lastReceivedSyncPacketMap.putIfAbsent(groupName, lastSyncKey);
            if (prev != null)
                lastSyncKey = prev;
        }

        return lastSyncKey;
    }


    /**
     * Does nothing when no channel is known for the member; otherwise it reconnects unless the
     * channel is in TEMPORARY_DISCONNECTED state.
     */
    public void checkConnection(String memberName) {
        // get currently known proxy for memberName
        IReplicationChannel targetChannel = getReplicationChannel(memberName);
        // reconnect unless the channel is temporarily disconnected
        if (targetChannel != null
                && targetChannel.getState() != IReplicationChannel.State.TEMPORARY_DISCONNECTED)
        {
            targetChannel.reconnect();
            return;
        }
    }

    @Override
    public void handleConfirmedRemoteSyncPackets(
            AbstractReplicationChannel.SpaceNameAndKey[] ackSpacesNameAndKey, String sourceSpaceName,
            long sessionID) throws RemoteException {
        // Checks the space state before anything else; acknowledgements from a stale session are
        // then dropped.
        getEngine().m_JSpaceImpl.checkState(false, true);

        Long currentSessionID = _sourceSpacesSession.get(sourceSpaceName);
        if (currentSessionID == null || currentSessionID != sessionID)
            return;

        // relevant only for backup space in reliable async replication
        if (_replicator.getReplInfoHolder().isBackup() && _replicator.getReplInfoHolder().isReliableAsyncRepl()) {
            Context context = null;
            try {
                long redoLogKey = getEngine().getCacheManager().getLastPacketNumberFromRedoLog();
                context = getEngine().m_CacheContextFactory.getCacheContext();
                for (AbstractReplicationChannel.SpaceNameAndKey ackSpaceNameAndKey : ackSpacesNameAndKey) {
                    if (redoLogKey >= ackSpaceNameAndKey.key) {
                        getEngine().getCacheManager().handleConfirmedSyncPackets(context, ackSpaceNameAndKey.spaceName, ackSpaceNameAndKey.key, false /* mandatory */);
                    }
                }
            } catch (SAException e) {
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, "cant handle confirmed sync packets in redoLog", e);
            } finally {
                freeContext(context);
            }
        }
    }

    /**
     * Returns the key of the last packet consumed in this batch, or the group's earlier counter if
     * none was consumed. When reliable, duplicates are removed first. In the finally block, if
     * that key is below the batch's last key, the counter is set back so unconsumed packets are
     * accepted again. Example: counter 10 and keys 11, 12, 13, where only 11 is consumed: dedupe
     * moves the counter to 13, it is reset to 11, and 11 is returned.
     */
    @Override
    public long replicateAsync(List<IReplicationPacket> inputSyncPackets,
                               String sourceSpaceMemberName,
                               String sourceMemberGroupName,
                               long sessionID) throws RemoteException, UnknownTypeException {
        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Incoming asyncReplication: [" + sourceSpaceMemberName
                    + "] " + inputSyncPackets + ", sourceMemberGroupName=" + sourceMemberGroupName
                    + " sessionID=" + sessionID);

        Context context = null;
        _replicator.isReplicatorMemberActive(sourceSpaceMemberName);
        // Read before duplicate removal advances the counter, so a batch with nothing consumed
        // reports the key seen before this call.
        long lastSuccessulSyncPacket = getLastReceivedSyncPacketKey(sourceMemberGroupName).get();

        if (_replicator.getReplInfoHolder().isReliable())
            removeDuplicateSyncPackets(inputSyncPackets, sourceMemberGroupName);

        try {
            if (!getEngine().getCacheManager().m_IsMemorySA) // HA mangager no need to get context
                context = getEngine().m_CacheContextFactory.getCacheContext();

            for (IReplicationPacket syncPacket : inputSyncPackets) {
                // A packet refused for a stale session or as a recovery duplicate does not advance
                // lastSuccessulSyncPacket.
                if (consumeSyncPacket(context, sourceSpaceMemberName, syncPacket, sessionID))
                    lastSuccessulSyncPacket = syncPacket.getKey();
            }

        } catch (SAException ex) {
            String errorMsg = "AsyncReplicator: " + m_SpaceMemberName + " Catch unexpected error on consuming replication-events" +
                    " from [" + sourceSpaceMemberName + "]";
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);
            // Only the context request throws SAException here; it is logged and rethrown as
            // ReplicationInternalSpaceException, and the finally block still adjusts the counter.
            throw new ReplicationInternalSpaceException(errorMsg);
        } finally {
            // A batch emptied by duplicate removal leaves the counter where
            // removeDuplicateSyncPackets put it.
            if (!inputSyncPackets.isEmpty()) {
                IReplicationPacket lastSyncPacket = inputSyncPackets.get(inputSyncPackets.size() - 1);
                if (lastSuccessulSyncPacket < lastSyncPacket.getKey()) {
                    getLastReceivedSyncPacketKey(sourceMemberGroupName).set(lastSuccessulSyncPacket);
                }
            }
            freeContext(context);
        }

        if (_logger.isLoggable(Level.FINER))
            _logger.finer("AsyncReplication result: [" + sourceSpaceMemberName
                    + "] lastProcessedKey=" + lastSuccessulSyncPacket);

        return lastSuccessulSyncPacket;
    }

    /**
     * A null context is ignored, and a failure to free the context is swallowed.
     */
    private void freeContext(Context context) {
        if (context != null)
            try {
                getEngine().m_CacheContextFactory.freeCacheContext(context);
            } catch (SAException ex) {
            }
    }

    /**
     * Runs only when a stub was exported. The stub reference is cleared even when unexport fails,
     * so getStub will export a fresh one.
     */
    protected synchronized void unexportStub() {
        if (m_ReplicatorStub != null) {
            try {
                getEngine().m_StubHandler.unexportObject(this, true /*force*/);
            } catch (Exception ex) {
                if (_logger.isLoggable(Level.FINE))
                    _logger.log(Level.FINE, m_SpaceMemberName + " Failed to disable stub - Caught exception", ex);
            }
            m_ReplicatorStub = null;
        }
    }

    /**
     * Runs once: it destroys the local transaction manager and unexports the stub. Sessions and
     * recovery state are left in place.
     */
    public synchronized void close() {
        if (m_Closing)
            return;

        m_Closing = true;
        if (_transactionManager instanceof LocalTransactionManager) {
            ((LocalTransactionManager) _transactionManager).destroy();
        }

        unexportStub();
    }

    /**
     * Export ReplicationTarget stub
     */
    public synchronized IReplicationTarget getStub() {
        // The first successful export is cached and returned by every later call until
        // unexportStub clears it; a failed export is logged at FINE and rethrown as a
        // RuntimeException.
        if (m_ReplicatorStub != null)
            return m_ReplicatorStub;

        try {
            m_ReplicatorStub = (IReplicationTarget) getEngine().m_StubHandler.exportObject(this);
        } catch (Exception ex) {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, m_SpaceMemberName + " Failed to create stub - Caught exception", ex);
            throw new RuntimeException("Failed to export Replicator stub : " + ex.getMessage(), ex);
        }

        return m_ReplicatorStub;
    }

    // Recovery
    //----------------------------------------------------------------------
    public void initKeys(String sourceMember,
                         long todoQueueInitKey,
                         long redoLogInitKey,
                         long replSessionID)
            throws RemoteException, ReplicationException {
        ReplicationTodoQueueManager replTodoQueue = _syncReplicationConsumer.getReplicationTodoQueue();
        TodoQueueConsumerProcessor queueProcessor = replTodoQueue.getTodoQueueProcessor(sourceMember);
        queueProcessor.setTodoQueueInitKey(todoQueueInitKey, replSessionID);
        if (redoLogIsManagedForAsyncTargets()) {
            Context context = null;
            try {
                context = getEngine().m_CacheContextFactory.getCacheContext();
                getEngine().getCacheManager().initRedoLog(context, redoLogInitKey); //for backup
            } catch (SAException ex) {
                _logger.log(Level.WARNING, "cant init redo log", ex);
            } catch (ClosedResourceException ex) {
                _logger.log(Level.WARNING, "cant init redo log", ex);
            } finally {
                freeContext(context);
            }
        }
    }

    public void setHeartBeatHandler(String sourceMember,
                                    IHeartBeatHandler handler)
            throws RemoteException, ReplicationException {
        ReplicationTodoQueueManager replTodoQueue = _syncReplicationConsumer.getReplicationTodoQueue();
        replTodoQueue.setReplicationHandler(sourceMember, handler);
    }

    @Override
    public void replicateOneWay(byte[] replEvent) throws RemoteException {
        try {
            replicate(replEvent);
        } catch (ReplicationFilterException ex) {
            //replicationFilter has problems. log error
            _logger.log(Level.SEVERE, "repl-rec-ack : replication filter error.", ex);
        } catch (ReplicationException e) {
            _logger.log(Level.FINE, "rec-ack replication caught exception.", e);
        } catch (Exception e) {
            /** should catch exception to avoid failing the repl src since this a rec-ack mechanism.*/
            _logger.log(Level.SEVERE, "InternalError: Caught Exception from rec-ack replication. " +
                    "This exception supposed to be sent via HEARTBEAT!", e);
        }
    }

    @Override
    public void replicateOneWay(MarshObject replEvent) throws RemoteException {
        try {
            replicate(replEvent);
        } catch (ReplicationFilterException ex) {
            //replicationFilter has problems. log error
            _logger.log(Level.SEVERE, "repl-rec-ack : replication filter error.", ex);
        } catch (ReplicationException e) {
            _logger.log(Level.FINE, "rec-ack replication caught exception.", e);
        } catch (Exception e) {
            /** should catch exception to avoid failing the repl src since this a rec-ack mechanism.*/
            _logger.log(Level.SEVERE, "InternalError: Caught Exception from rec-ack replication. " +
                    "This exception supposed to be sent via HEARTBEAT!", e);
        }
    }

    /**
     * PAdaptor Usage
     * Consumes multicasts that are just being received or were missed.
     *
     * @param replEvent serialized multicast event
     * @return last-processed key.
     */
    public long replicate(byte[] replEvent) throws TodoQueueInitException, RemoteException,
            MissedSequencePacketException, UnknownTypeException, ReplicationException {
        // A deserialization failure becomes an InternalSpaceException; the decoded event then goes
        // to consumePAdaptorEvent, whose key is returned.
        MulticastEvent multEvent;
        try {
            multEvent = MulticastEvent.deserializeEvent(replEvent);
        } catch (Exception ex) {
            throw new InternalSpaceException("Failed to retrieve MulticastEvent from byte-stream.", ex);
        }

        return _syncReplicationConsumer.consumePAdaptorEvent(multEvent);
    }

    /**
     * @param replEvent marshalled replication event
     * @return last-processed key.
     */
    public long replicate(MarshObject replEvent) throws TodoQueueInitException, RemoteException,
            MissedSequencePacketException, UnknownTypeException, ReplicationException {
        MarshalReplEvent replInvokeObj = null;

        //get unmarshalled data from MarshObject
        MarshObjectConvertor marshConv = _marshConvertorPool.getResource();
        //use only one MarshObjectConvertor obj at a time
        try {
            replInvokeObj = (MarshalReplEvent) marshConv.getObject(replEvent);
        } catch (Exception ex) {
            throw new InternalSpaceException("Failed to retrieve Replication Event from MarshObject.", ex);
        } finally {
            _marshConvertorPool.freeResource(marshConv);
        }

        // The event's isCompletionEvent flag is passed in the isMissedPackets position of the list
        // overload.
        return replicate(replInvokeObj.sourceMember, replInvokeObj.replEvent,
                replInvokeObj.isCompletionEvent, replInvokeObj.replSessionID);
    }


    /**
     * One-way variant for packet lists, sent with isMissedPackets false. Errors are logged with
     * the source name and never rethrown; unexpected exceptions are logged at SEVERE with the
     * event list but without the exception.
     */
    public void replicateOneWay(String srcMemberName,
                                List<IReplicationPacket> syncEvent,
                                long eventSessionID)
            throws RemoteException {
        try {
            replicate(srcMemberName, syncEvent, false /*isMissedPackets*/, eventSessionID);
        } catch (ReplicationFilterException ex) {
            //replicationFilter has problems. log error
            _logger.log(Level.SEVERE, "replication rec-ack : replication filter error. " +
                    "The event received from sourceMember: " + srcMemberName, ex);
        } catch (ReplicationException e) {
            _logger.log(Level.FINE, "replication rec-ack caught exception from source: " + srcMemberName, e);
        } catch (Exception e) {
            _logger.severe("InternalError: Caught Exception from rec-ack replication. Source: "
                    + srcMemberName + " this exception supposed to be sent via HEARTBEAT! Event: " + syncEvent);
        }
    }


    /**
     * @param syncPacketList replicated packets
     * @return last-processed key.
     */
    public long replicate(String srcMemberName, List<IReplicationPacket> syncPacketList,
                          boolean isMissedPackets, long eventSessionID)
            throws TodoQueueInitException, MissedSequencePacketException,
            UnknownTypeException, ReplicationException {
        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Incoming replication: [" + srcMemberName + "] " + syncPacketList
                    + ", isMissedPackets=" + isMissedPackets
                    + " eventSessionID=" + eventSessionID);

        // The synchronous consumer does the work; this method only logs at FINER and returns the
        // key it reports.
        long lastProcessedKey = _syncReplicationConsumer.processReplicationEvent(srcMemberName,
                syncPacketList,
                isMissedPackets, eventSessionID);

        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Replication result: [" + srcMemberName + "] lastProcessedKey="
                    + lastProcessedKey);

        return lastProcessedKey;
    }

    public void dump(String memberName) throws RemoteException {
        try {
            TodoQueueConsumerProcessor tq = _syncReplicationConsumer.getReplicationTodoQueue().getTodoQueueProcessor(memberName);
            tq.dump();
        } catch (ReplicationException e) {
            e.printStackTrace();
        }
    }

    public IReplicationChannel getReplicationChannel(String targetMember) {
        // The lookup goes to the replicator; checkConnection treats a null result as nothing to
        // reconnect.
        return _replicator.getReplicationChannel(targetMember);
    }

    public SyncReplicationConsumer getSyncReplicationConsumer() {
        return _syncReplicationConsumer;
    }

    public SpaceEngine getEngine() {
        return m_Engine;
    }

    /**
     * True only for a backup in reliable replication; initKeys uses it to decide whether the redo
     * log must be initialised.
     */
    public boolean redoLogIsManagedForAsyncTargets() {
        return _replicator.getReplInfoHolder().isBackup() && _replicator.getReplInfoHolder().isReliable();
    }

    public void insertToRedoLog(IReplicationPacket syncPacket, String sourceMember, boolean notifyReplicator) {
        // Passes the packet straight to the cache manager's redo log along with the
        // notifyReplicator flag.
        m_Engine.getCacheManager().insertSyncPacketToRedoLog(syncPacket, sourceMember, notifyReplicator);
    }

    @Override
    public void sendEvent(IReplicationEvent event, String sourceSpaceName,
                          long sessionID) throws RemoteException {
        // Events from an unknown or stale session are dropped after the state check. The rest
        // reach the listeners synchronously on the caller's thread.
        getEngine().m_JSpaceImpl.checkState(false, true);
        Long currentSessionID = _sourceSpacesSession.get(sourceSpaceName);
        if (currentSessionID == null || currentSessionID != sessionID)
            return; //outdated session

        notifyEventListeners(event);
    }

    /**
     * Listeners are called in registration order; an exception from one propagates and the
     * listeners after it are not called.
     */
    private void notifyEventListeners(IReplicationEvent event) {
        for (IReplicationEventListener listener : _listeners) {
            listener.onEvent(event);
        }
    }

    @Override
    public void registerForReplicationEvents(
            IReplicationEventListener listener) {
        // The same listener can be added more than once and then receives each event once per
        // registration.
        _listeners.add(listener);
    }

    /**
     * CopyOnWriteArrayList lets notifyEventListeners iterate a snapshot without locking while
     * other threads register listeners.
     */
    private final List<IReplicationEventListener> _listeners = new CopyOnWriteArrayList<IReplicationEventListener>();
}
