/*
 * Applies replication traffic from source members to the local space engine. Asynchronous batches
 * arrive through replicateAsync, and synchronous batches are handed to a SyncReplicationConsumer.
 * Each packet is checked against the session id that beginSession stored for its source, then
 * checked against the RecoveryValidator for events already applied by recovery, then dispatched by
 * a visitor to executeOperation or to the adapter's transaction trigger. executeOperation routes
 * each operation type through OperationConsumer to the handlers that both constructors register on
 * the adapter, and all of those handlers share one exception handler. beginSession must run for a
 * source before any of its packets, because the session lookup unboxes the stored id.
 */
package com.mileren.cluster.replication;

import com.mileren.cluster.activeelection.SpaceInitializationIndicator;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.cluster.replication.events.IReplicationEvent;
import com.mileren.cluster.replication.sync.IHeartBeatHandler;
import com.mileren.cluster.replication.sync.MarshalReplEvent;
import com.mileren.cluster.replication.sync.MissedSequencePacketException;
import com.mileren.cluster.replication.sync.MissingDummyPacket;
import com.mileren.cluster.replication.sync.ReplicationTodoQueueManager;
import com.mileren.cluster.replication.sync.SyncReplicationConsumer;
import com.mileren.cluster.replication.sync.SyncReplicationException;
import com.mileren.cluster.replication.sync.TodoQueueConsumerProcessor;
import com.mileren.cluster.replication.sync.TodoQueueInitException;
import com.mileren.internal.cluster.node.old.OldReplicationNodeAdapter;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInCancelEntryLeaseHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInEvictEntryHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInExtendLeasePeriodHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInInsertNotifyTemplateHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInRemoveEntryHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInRemoveNotifyTemplateHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInTransactionHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInUpdateEntryHandler;
import com.mileren.internal.cluster.node.old.handlers.OldReplicationInWriteEntryHandler;
import com.mileren.internal.io.AnnotatedMarshObjectConvertor;
import com.mileren.internal.io.MarshObject;
import com.mileren.internal.io.MarshObjectConvertor;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.client.LocalTransactionManager;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.cluster.MissingPacketsPolicy;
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
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.space.InternalSpaceException;

public class ReplicationTarget implements IReplicationTarget {

    /**
     * Static, so the nested static RecoveryValidator logs through the same logger as the outer
     * instance.
     */
    private final static Logger _logger = Logger.getLogger("com.mileren.replication");

    private final SpaceEngine _engine;

    /**
     * Service name of the local space, read from the engine at construction and used only in log
     * and exception messages.
     */
    private final String _spaceMemberName;

    //holds the last received session-id number of each source-target member
    private final ConcurrentMap<String, Long> _sourceSpacesSession = new ConcurrentHashMap<String, Long>();

    /**
     * Lazily exported remote stub: getStub creates it and unexportStub clears it, both under this
     * object's monitor.
     */
    private IReplicationTarget _replicatorStub = null;
    /**
     * Set once by close, so later close calls return at once.
     */
    private boolean _closing = false;
    /**
     * Obtained once per instance, destroyed in close and also given to the transaction handler
     * that each constructor registers.
     */
    private final TransactionManager _transactionManager;

    // -> Sync replication
    public SyncReplicationConsumer _syncReplicationConsumer = null;

    // Marshal objects convertor pool
    private ResourcePool<MarshObjectConvertor> _marshConvertorPool = null;

    // operation consumers
    private final OperationConsumer _operationConsumer = new OperationConsumer();

    public RecoveryValidator _replRecoveryStatus = null;

	// holds the last received async replication sync packet that was written
	// to the target's redolog
	// <groupName, AtomicLong>
	private ConcurrentMap<String, AtomicLong> _lastReceivedSyncPacketMap = new ConcurrentHashMap<String, AtomicLong>();

    /**
     * Assigned only by the first constructor; executeOperation, replicateAsync, consumeSyncEvent
     * and the key/backup checks all call through it.
     */
    private IReplicator _replicator;

    /**
     * Decides whether an out-of-sync callback records an incoming-replication error (anything but
     * IGNORE on a non-primary space) or lets replication go on.
     */
    private final MissingPacketsPolicy _missingPacketsPolicy;
    /**
     * Shared by every handler registered on the adapter and told about each new session in
     * beginSession.
     */
    private final ReplicationTargetExceptionHandler _exceptionHandler;
    /**
     * Always the same object as _oldReplicationAdapter, held under the InternalReplicationTarget
     * type for redo-log and last-processed-key calls.
     */
    private final InternalReplicationTarget _replicationTarget;
    protected final OldReplicationNodeAdapter _oldReplicationAdapter;
    
    /**
     * Visitor built per packet so the source member name travels with the dispatch: single
     * SyncPackets go to executeOperation, and composite packets go whole to the adapter's
     * transaction trigger.
     */
    private final class ReplicationPacketConsumer implements IReplicationPacketVisitor {

        private final String _sourceSpaceMemberName;

        private ReplicationPacketConsumer(String sourceSpaceMemberName) {
            this._sourceSpaceMemberName = sourceSpaceMemberName;
        }

        public void visit(SyncPacket packet) throws Exception {
            executeOperation(_sourceSpaceMemberName, packet);
        }

        public void visit(CompositeReplicationPacket packet) throws Exception {
            _oldReplicationAdapter.triggerInTransaction(packet, _sourceSpaceMemberName);
        }
    }
    
    public static final class RecoveryValidator {

        /**
         * Zero until the first recovered event is watched; isFinalizedEvent compares incoming keys
         * against it.
         */
        private long lastRecoveredRedoKey = 0;
        public final String recoveredSourceMember;
        /**
         * Maps uid to the redo key of its latest recovered event. An entry is dropped once a
         * strictly newer key for that uid is seen.
         */
        private final HashMap<String, Long> recoveredRedoKeys;
        private boolean isRecoveryProcessFinished = false;

        private RecoveryValidator(String recoveredSourceMember) {
            this.recoveredSourceMember = recoveredSourceMember;
            this.recoveredRedoKeys = new HashMap<String, Long>();
        }

        /**
         * Keeps the running maximum and overwrites the uid's key. Example: keys 7 then 4 leave
         * lastRecoveredRedoKey at 7, and if both events share a uid, the map holds 4 because the
         * last call wins.
         */
        public synchronized void watchRecoveredEvent(SyncPacket event) {
            lastRecoveredRedoKey = Math.max(event.getKey(), lastRecoveredRedoKey);

            recoveredRedoKeys.put(event.getUid(), event.getKey());

            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE,
                        "RecoveryValidator-" + recoveredSourceMember + " recovered event : " + event.getUid() + " last target recovered redo-key: " + event.getKey());
            }

        }

        /**
         * True when the packet's key lies beyond every recovered key, or when no uid is tracked
         * any more. Example: last recovered key 10 gives true for key 11; key 9 gives false while
         * the map still has entries.
         */
        public boolean isFinalizedEvent(IReplicationPacket event) {
            boolean isFinalized = event.getKey() > lastRecoveredRedoKey ||
                    recoveredRedoKeys.isEmpty();

            if (isFinalized) {
                if (_logger.isLoggable(Level.FINE)) {
                    _logger.log(Level.FINE,
                            "RecoveryValidator-" + recoveredSourceMember + " received finalized recovered redo-event: " + event.toString() + " last recovered redo-key: " + lastRecoveredRedoKey);
                }
            }
            return isFinalized;
        }

        /**
         * Trims the transaction in place, testing each inner packet's uid against the composite's
         * own key rather than the inner key. Returns true only when every inner packet was
         * removed, so the caller drops the whole transaction; otherwise the remaining packets
         * still get applied.
         */
        private boolean isDuplicateEvent(CompositeReplicationPacket compositePacket) {

            Iterator<IReplicationPacket> iter = compositePacket.iterator();
            while (iter.hasNext()) {
                final IReplicationPacket packet = iter.next();
                if (isDuplicateEvent(packet.getUid(), compositePacket.getKey())) {
                    iter.remove();
                }
            }

            return compositePacket.isEmpty();
        }

        private boolean isDuplicateEvent(IReplicationPacket event) {
            return isDuplicateEvent(event.getUid(), event.getKey());
        }
        /**
         * Example: map holds {A: 10}. Key 8 for A is a duplicate and the entry stays. Key 12
         * removes the entry and returns false, so a later key 9 for A is also not treated as a
         * duplicate.
         */
        private boolean isDuplicateEvent(String uid, long replicationKey) {
            Long lastUIDRedoKey = recoveredRedoKeys.get(uid);

            if (lastUIDRedoKey != null) {
                if (replicationKey <= lastUIDRedoKey) {
                    if (_logger.isLoggable(Level.FINE)) {
                        _logger.log(Level.FINE, "RecoveryValidator-" + recoveredSourceMember + " discarded already " +
                                "recovered event: " + uid + " seq: " + replicationKey +
                                ". lastRedoKey: " + lastUIDRedoKey
                        );
                    }
                    return true;
                }

                //once a newer key arrives for this uid, it is no longer tracked
                recoveredRedoKeys.remove(uid);
            }

            return false;
        }

        /**
         * Plain equals on the stored name, which isDuplicateFromRecovery and
         * constructAndGetRecoveryValidator use to tie the validator to one source.
         */
        public boolean isRecoveredSourceMember(String sourceMember) {
            return recoveredSourceMember.equals(sourceMember);
        }

        /**
         * Empty once every tracked uid has been superseded, which isFinalizedEvent also treats as
         * finalized.
         */
        public boolean isEmpty(){
            return recoveredRedoKeys.isEmpty();
        }
        
        public boolean isRecoveryProcessFinished()
        {
            return isRecoveryProcessFinished;
        }
        
        /**
         * One-way switch: nothing in this class resets it to false.
         */
        public void recoveryFinished()
        {
            isRecoveryProcessFinished = true;
        }
    }

    /**
     * One method per replicated operation type. Each forwards the packet, its redo confirmation
     * and usually the source name to the matching adapter trigger.
     */
    private final class OperationConsumer {

        void write(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) throws UnknownTypeException, UnusableEntryException, RemoteException, TransactionException {
            try {
                _oldReplicationAdapter.triggerInWriteEntry(syncPacket, redoConf, sourceSpaceName);
            } catch (Exception e) {
                // The instanceof chain rethrows each listed exception under its own type, so the
                // checked exceptions in the throws clause reach executeOperation unchanged.
                if (e instanceof UnknownTypeException)
                    throw (UnknownTypeException) e;
                else if (e instanceof UnusableEntryException)
                    throw (UnusableEntryException) e;
                else if (e instanceof RemoteException)
                    throw (RemoteException) e;
                else if (e instanceof TransactionException)
                    throw (TransactionException) e;
                else if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }

        void take(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) throws RemoteException, TransactionException, UnusableEntryException, UnknownTypeException {
            try {
                _oldReplicationAdapter.triggerInRemoveEntry(syncPacket, redoConf, sourceSpaceName);
            } catch (Exception e) {
                if (e instanceof UnknownTypeException)
                    throw (UnknownTypeException) e;
                else if (e instanceof UnusableEntryException)
                    throw (UnusableEntryException) e;
                else if (e instanceof RemoteException)
                    throw (RemoteException) e;
                else if (e instanceof TransactionException)
                    throw (TransactionException) e;
                else if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }

        void notify(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) throws RemoteException, TransactionException, UnusableEntryException, UnknownTypeException {
            try {

                _oldReplicationAdapter.triggerInInstertNotifyTemplate(syncPacket, redoConf, sourceSpaceName);
            } catch (Exception e) {
                if (e instanceof UnknownTypeException)
                    throw (UnknownTypeException) e;
                else if (e instanceof UnusableEntryException)
                    throw (UnusableEntryException) e;
                else if (e instanceof RemoteException)
                    throw (RemoteException) e;
                else if (e instanceof TransactionException)
                    throw (TransactionException) e;
                else if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }

        void update(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) throws RemoteException, UnusableEntryException, UnknownTypeException, TransactionException {
            try {
                _oldReplicationAdapter.triggerInUpdateEntry(syncPacket, redoConf, sourceSpaceName);
            } catch (Exception e) {
                if (e instanceof UnknownTypeException)
                    throw (UnknownTypeException) e;
                else if (e instanceof UnusableEntryException)
                    throw (UnusableEntryException) e;
                else if (e instanceof RemoteException)
                    throw (RemoteException) e;
                else if (e instanceof TransactionException)
                    throw (TransactionException) e;
                else if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }

        /**
         * No checked exceptions are declared here. Object types 5 and 3 are routed to
         * notify-template removal, and every other type to entry lease cancellation.
         */
        void cancelLease(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) {
            if (syncPacket.getObjectType() == 5 || syncPacket.getObjectType() == 3) {
                _oldReplicationAdapter.triggerInRemoveNotifyTemplate(syncPacket, redoConf);
            } else {
                _oldReplicationAdapter.triggerInCancelEntryLease(syncPacket, redoConf);
            }
        }

        void renewLease(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) {
            try {
                // Object type 1 extends an entry lease; every other type extends a notify-template
                // lease.
                if (syncPacket.getObjectType() == 1) {
                    _oldReplicationAdapter.triggerInExtendEntryLeasePeriod(syncPacket, redoConf);
                } else {
                    _oldReplicationAdapter.triggerInExtendNotifyTemplateLeasePeriod(syncPacket, redoConf);
                }
            } catch (Exception e) {
                // Only runtime exceptions are rethrown from this branch.
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }

        void evict(String sourceSpaceName, SyncPacket syncPacket, RedoConfirmation redoConf) throws RemoteException, TransactionException, UnusableEntryException, UnknownTypeException {
            try {
                _oldReplicationAdapter.triggerInEvictEntry(syncPacket, redoConf, sourceSpaceName);
            } catch (Exception e) {
                if (e instanceof UnknownTypeException)
                    throw (UnknownTypeException) e;
                else if (e instanceof UnusableEntryException)
                    throw (UnusableEntryException) e;
                else if (e instanceof RemoteException)
                    throw (RemoteException) e;
                else if (e instanceof TransactionException)
                    throw (TransactionException) e;
                else if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
            }
        }
    }

    /**
     * Full constructor. It takes the adapter and engine from the replicator, reads the
     * missing-packets policy from the cluster policy, creates the sync consumer and convertor
     * pool, picks the exception handler, and registers one in-handler per operation type on the
     * adapter.
     */
    public ReplicationTarget(ClusterPolicy clusterPolicy, IReplicator replicator) throws RemoteException {
        this._replicator = replicator;
        this._oldReplicationAdapter = _replicator.getOldReplicationAdapter();
        this._engine = replicator.getEngine();
        _replicationTarget = _oldReplicationAdapter;
        this._spaceMemberName = getEngine().m_JSpaceImpl.getServiceName();
        this._missingPacketsPolicy = clusterPolicy.getReplicationPolicy().getOnMissingPackets();
        // The initializer indicator is set only for the duration of the transaction-manager lookup
        // and unset right after it.
        SpaceInitializationIndicator.setInitializer();
        _transactionManager = LocalTransactionManager.getInstance(getEngine().m_JSpaceImpl.getSingleProxy());
        SpaceInitializationIndicator.unsetInitializer();
        _syncReplicationConsumer = new SyncReplicationConsumer(clusterPolicy, this, _oldReplicationAdapter);
        // Pool of marshal-object convertors; replicate(MarshObject) borrows one per call and
        // returns it in a finally block.
        _marshConvertorPool = new ResourcePool<MarshObjectConvertor>(AnnotatedMarshObjectConvertor.getFactory(), 0, 100);

        // A configured primary space selector marks a primary-backup cluster, which gets the
        // primary-backup variant of the exception handler.
        final boolean isPrimaryBackupSpace = clusterPolicy.getReplicationPolicy().getPrimarySpaceSelector() != null;
        this._exceptionHandler = isPrimaryBackupSpace ? new PrimaryBackupReplicationTargetExceptionHandler(this) : new ReplicationTargetExceptionHandler(this);
        
        // Every handler gets the same engine and the same exception handler, so failure handling
        // for all incoming operation types goes through one object.
        this._oldReplicationAdapter.setInWriteEntryHandler(new OldReplicationInWriteEntryHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInRemoveEntryHandler(new OldReplicationInRemoveEntryHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInUpdateEntryHandler(new OldReplicationInUpdateEntryHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInInsertNotifyTemplateHandler(new OldReplicationInInsertNotifyTemplateHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInRemoveNotifyTemplateHandler(new OldReplicationInRemoveNotifyTemplateHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInEvictEntryHandler(new OldReplicationInEvictEntryHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInCancelEntryLeaseHandler(new OldReplicationInCancelEntryLeaseHandler(
                this._engine, _exceptionHandler));
        // Entry lease extension and notify-template lease extension use two separate instances of
        // the same handler class.
        this._oldReplicationAdapter.setInExtendEntryLeasePeriod(new OldReplicationInExtendLeasePeriodHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInExtendNotifyTemplateLeasePeriod(new OldReplicationInExtendLeasePeriodHandler(
                this._engine, _exceptionHandler));

        // Only the transaction handler also receives the local transaction manager.
        this._oldReplicationAdapter.setInTransactionHandler(new OldReplicationInTransactionHandler(
                this._engine, _exceptionHandler, _transactionManager));
        
    }

    /**
     * Reduced constructor: no replicator and no sync consumer are set, the policy is fixed to
     * IGNORE, and the plain exception handler is always used. Methods that reach _replicator or
     * _syncReplicationConsumer need the first constructor.
     */
    public ReplicationTarget(SpaceEngine engine, OldReplicationNodeAdapter oldReplicationAdapter) throws RemoteException {
        this._engine = engine;
        this._oldReplicationAdapter = oldReplicationAdapter;
        this._replicationTarget = _oldReplicationAdapter;
        this._spaceMemberName = getEngine().m_JSpaceImpl.getServiceName();
        // With IGNORE, both out-of-sync callbacks skip the error branch and return true.
        this._missingPacketsPolicy = MissingPacketsPolicy.IGNORE;
        SpaceInitializationIndicator.setInitializer();
        _transactionManager = LocalTransactionManager.getInstance(getEngine().m_JSpaceImpl.getSingleProxy());
        SpaceInitializationIndicator.unsetInitializer();

        _marshConvertorPool = new ResourcePool<MarshObjectConvertor>(AnnotatedMarshObjectConvertor.getFactory(), 0, 100);

        this._exceptionHandler = new ReplicationTargetExceptionHandler(this);
        this._oldReplicationAdapter.setInWriteEntryHandler(new OldReplicationInWriteEntryHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInRemoveEntryHandler(new OldReplicationInRemoveEntryHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInUpdateEntryHandler(new OldReplicationInUpdateEntryHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInInsertNotifyTemplateHandler(new OldReplicationInInsertNotifyTemplateHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInRemoveNotifyTemplateHandler(new OldReplicationInRemoveNotifyTemplateHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInEvictEntryHandler(new OldReplicationInEvictEntryHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInCancelEntryLeaseHandler(new OldReplicationInCancelEntryLeaseHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInExtendEntryLeasePeriod(new OldReplicationInExtendLeasePeriodHandler(
                this._engine, _exceptionHandler));
        this._oldReplicationAdapter.setInExtendNotifyTemplateLeasePeriod(new OldReplicationInExtendLeasePeriodHandler(
                this._engine, _exceptionHandler));

        this._oldReplicationAdapter.setInTransactionHandler(new OldReplicationInTransactionHandler(
                this._engine, _exceptionHandler, _transactionManager));
    }

    /**
     * Returns null while no recovery is being tracked.
     */
    public RecoveryValidator getRecoveryValidator(){
        return _replRecoveryStatus;
    }

    public RecoveryValidator constructAndGetRecoveryValidator(String sourceMember) {
        if (_replRecoveryStatus == null)
            _replRecoveryStatus = new RecoveryValidator(sourceMember);
        else if (!_replRecoveryStatus.isRecoveredSourceMember(sourceMember)) {
            throw new ReplicationInternalSpaceException("Failed to construct Replication RecoveryValidator. " +
                    "Reason: Was an attempt to construct replication recovery-validator for source member: " +
                    sourceMember + " where the replication recovery status was already constructed and hasn't reseted for : " +
                    _replRecoveryStatus.recoveredSourceMember);
        }

        return _replRecoveryStatus;
    }

    private boolean isDuplicateFromRecovery(String sourceSpaceName, IReplicationPacket syncPacket) {
    	// Setting this system property to "true" turns the duplicate filtering off completely.
    	if (System.getProperty("com.gs.replication.disable-duplicate-filtering", "false").equals("true"))
    		return false;
        // Read once into a local, so the checks below keep using one validator even if the field
        // is set to null in the meantime.
        final RecoveryValidator recoveryValidator = _replRecoveryStatus;
        if (recoveryValidator != null) {
            if (recoveryValidator.isRecoveredSourceMember(sourceSpaceName)) {
                if (!recoveryValidator.isRecoveryProcessFinished()) {
                    throw new ReplicationInternalSpaceException("\n Replicator : [" + _spaceMemberName + "]" +
                            " received replication from recoverable space: [" + sourceSpaceName + "] while the recovery process still hasn't finished.");
                }

                // After the field is cleared, later packets skip all these checks because the null
                // test above fails.
                if (recoveryValidator.isFinalizedEvent(syncPacket)) {
                    //TODO [Thread Safety] IF this object was to be accessed from other thread from the moment
                    // of its null assignment and so on until object is finalized - Exception will be thrown
                    _replRecoveryStatus = null;
                } else {
                    // TRANSACTION packets are composites, so the per-inner-packet check is used,
                    // and it may remove members from the packet before it is applied.
                    if (syncPacket.getOperation() == ReplicationOperationType.TRANSACTION)
                        return recoveryValidator.isDuplicateEvent((CompositeReplicationPacket) syncPacket);
                    else
                        return recoveryValidator.isDuplicateEvent(syncPacket);
                }
            }
        }
        return false;
    }

    /**
     * Returns false, without applying anything, for a packet from an outdated session or a
     * recovery duplicate, and true once the visitor has applied it. Callers such as replicateAsync
     * use this result to decide which key counts as successfully consumed.
     */
    public boolean consumeSyncPacket(String sourceSpaceMemberName, IReplicationPacket syncPacket, long sessionID) throws UnknownTypeException {
        if (!isCurrentSession(sourceSpaceMemberName, sessionID))
            return false;

        //first check if this rec/ack event is duplicate of original replication from recovery process..
        if (isDuplicateFromRecovery(sourceSpaceMemberName, syncPacket))
            return false;

        try {
            final IReplicationPacketVisitor replicationPacketVisitor = new ReplicationPacketConsumer(sourceSpaceMemberName);
            syncPacket.accept(replicationPacketVisitor);
        } catch (UnknownTypeException ex) {
            // The failing packet is attached to the exception before it is rethrown unchanged, so
            // callers can tell which packet lacked type metadata.
            ex.setCauseEvent(syncPacket);

            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, "Replicator: " + _spaceMemberName + " Made an attempt" +
                        " to consume partial meta-data packet: [" + ex.getUnknownClassName() + "] from [" + sourceSpaceMemberName + "]. Full packet will be requested.", ex);

            throw ex;
        } catch (Exception ex) {
            // Every other failure is logged at SEVERE with the packet and the source, then handed
            // to JSpaceUtilities with the same message.
            String errorMsg = "Replicator: " + _spaceMemberName + " Got an exception on consuming a replication event " +
                    syncPacket + " from [" + sourceSpaceMemberName + "]. ";
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, errorMsg, ex);

            JSpaceUtilities.throwReplicationInternalSpaceException(errorMsg, ex);
        }

        return true;
    }

    // execute an operation
    public void executeOperation(String sourceSpaceMemberName,
                                 SyncPacket syncPacket) throws UnknownTypeException,
            UnusableEntryException, RemoteException, TransactionException, SAException {

        // Confirmation passed into each handler, carrying the source name, this packet's key and 0
        // as its third argument.
        RedoConfirmation redoConf = new RedoConfirmation(sourceSpaceMemberName, syncPacket.getKey(), 0);
        boolean isUpdateLastPacket = false;

        // The input filter sees every packet except DISCARD, and it runs before the switch, so it
        // runs before any handler.
        if (syncPacket.getOperation() != ReplicationOperationType.DISCARD)
            _replicator.getFilterManager().invokeReplicationInputFilter(sourceSpaceMemberName, syncPacket);

        // An operation type with no case here leaves the packet unapplied and does not touch the
        // last-processed key.
        switch (syncPacket.getOperation()) {
            case WRITE:

                _operationConsumer.write(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case NOTIFY:

                _operationConsumer.notify(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case TAKE:
                _operationConsumer.take(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case UPDATE:
                _operationConsumer.update(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case LEASE_EXPIRATION:
                _operationConsumer.cancelLease(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case EXTEND_LEASE:
                _operationConsumer.renewLease(sourceSpaceMemberName, syncPacket, redoConf);
                break;

            case DISCARD:

                // A MissingDummyPacket is replaced by a clone whose key is the last missing key.
                // Example: dummy key 5 with last missing key 9 advances the processed marker to 9
                // instead of 5.
                if (syncPacket instanceof MissingDummyPacket) {
                    MissingDummyPacket misPacket = (MissingDummyPacket) syncPacket;
                    // convert to Dummy packet
                    syncPacket = misPacket.clone();
                    syncPacket.setKey(misPacket.getLastMissingKey());
                }

                // Only DISCARD moves the last-processed key here; the other operations hand
                // redoConf to their handlers.
                isUpdateLastPacket = true;
                break;

            case EVICT:
                _operationConsumer.evict(sourceSpaceMemberName, syncPacket, redoConf);
                break;
        }

        if (isUpdateLastPacket) {
            _replicationTarget.updateLastPacketProcessed(sourceSpaceMemberName, syncPacket.getKey());
        }

    }


    public void consumeSyncEvent(String sourceSpaceMemberName, IReplicationPacket syncPacket, long sessionID) throws SyncReplicationException, UnknownTypeException {
        try {
            // Its result is not read; any exception it raises goes to the catch blocks below.
            _replicator.isReplicatorMemberActive(sourceSpaceMemberName);

            // The boolean result is dropped, so a stale-session or duplicate packet ends quietly.
            consumeSyncPacket(sourceSpaceMemberName, syncPacket, sessionID);
            return;
        } catch (UnknownTypeException ex) {
            // Passed on unwrapped so the caller can still tell a missing-type failure from other
            // errors.
            throw ex;
        } catch (Exception ex) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, "Failed to perform Sync-Replication to " +
                        this._spaceMemberName + " member. ", ex);
            // Every other failure is logged and wrapped in a SyncReplicationException with the
            // local member name.
            throw new SyncReplicationException("Failed to perform Sync-Replication to " + this._spaceMemberName + " member : " + ex.getMessage(), ex);
        }
    }

    // handles the beginning of a replication session from a source member
    public RedoConfirmation beginSession(String sourceSpaceMemberName, String sourceMemberGroupName, long sessionID, boolean reInit, long lastRedoKey,
                                         boolean isPrimary, long lastConfirmedKey, boolean fromSyncReplication) throws RemoteException {

        if (_logger.isLoggable(Level.FINE)) {
            _logger.fine("Member: [" + sourceSpaceMemberName +
                    "] begins session with space: [" + _spaceMemberName + "]" +
                    "\n sourceMemberGroupName: " + sourceMemberGroupName +
                    "\n sessionID: " + sessionID +
                    "\n reInit: " + reInit +
                    "\n lastPacket: " + lastRedoKey +
                    "\n lastConfirmedKey=" + lastConfirmedKey +
                    "\n isPrimary: " + isPrimary + "\n");
        }
        // Replaces the stored session id. From here on, packets carrying any other id are dropped
        // by isCurrentSession. A non-null previous value marks this as a repeat session and is
        // used further down.
        final Long previousSession = _sourceSpacesSession.put(sourceSpaceMemberName, sessionID);

        // For a primary source, the group's last received key is seeded from lastConfirmedKey on
        // reInit or while it is still 0. Example: a counter at 0 with lastConfirmedKey 40 becomes
        // 40, while a counter already at 55 keeps 55 unless reInit is set.
        if (isPrimary) {
           final AtomicLong previousKey = getLastReceivedSyncPacketKey(sourceMemberGroupName);
            if (reInit || previousKey.longValue() == 0) {
                previousKey.set(lastConfirmedKey);
            }
        }

        // reInit resets the source's processed key to 0. Otherwise the key is seeded from
        // lastConfirmedKey only when nothing has been processed yet, so existing progress is kept.
        if (reInit) {
            _replicationTarget.updateLastPacketProcessed(sourceSpaceMemberName, 0, true);
        } else {
            final RedoConfirmation currentRedoConf = _oldReplicationAdapter.getRedoConfirmation(sourceSpaceMemberName);
            if (currentRedoConf.getLastKeyProcessed() == 0) {
                _replicationTarget.updateLastPacketProcessed(sourceSpaceMemberName, lastConfirmedKey, false);
            }
        }

        //Get last remote processed key
        RedoConfirmation redoConf = _oldReplicationAdapter.getRedoConfirmation(sourceSpaceMemberName);

        // during sync-replication: also adjust the redo-packet-number of the source space. In that case we must ensure
        // its real value so muting its replication state is valid.
        if (fromSyncReplication && _replicator.getReplInfoHolder().isReliable()) {
            // The returned confirmation is capped at the redo log's last packet number. Example:
            // processed key 120 with redo log at 100 returns 100.
            redoConf = new RedoConfirmation(redoConf);
            redoConf.setLastKeyProcessed(Math.min(redoConf.getLastKeyProcessed(), _oldReplicationAdapter.getLastPacketNumberFromRedoLog()));

        }

        // The exception handler is given the source's last redo key together with the confirmation
        // about to be returned.
        _exceptionHandler.update(this, sourceSpaceMemberName, lastRedoKey, redoConf);

        if (previousSession != null && _replRecoveryStatus != null
                && _replRecoveryStatus.recoveredSourceMember.equals(sourceSpaceMemberName)) {
            _replRecoveryStatus = null;
        }
        
        redoConf.setExternalDatabase(getEngine().getCacheManager().isCacheExternalDB());

        // Reconnects this space's own channel to the source member unless that channel is
        // temporarily disconnected.
        checkConnection(sourceSpaceMemberName);

        return redoConf;
    }

	/**
	 * Walks the list in order, removing packets at or below the group counter. The counter moves
	 * only for a packet exactly one above it. Example: counter 10 with keys 9, 10, 11, 13 removes
	 * 9 and 10, moves to 11, and keeps 13 without moving past 11.
	 */
	protected void removeDuplicateSyncPackets(List<IReplicationPacket> inputSyncPackets, String groupName) {
        Iterator<IReplicationPacket> packets = inputSyncPackets.iterator();
       final AtomicLong lastReceivedSyncPacket = getLastReceivedSyncPacketKey(groupName);

        while (packets.hasNext()) {
            IReplicationPacket packet = packets.next();

            if (packet.getKey() <= lastReceivedSyncPacket.get())
                packets.remove();
            else
                lastReceivedSyncPacket.compareAndSet(packet.getKey() - 1, packet.getKey());

        }
    }

	/**
	 * Each group gets one shared counter starting at 0. If two threads race to create it, the
	 * loser of putIfAbsent adopts the winner's instance.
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

    public void checkConnection(String memberName) {
        // A null channel means there is nothing to reconnect.
        IReplicationChannel targetChannel = getReplicationChannel(memberName);
        if (targetChannel != null) {
            if (targetChannel.getState() == IReplicationChannel.State.TEMPORARY_DISCONNECTED)
                return;
            
            targetChannel.reconnect();
        }
    }

    public void handleConfirmedRemoteSyncPackets(
			AbstractReplicationChannel.SpaceNameAndKey[] ackSpacesNameAndKey,
			String sourceSpaceName, long sessionID) throws RemoteException {
		// Runs before the session check, so it is called even for confirmations that are then
		// ignored.
		getEngine().m_JSpaceImpl.beforeOperation();

		if (!isCurrentSession(sourceSpaceName, sessionID))
			return;

		// Only a backup with reliable async replication acts. Each acknowledgement is forwarded
		// only when its key is covered by the redo log. Example: redo log at 50 with acks 45 and
		// 60 forwards only 45.
		if (_replicator.getReplInfoHolder().isBackup()) {
			if (_replicator.getReplInfoHolder().isReliableAsyncRepl()) {
				long redoLogKey = _oldReplicationAdapter.getLastPacketNumberFromRedoLog();
				for (AbstractReplicationChannel.SpaceNameAndKey ackSpaceNameAndKey : ackSpacesNameAndKey) {
					if (redoLogKey >= ackSpaceNameAndKey.key)
						_oldReplicationAdapter.handleConfirmedSyncPackets(ackSpaceNameAndKey.spaceName, ackSpaceNameAndKey.key, false);
				}
			} else
				return;

		}
	}

    /**
     * Applies an async batch and returns the last key it consumed, or the last key already
     * processed when the batch starts past a gap.
     */
    public long replicateAsync(List<IReplicationPacket> inputSyncPackets, String sourceSpaceMemberName,
                               String sourceMemberGroupName, long sessionID) throws RemoteException, UnknownTypeException {
        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Incoming asyncReplication: [" + sourceSpaceMemberName +
            "] " + inputSyncPackets + ", sourceMemberGroupName=" + sourceMemberGroupName + " sessionID=" + sessionID);

        _replicator.isReplicatorMemberActive(sourceSpaceMemberName);

        //first filter-out old packets
        long lastSuccessulSyncPacket = getLastReceivedSyncPacketKey(sourceMemberGroupName).get();

        // The group counter has already been read before the duplicate removal below can advance
        // it, so the reliable gap check uses the earlier value.
        boolean isReliable = _replicator.getReplInfoHolder().isReliable();
        if (isReliable)
            removeDuplicateSyncPackets(inputSyncPackets, sourceMemberGroupName);

        try {
            // Reliable mode measures against the group counter; otherwise the target's own redo
            // confirmation for this source is used.
            long lastKeyProcessedFromTarget = isReliable ? lastSuccessulSyncPacket :
                    _oldReplicationAdapter.getRedoConfirmation(sourceSpaceMemberName).getLastKeyProcessed();

            long firstKeyInPackets = 0;
            // An empty list leaves firstKeyInPackets at 0, so the gap check below only returns
            // early when the last key is below -1.
            if (!(inputSyncPackets == null ||
                    inputSyncPackets.size() == 0)) {

                firstKeyInPackets = inputSyncPackets.get(0).getKey();
            }

            // Gap check. Example: last processed 10 and first incoming key 12 gives 10 < 11, so
            // nothing is applied and 10 is returned; a first key of 11 proceeds.
            if (lastKeyProcessedFromTarget < firstKeyInPackets - 1)
                return lastKeyProcessedFromTarget;

            for (IReplicationPacket syncPacket : inputSyncPackets) {
                // A packet rejected as stale or duplicate does not advance the returned key.
                if (consumeSyncPacket(sourceSpaceMemberName, syncPacket, sessionID))
                    lastSuccessulSyncPacket = syncPacket.getKey();
            }
        } finally {
            // Runs even when a packet throws. The group counter is set back to the last applied
            // key, undoing any advance made by the duplicate removal for unapplied packets.
            // Example: counter 10 with keys 11 to 13 is moved to 13 by removal; if 12 throws, it
            // ends at 11.
            if (!inputSyncPackets.isEmpty()) {
                IReplicationPacket lastSyncPacket = inputSyncPackets.get(inputSyncPackets.size() - 1);
                if (lastSuccessulSyncPacket < lastSyncPacket.getKey()) {
                    getLastReceivedSyncPacketKey(sourceMemberGroupName).set(lastSuccessulSyncPacket);
                }
            }
        }

        if (_logger.isLoggable(Level.FINER))
            _logger.finer("AsyncReplication result: [" + sourceSpaceMemberName +
            "] lastProcessedKey=" + lastSuccessulSyncPacket);

        return lastSuccessulSyncPacket;
    }

    /**
     * Unexport failures are only logged at FINE. The stub reference is still cleared, so the next
     * getStub exports again.
     */
    protected synchronized void unexportStub() {
        if (_replicatorStub != null) {
            try {
                getEngine().m_StubHandler.unexportObject(this, true);
            } catch (Exception ex) {
                if (_logger.isLoggable(Level.FINE))
                    _logger.log(Level.FINE, _spaceMemberName + " Failed to disable stub - Caught exception", ex);
            }

            _replicatorStub = null;
        }

    }

    /**
     * Runs at most once. The local transaction manager is destroyed before the stub is unexported.
     */
    public synchronized void close() {
        if (_closing)
            return;

        _closing = true;

        if (_transactionManager instanceof LocalTransactionManager)
            ((LocalTransactionManager) _transactionManager).destroy();

        unexportStub();
    }

    /**
     * Exports once and caches the stub. On failure the field stays null and a RuntimeException
     * carries the cause, so a later call tries again.
     */
    public synchronized IReplicationTarget getStub() {
        if (_replicatorStub != null)
            return _replicatorStub;

        try {
            _replicatorStub = (IReplicationTarget) getEngine().m_StubHandler.exportObject(this);
        } catch (Exception ex) {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, _spaceMemberName + " Failed to create stub - Caught exception", ex);

            throw new RuntimeException("Failed to export Replicator stub : " + ex.getMessage(), ex);
        }

        return _replicatorStub;
    }

    public void initKeys(String sourceMember, long todoQueueInitKey, long redoLogInitKey, long replSessionID) throws RemoteException, ReplicationException {
        ReplicationTodoQueueManager replTodoQueue = _syncReplicationConsumer.getReplicationTodoQueue();
        TodoQueueConsumerProcessor queueProcessor = replTodoQueue.getTodoQueueProcessor(sourceMember);
        queueProcessor.setTodoQueueInitKey(todoQueueInitKey, replSessionID);
        //Init redoLog key ONLY if it is a Backup that hold redoLog
        if (redoLogIsManagedForAsyncTargets()) {
            try {
                _replicationTarget.initRedoLog(redoLogInitKey);
            } catch (ClosedResourceException ex) {
                _logger.log(Level.WARNING, "cant init redo log", ex);
            }
        }
    }

    public void setHeartBeatHandler(String sourceMember, IHeartBeatHandler handler) throws RemoteException, ReplicationException {
        ReplicationTodoQueueManager replTodoQueue = _syncReplicationConsumer.getReplicationTodoQueue();
        replTodoQueue.setReplicationHandler(sourceMember, handler);
    }

    /**
     * One-way variant: nothing reaches the caller. Filter errors and unexpected exceptions are
     * logged at SEVERE, and replication exceptions at FINE.
     */
    public void replicateOneWay(MarshObject replEvent) throws RemoteException {
        try {
            replicate(replEvent);
        } catch (ReplicationFilterException ex) {
            _logger.log(Level.SEVERE, "repl-rec-ack : replication filter error.", ex);
        } catch (ReplicationException e) {
            _logger.log(Level.FINE, "rec-ack replication caught exception.", e);
        } catch (Exception e) {
            // Hanlde Internal error
            // This is an internal exception for OnewayReplication scenario!!
            // Only serious errors occured
            _logger.log(Level.SEVERE, "InternalError: Caught Exception from rec-ack replication. " +
                    "This exception supposed to be sent via HEARTBEAT!", e);
        }
    }


    /**
     * Unpacks the marshalled event with a pooled convertor. The convertor is returned in the
     * finally block even when conversion fails, and conversion failures surface as
     * InternalSpaceException.
     */
    public long replicate(MarshObject replEvent) throws TodoQueueInitException, RemoteException, MissedSequencePacketException,
            UnknownTypeException, ReplicationException {
        MarshalReplEvent replInvokeObj = null;
        // Get Abject-Convertor from pool..
        MarshObjectConvertor marshConv = _marshConvertorPool.getResource();
        try {
            replInvokeObj = (MarshalReplEvent) marshConv.getObject(replEvent);
        } catch (Exception ex) {
            throw new InternalSpaceException("Failed to retrieve Replication Event from MarshObject.", ex);
        } finally {
            _marshConvertorPool.freeResource(marshConv);
        }

        // The event's completion flag is passed on as the isMissedPackets argument of the
        // list-based replicate.
        return replicate(replInvokeObj.sourceMember, replInvokeObj.replEvent, replInvokeObj.isCompletionEvent, replInvokeObj.replSessionID);
    }

    /**
     * Same logging rules as the marshalled one-way variant, except that the last branch logs the
     * source and event text without the exception.
     */
    public void replicateOneWay(String srcMemberName, List<IReplicationPacket> syncEvent,
                                long eventSessionID) throws RemoteException {
        try {
            replicate(srcMemberName, syncEvent, false, eventSessionID);
        } catch (ReplicationFilterException ex) {
            _logger.log(Level.SEVERE, "replication rec-ack : replication filter error. The event received from sourceMember: " +
                    srcMemberName, ex);
        } catch (ReplicationException e) {
            _logger.log(Level.FINE, "replication rec-ack caught exception from source: " + srcMemberName, e);
        } catch (Exception e) {
            // Hanlde Internal error
            // This is an internal exception for OnewayReplication scenario!!
            // Only serious errors occured
            _logger.severe("InternalError: Caught Exception from rec-ack replication. Source: " + srcMemberName +
                    " this exception supposed to be sent via HEARTBEAT! Event: " + syncEvent);
        }
    }

    /**
     * Synchronous path: the whole list is handed to the sync consumer, and the last key it reports
     * as processed is returned.
     */
    public long replicate(String srcMemberName, List<IReplicationPacket> syncPacketList,
                          boolean isMissedPackets, long eventSessionID) throws TodoQueueInitException, MissedSequencePacketException,
            UnknownTypeException, ReplicationException {
        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Incoming replication: [" + srcMemberName +
                    "] " + syncPacketList + ", isMissedPackets=" + isMissedPackets + " eventSessionID=" + eventSessionID);

        final long lastProcessedKey = _syncReplicationConsumer.processReplicationEvent(srcMemberName, syncPacketList, isMissedPackets, eventSessionID);

        if (_logger.isLoggable(Level.FINER))
            _logger.finer("Replication result: [" + srcMemberName +
                    "] lastProcessedKey=" + lastProcessedKey);

        return lastProcessedKey;
    }

    /**
     * A ReplicationException from the lookup or the dump is only printed to standard error.
     */
    public void dump(String sourceMember) throws RemoteException {
        try {
            TodoQueueConsumerProcessor tq =
                    _syncReplicationConsumer.getReplicationTodoQueue().getTodoQueueProcessor(sourceMember);
            tq.dump();
        } catch (ReplicationException e) {
            e.printStackTrace();
        }

    }

    public IReplicationChannel getReplicationChannel(String targetMember) {
        return _replicator.getReplicationChannel(targetMember);
    }

    public SyncReplicationConsumer getSyncReplicationConsumer() {
        return _syncReplicationConsumer;
    }

    public SpaceEngine getEngine() {
        return _engine;
    }

    /**
     * True only for a backup running reliable replication; initKeys uses it to decide whether to
     * initialize the redo-log key.
     */
    public boolean redoLogIsManagedForAsyncTargets() {
        return _replicator.getReplInfoHolder().isBackup()
                && _replicator.getReplInfoHolder().isReliable();
    }

    public void insertToRedoLog(IReplicationPacket syncPacket, String sourceMember, boolean notifyReplicator) {
        _replicationTarget.insertSyncPacketToRedoLog(syncPacket, sourceMember, notifyReplicator);
    }

    public void sendEvent(IReplicationEvent event, String sourceSpaceName, long sessionID)
            throws RemoteException {
        // Events from an outdated session are dropped without notifying the adapter.
        if (!isCurrentSession(sourceSpaceName, sessionID))
            return;

        try {
            _oldReplicationAdapter.triggerInNotificationSent(event.getOperationId());

        } catch (Exception e) {
            // Only remote and runtime exceptions are rethrown, each under its own type.
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else if (e instanceof RuntimeException)
                throw (RuntimeException) e;
        }

    }

    /**
     * Returns true to let replication continue. It returns false after recording an
     * incoming-replication error when the policy is not IGNORE and the local space is not PRIMARY.
     * Example: last processed 10 and first redo key 15 are logged as missing keys 11 to 14.
     */
    public boolean onSyncReplicationOutOfSync(String sourceName, long firstKeyInRedoLog, long lastProcessedKey, long eventSessionId) {
        if (_logger.isLoggable(Level.WARNING))
            _logger.warning("Incoming sync replication is out of sync, missing packets keys from "
                    + (lastProcessedKey + 1) + " to " + (firstKeyInRedoLog - 1) + " \n" + "[  source space: " + sourceName +
                    "  ] \n" + "[  target space: " + _spaceMemberName + "]");

        if (_missingPacketsPolicy != MissingPacketsPolicy.IGNORE && getEngine().m_JSpaceImpl.getSpaceMode() != SpaceMode.PRIMARY) {
            _oldReplicationAdapter.getReplicator().setIncomingReplicationError(new IncomingReplicationOutOfSyncException(
                    "incoming replication from " + sourceName + " to " + _spaceMemberName +
                            " is out of sync, missing packets keys from " + lastProcessedKey + " to " + (firstKeyInRedoLog - 1)));
            return false;
        }

        return true;
    }

    /**
     * Same decision as the sync callback. When replication continues, the keys are realigned so
     * the first redo-log key is next in line: the group counter (reliable mode only) and the
     * source's processed key both become firstKeyInRedoLog - 1, e.g. 14 for a first key of 15.
     */
    public boolean onAsyncReplicationOutOfSync(String sourceName,
                                               String sourceGroupName,
                                               long firstKeyInRedoLog,
                                               long lastProcessedKey,
                                               long eventSessionId) {
        boolean reliable = _replicator.getReplInfoHolder().isReliable();

        if (_logger.isLoggable(Level.WARNING))
            _logger.warning("Incoming async replication is out of sync, missing packets keys from "
                    + (lastProcessedKey + 1) + " to " + (firstKeyInRedoLog - 1) + " \n" + "[  source space: " + (reliable ? sourceGroupName : sourceName) +
                    "  ] \n" + "[  target space: " + _spaceMemberName + "]");

        if (_missingPacketsPolicy != MissingPacketsPolicy.IGNORE && getEngine().m_JSpaceImpl.getSpaceMode() != SpaceMode.PRIMARY) {
            _oldReplicationAdapter.getReplicator().setIncomingReplicationError(new IncomingReplicationOutOfSyncException("incoming replication from " + sourceName +
                    " to " + _spaceMemberName + " is out of sync, missing packets keys from " + lastProcessedKey + " to " + (firstKeyInRedoLog - 1)));
            return false;
        }

        // align asyncReplication key with last redoLog-key
        if (reliable)
            resyncSourceGroupKeys(sourceGroupName, firstKeyInRedoLog);
        resyncSourceSpaceKeys(sourceName, firstKeyInRedoLog);
        return true;
    }

    protected void resyncSourceSpaceKeys(String sourceName, long firstKeyInRedoLog) {
        _replicationTarget.updateLastPacketProcessed(sourceName, firstKeyInRedoLog - 1, false);
    }

    protected void resyncSourceGroupKeys(String sourceGroupName, long firstKeyInRedoLog) {
        // Shares the same counter instance that removeDuplicateSyncPackets and replicateAsync use
        // for this group.
        final AtomicLong lastReceivedSyncPacket = getLastReceivedSyncPacketKey(sourceGroupName);
        synchronized (lastReceivedSyncPacket) {
            lastReceivedSyncPacket.set(firstKeyInRedoLog - 1);
        }
    }

    public IReplicator getReplicator() {
        return _replicator;
    }

    public String getSpaceName() {
        return _spaceMemberName;
    }

    /**
     * Requires an earlier beginSession for this source: with no stored id, unboxing the null value
     * throws NullPointerException.
     */
    public boolean isCurrentSession(String sourceSpaceMemberName, long sessionID) {
        final Long currentSessionID = _sourceSpacesSession.get(sourceSpaceMemberName);
        return currentSessionID.longValue() == sessionID;
    }

    /**
     * Returns the same object as the adapter, typed as InternalReplicationTarget.
     */
    public InternalReplicationTarget getReplicationTarget() {
        return _replicationTarget;
    }
}
