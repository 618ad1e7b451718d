/*
 * Replicates this space's redo log to one target member on a dedicated worker thread. The worker
 * loops: it looks up the target, then does a handshake that agrees on the key replication resumes
 * from. After that it reads chunks of packets from the redo log, passes them through the output
 * filter and hands them to replicate, pausing between rounds on an activation monitor that wakeup
 * releases. The channel state is volatile and shared between the worker and callers of reconnect,
 * shutdown, serviceFailure and sendEvent, and every change goes through setState. Policy updates
 * reach the worker through a lock plus an update flag. The concrete channel supplies init and
 * isEnough, and start must be called after construction to begin the loop.
 */
package com.mileren.cluster.replication;

import com.mileren.cluster.ClusterFailureDetector;
import com.mileren.cluster.replication.events.IReplicationEvent;
import com.mileren.internal.client.spaceproxy.IDirectSpaceProxy;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.IJSpace;
import com.torvelio.core.JSpaceState;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.cache.Context;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.cluster.ReplicationFilterException;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.cluster.startup.FaultDetectionListener;
import com.torvelio.core.cluster.startup.SpaceConnectionEvent;
import com.torvelio.core.cluster.startup.SpaceConnectionListener;
import com.torvelio.core.exception.ClosedResourceException;
import com.torvelio.core.exception.SpaceUnavailableException;
import com.torvelio.core.exception.internal.PersistentInternalSpaceException;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.kernel.ScheduledRunner;
import com.torvelio.kernel.time.SystemTime;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lookup.ServiceID;

/**
 * Manages a replication channel of a local Primary space member to a remote space member
 */
public abstract class AbstractReplicationChannel implements IReplicationChannel, Runnable, FaultDetectionListener {
    /**
     * Shared by every channel instance; the source and target names are written into each message
     * rather than into the logger name.
     */
    private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.replication");

    /**
     * Worker that executes run(); it is created in the constructor but only started by start(),
     * and shutdown interrupts and joins it.
     */
    final protected Thread _thread;

    final protected IReplicator m_Replicator;
    final protected SpaceEngine _engine;
    final protected String _targetSpaceMemberName;
    final protected SpaceURL _targetSpaceMemberURL;
    /**
     * Reset to null at the start of each findTargetSpace attempt and set only after the remote
     * space answered a ping; volatile because getTargetReplicator reads it from caller threads.
     */
    protected volatile IReplicationTarget _targetSpaceReplicatorProxy = null;
    final protected String _sourceSpaceMemberName;

    /**
     * Set by shutdown and polled by run at the top of each pass and after an activation wait; it
     * is never cleared, and while it is set setState does not restart the finder report.
     */
    protected boolean _shutdownRequested = false;

    //activation monitor
    protected final Object _activationMonitor = new Object();
    /**
     * When true, the next connected pass of run blocks in waitTillActivated for up to the
     * replication interval; it is set after an empty or filtered-out bulk and after failures, and
     * cleared by connect.
     */
    protected boolean _waitForActivation = false;
    /**
     * Guarded by _activationMonitor; wakeup sets it so a wait that starts later returns at once,
     * and waitTillActivated clears it when it leaves normally, so several wakeups before one wait
     * count as one.
     */
    protected boolean _activationRequested = false;

    /**
     * Volatile so the worker and callers of getState, getTargetReplicator and reconnect see
     * transitions; every write happens in setState.
     */
    protected volatile State _state = State.DISCONNECTED;

    /**
     * True on a cold start (warmInit false); passed to beginSession on the first handshake and
     * cleared only after that handshake's confirmation handling succeeds.
     */
    protected boolean _reInit;

    protected final int _spaceNumber;

    protected final ReplicationTransmissionPolicy _transmissionPolicy;

    protected final Object _temporaryInactiveMonitor = new Object();


    protected final Replicator.ReplMemberInfo _replMemberInfo;

    protected ReplicationPolicy _replPolicy;
    //lock used for _replPolicy and _replPolicyUpdated changes
    protected final Object _replInfoLock = new Object();
    /**
     * Set by updateReplPolicy after swapping the policy; run rereads the policy only when it sees
     * this flag, and getReplPolicy clears it while holding _replInfoLock.
     */
    protected boolean _replPolicyUpdated = false;

    protected final SyncPacketInitializer _syncPacketInitializer;

    /**
     * Obtained lazily by getCacheContext when the storage is not memory based and freed in run's
     * finally after every pass, so each pass works with a fresh context; it stays null for memory
     * storage.
     */
    protected Context _replCacheContext;
    /**
     * These three values are copied from the policy once in the constructor; updateReplPolicy does
     * not change them.
     */
    protected int _replicationChunkSize;
    protected long _replicationIntervalMillis;
    protected int _replicationIntervalOperations;
    /**
     * Text printed by the finder report runner at FINEST; setState resets it to empty, and the
     * runner prints nothing while it is empty.
     */
    protected volatile String _finderReport = "";

    //Interval Thread to print finder report
    protected ScheduledRunner _finderReportRunner = null;

    //last replication exception error
    protected ReplicationFilterException _replFilterException = null;

    /**
     * Last failure logged by handleReplicationFailure, used to suppress repeated logs of the same
     * exception class; afterReplication clears it after logging recovery, and any disconnection
     * clears it too.
     */
    private Exception _lastReplicationException;

    // the target db-type is external cache datasource?
    private boolean _isExternalDBReplicator = false;

    // replication session ID, renewed on every handshake with the target
    protected volatile long _replicatonSessionID;
    private boolean _syncOnCommit;

    /**
     * Serializable pair of a space name and a long key; the public no-arg constructor allows an
     * instance to be created before its fields are assigned.
     */
    static public class SpaceNameAndKey implements Serializable {
        public SpaceNameAndKey() {
        }
        
        public SpaceNameAndKey(String spaceName, long key) {
            this.spaceName = spaceName;
            this.key = key;
        }
        
        public String spaceName;
        public long key;
    }


    //#################################################
    //  service connection management
    //#################################################
    private final ConcurrentHashMap<SpaceConnectionListener, SpaceConnectionListener> _connectListeners = new ConcurrentHashMap<SpaceConnectionListener, SpaceConnectionListener>();
    /**
     * Direct proxy to the target, reused across reconnect attempts as long as it answers ping;
     * volatile since reconnect reads it from threads other than the worker.
     */
    private volatile IDirectSpaceProxy _targetSpaceProxy = null;
    /**
     * Taken from the engine at construction; serviceConnect registers this channel with it and
     * shutdown terminates it.
     */
    private final ClusterFailureDetector _faultDetection;

    /**
     * Builds the worker thread and this channel's target URL from the policy without starting
     * anything. targetSpaceMemberName must appear in m_ReplicationGroupMembersNames; otherwise
     * indexOf yields -1 and the URL lookup throws an index exception.
     */
    protected AbstractReplicationChannel(IReplicator replicator, String sourceMemberName, String targetSpaceMemberName,
                               boolean warmInit, int spaceNumber, ReplicationTransmissionPolicy transmissionPolicy,
                               Replicator.ReplMemberInfo replMemberInfo, ReplicationPolicy replPolicy) {
        _thread = new Thread(this, "Replicator-" + sourceMemberName + "-" + targetSpaceMemberName);

        _replicationChunkSize = replPolicy.m_ReplicationChunkSize;
        _replicationIntervalMillis = replPolicy.m_ReplicationIntervalMillis;
        _replicationIntervalOperations = replPolicy.m_ReplicationIntervalOperations;
        m_Replicator = replicator;
        _engine = replicator.getEngine();
        _faultDetection = _engine.m_JSpaceImpl.getClusterFailureDetector();
        _sourceSpaceMemberName = sourceMemberName;
        _syncOnCommit = transmissionPolicy.m_SyncOnCommit;
        _sourceSpaceMemberName.hashCode();

        _targetSpaceMemberName = targetSpaceMemberName;

        _replPolicy = replPolicy;

        //extract the current url target member
        int pos = _replPolicy.m_ReplicationGroupMembersNames.indexOf(_targetSpaceMemberName);
        _targetSpaceMemberURL = _replPolicy.m_ReplicationGroupMembersURLs.get(pos).clone();

        //only add default timeout property if not already specified in url properties
        if (JSpaceUtilities.isEmpty(_targetSpaceMemberURL.getProperty("timeout")))
            _targetSpaceMemberURL.setProperty("timeout", String.valueOf(_replPolicy.m_SpaceFinderTimeout));


        // lookup for the state=1={is_backup state} only
        _targetSpaceMemberURL.setProperty("state",
                JSpaceState.convertToString(1));

        /**
         * we mark reinit=true for the first init operation and set it as false, even in warm init case
         */
        _reInit = !warmInit;
        _spaceNumber = spaceNumber;
        _transmissionPolicy = transmissionPolicy;
        _replMemberInfo = replMemberInfo;

        // For non-memory storage a context is acquired here; the first pass of run frees it in
        // finally, and later passes acquire their own.
        _replCacheContext = getCacheContext();
        _syncPacketInitializer = new SyncPacketInitializer(replicator.getEngine(), this,
                replPolicy.isReplicateOriginalState());

        // Initial session id taken from the clock; connect assigns a new one before every
        // beginSession, so each handshake carries its own id.
        _replicatonSessionID = SystemTime.timeMillis();

        // With transmission disabled the channel starts as TEMPORARY_DISCONNECTED, so run only
        // sleeps for the finder timeout on each pass until reconnect moves it to DISCONNECTED.
        if (_transmissionPolicy.m_DisableTransmission) {
            setState(State.TEMPORARY_DISCONNECTED);
        }
    }

    /**
     * Starts the worker running run(); a Thread can be started only once, so a second call throws
     * IllegalThreadStateException.
     */
    public void start() {
        _thread.start();
    }

    /**
     * Renames the worker thread, which also changes the name getName reports in interrupt log
     * messages.
     */
    public void setName(String name) {
        _thread.setName(name);
    }

    public String getName() {
        return _thread.getName();
    }

    public boolean isSyncOnCommit() {
        return _syncOnCommit;
    }

    /**
     * init Channel before first replication attempt when lastIndex present on target
     *
     * @param lastIndex - last key replicated
     */
    public abstract void init(long lastIndex) throws Exception;

    /**
     * determine whether current bulk of replication packets is enough to dispatch
     * without waiting for activation.
     *
     * @param bulk of replication packets
     */
    public abstract boolean isEnough(List<IReplicationPacket> bulk);

    public ReplicationFilterManager getReplicationFilterManager() {
        return m_Replicator.getFilterManager();
    }

    public long getSessionID() {
        return _replicatonSessionID;
    }

    /**
     * in case of processing replication packet of type SyncPacket
     */

    public IReplicationPacket retrieveFullSyncEvent(IReplicationPacket syncEvent) throws RemoteException {
        // Only the SyncPacket visit is overridden, so packets of other kinds pass through
        // unchanged. Any exception during the visit is wrapped in a RemoteException, and the same
        // instance is returned.
        try {
            syncEvent.accept(new ReplicationPacketVisitor() {

                @Override
                public void visit(SyncPacket packet) {
                    _syncPacketInitializer.fillSyncPacketWithTypeInfo(packet);
                }
            });

        } catch (Exception e) {
            throw new RemoteException("Failed to fill sync packet with type info", e);
        }
        return syncEvent;
    }

    /**
     * Fills the packets of the given list in place and returns that same list.
     */
    public List<IReplicationPacket> retrieveFullSyncEvent(List<IReplicationPacket> syncEvents) throws RemoteException {
        _syncPacketInitializer.fillSyncPacketsWithTypeInfo(syncEvents);
        return syncEvents;
    }

    // in case of reconnection - the CacheDataSource of target might changed
    protected void setExternalDBReplicator(boolean isExtDBReplicator) {
        this._isExternalDBReplicator = isExtDBReplicator;
    }

    public boolean isExternalDBChannel() {
        return this._isExternalDBReplicator;
    }


    /**
     * Fills packet values using the channel's current cache context; after that, only if the
     * transmission policy lists permitted operations, the bulk is rewritten through
     * trasformToTransmissionMatrix.
     */
    public void beforeReplication(List<IReplicationPacket> replEvent)
            throws ReplicationException {
        try {
            _syncPacketInitializer.fillSyncPacketsWithValues(_replCacheContext, replEvent);
        } catch (SAException ex) {
            //this is not expected to happen, if it did, we cannot to proceed with the replication
            //in this case space is in situation where since we cannot fill sync packet, we also
            //cannot clear redo log and we might have the same error on restart
            throw new ReplicationException("Failed to prepare replication event before dispatch : " + ex.toString(), ex);
        }

        // A null operations setting means no per-operation transmission rules for this target, so
        // the filled list is left as it is.
        if (_transmissionPolicy.m_RepTransmissionOperations != null)
            SyncPacketInitializer.trasformToTransmissionMatrix(replEvent,
                    _transmissionPolicy);
    }

    /**
     * A dedicated context taken from the factory is always returned in finally, even when
     * cleanRedoLog throws; for memory storage the null context is passed straight through.
     * transientOnly and the reliability flag are forwarded unchanged.
     */
    public void cleanTargetRedoLog(boolean transientOnly) throws SAException {
        //if memorySA use default context, otherwise allocate new one
        Context context = null;
        if (!_engine.getCacheManager().m_IsMemorySA)
            context = _engine.m_CacheContextFactory.getCacheContext();

        try {
            _engine.getCacheManager().cleanRedoLog(context,
                    _targetSpaceMemberName,
                    m_Replicator.getReplInfoHolder().isReliable(), transientOnly);
        } finally {
            if (context != null) {
                try {
                    _engine.m_CacheContextFactory.freeCacheContext(context);
                } catch (SAException ex) {/*we are exiting anyway*/}
            }
        }

    }

    public State getState() {
        return _state;
    }

    /**
     * Returns true without any remote call while CONNECTED. Otherwise it runs discovery and then
     * the handshake; discovery sleeps and returns false on failure, so each pass after a
     * disconnect retries both.
     */
    private boolean connectIfNeed(Context context)
            throws Exception {
        // if connected return true
        if (_state == State.CONNECTED)
            return true;

        // search for target space
        return findTargetSpace() ? connect(context) : false;
    }

    /**
     * Order matters: the local redo-log end and the stored confirmation for this target are read
     * before beginSession, and the target's reply then decides where replication resumes. The
     * chosen key goes to init, and only after that does the state become CONNECTED.
     */
    private boolean connect(Context context)
            throws Exception {
        /**
         * cleanup channel object in order to prevent stale entry which points to
         * type which is not registered
         */
        _syncPacketInitializer.cleanTypeSendTable();

        //get the last packet number from the redo log
        long localRedoLast = _engine.getCacheManager().getLastPacketNumberFromRedoLog();

        RedoConfirmation localRedoConf = _engine.getCacheManager().getRedoConfirmation(context, _targetSpaceMemberName);
        long lastConfirmedKey = localRedoConf.m_LastKeyConfirmed;

        // new session ID for session recovery
        _replicatonSessionID = SystemTime.timeMillis();

        // Local confirmed key for this target, read after the new session id; the target's
        // processed key is compared against it below.
        long localConfirmedRedoKey = getLastConfirmedRedoKey(false);

        //get last transmitted target's keys
        RedoConfirmation redoConfirmation = _targetSpaceReplicatorProxy.beginSession(_sourceSpaceMemberName,
                _replPolicy.m_ReplicationGroupName, _replicatonSessionID, _reInit,
                localRedoLast, !m_Replicator.getReplInfoHolder().isBackup(), lastConfirmedKey, getMode() == Mode.SYNC /*mirror*/);
        // The external-datasource flag is raised only when the target reports an external database
        // in its confirmation.
        if (redoConfirmation.isExternalDatabase()) {
            setExternalDBReplicator(true);
            if (_logger.isLoggable(Level.INFO))
                _logger.info("Replicator: [ " + _sourceSpaceMemberName + " ] connected to the target [" + _targetSpaceMemberName + "] with External CacheDataSource : " + redoConfirmation.isExternalDatabase());
        }

        // Stays zero until one of the branches below picks the resume point that is handed to
        // init.
        long lastTargetKeyProcessed = 0;
        logHandshake(redoConfirmation);

        // Example: local confirmed 100 and target processed 120 resumes at 120 and handles
        // confirmed packets up to 120. Target processed 0 resumes at the local 100, as for a fresh
        // target. Target processed 80 is inconsistent and throws.
        if (redoConfirmation.m_LastKeyProcessed < localConfirmedRedoKey) {
            //precaution in case target-space replication data is not received from THIS source-space
            if (redoConfirmation.m_LastKeyProcessed != 0) {
                String msg = "Inconsistent replication redo log status: \n" +
                        "source : [" + _sourceSpaceMemberName + "] - last redo-key confirm: [" + getLastConfirmedRedoKey(false) + "]\n" +
                        "target : [" + _targetSpaceMemberName + "] - last redo-key processed: [" + redoConfirmation.m_LastKeyProcessed + "]\n" +
                        "Reason: source confirmation key is greater than target last redo-key processed.";
                //fatal - system should close (not current channel)
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, msg);
                // IllegalArgumentException is a RuntimeException, so run logs it at SEVERE through
                // handleReplicationFailure; the state never reached CONNECTED, so the next pass
                // repeats discovery and the handshake.
                throw new IllegalArgumentException(msg);
            } else {
                //initial transfer of replication on previously non-replicated target space
                //sync the target start with the source space
                lastTargetKeyProcessed = getLastConfirmedRedoKey(false);
            }

        } else {
            // The target already holds everything up to this key; handleConfirmedSyncPackets
            // receives !_reInit, which is false only on the first handshake after a cold start.
            lastTargetKeyProcessed = redoConfirmation.m_LastKeyProcessed;
            //we clean al the packet that are below or equel to the recieved lastKeyProcessed;
            _engine.getCacheManager().handleConfirmedSyncPackets(context,
                    _targetSpaceMemberName, lastTargetKeyProcessed, !_reInit);
        }

        // Cleared only after beginSession and the confirmation handling succeeded, so a first
        // handshake that fails is retried still marked as reinit.
        if (_reInit)
            _reInit = false;

        // Called before the state turns CONNECTED, so getTargetReplicator does not hand out the
        // target until init has succeeded.
        init(lastTargetKeyProcessed);

        //set state to connected, although we might wait for activation
        setState(State.CONNECTED);

        //check if we need to wait before starting replication
        //for the first time  we do not wait 
        _waitForActivation = false;
        return true;
    }

    //log the replication handshake
    private void logHandshake(RedoConfirmation redoConfirmation) throws SAException {
        // The message is built only when FINE is enabled, so the extra redo-log read costs nothing
        // otherwise. Pending example: last redo key 150 with target processed 120 gives 30; with
        // target processed 0 it is 150 minus the local confirmed key. _reInit still shows the
        // value used in this handshake because it is cleared afterwards.
        if (_logger.isLoggable(Level.FINE)) {
            StringBuilder msg;

            long lastRedoLogKey = _engine.getCacheManager().getLastPacketNumberFromRedoLog();
            long lastProcessKey = redoConfirmation.m_LastKeyProcessed;
            long lastConfirmKey = getLastConfirmedRedoKey(false);

            msg = new StringBuilder("\nReplicator: [ " + _sourceSpaceMemberName + " ] performs handshake with target [" + _targetSpaceMemberName + "]");

            msg.append("\nReinit connection\t       :   [").append(_reInit).append("]");
            msg.append("\nLast key confirm from target   :   [").append(_reInit ? "First time handshake with target" : String.valueOf(lastConfirmKey)).append("]");
            msg.append("\nLast key processed by target   :   [").append(lastProcessKey != 0 ? String.valueOf(lastProcessKey) : "Target never received replication").append("]");
            msg.append("\nLast redo log key\t       :   [").append(lastRedoLogKey).append("]");
            if (redoConfirmation.m_LastKeyProcessed != 0)
                msg.append("\nPending redo log entries       :   [").append(lastRedoLogKey - redoConfirmation.m_LastKeyProcessed).append("]");
            else
                msg.append("\nPending redo log entries       :   [").append(lastRedoLogKey - lastConfirmKey).append("]");

            _logger.fine(msg.toString());
        }
    }

    /**
     * Reads from one past the last confirmed key; for example, confirmed 41 reads up to chunkSize
     * packets starting at 42. The transient confirmation key and whether the mode is ASYNC are
     * passed on to the cache manager. A null result means nothing to send and is returned before
     * beforeReplication runs.
     */
    protected List<IReplicationPacket> getSyncPackets(Context context, int chunkSize) throws Exception {
        long startKey;

        long lastKeyConfirmed = getLastConfirmedRedoKey(false);

        //transient replication might be inactive temporarily
        long lastTransientKeyConfirmed = getLastConfirmedRedoKey(true);

        startKey = lastKeyConfirmed + 1;

        // Memory-Space redo-log replication process all packet including the 0 positioned
        if (_engine.getCacheManager().m_IsMemorySA) {
            // With memory storage and nothing confirmed yet (key 0 or below), the start is -1 so
            // the packet at position 0 is included.
            if (lastKeyConfirmed <= 0)
                startKey = -1;
        }


        List<IReplicationPacket> syncPackets =
                _engine.getCacheManager().getSyncPacketsFromRedoLog(context,
                        startKey, chunkSize, lastTransientKeyConfirmed, getMode() == Mode.ASYNC);

        if (syncPackets == null)
            return null;

        beforeReplication(syncPackets);

        return syncPackets;
    }

    //starts the finder report interval thread.Will run for Debug level
    private void startFinderReportThread() {
        // Integer division turns the millisecond interval into whole seconds for both the label
        // and the runner's period, so any interval under 1000 ms yields 0.
        final long reportTime = getReplPolicy().m_SpaceFinderReportInterval / 1000L;
        _finderReportRunner = new ScheduledRunner(
                new Runnable() {
                    @Override
                    public void run() {
                        // Checked on every tick, so a log-level change takes effect without
                        // restarting the runner.
                        if (_logger.isLoggable(Level.FINEST)
                                && _finderReport.length() > 0) {
                            _logger.finest("\n\n------------------------------------------------------" +
                                    "\nLatest replicator finder report with interval " + reportTime + " sec : "
                                    + "\n------------------------------------------------------\n" +
                                    _finderReport);
                        }
                    }
                },
                "Replicator-finder-report",
                0,
                reportTime);
    }

    //terminate the interval report settings thread
    private void terminateFinderReportThread() {
        // Cancels the runner and drops the reference so a later start creates a new one; a failure
        // is logged and not propagated, since setState and shutdown call this.
        try {
            if (_finderReportRunner != null) {
                _finderReportRunner.cancel();
                _finderReportRunner = null;
            }
        } catch (Exception e) {
            if (_logger.isLoggable(Level.WARNING))
                _logger.log(Level.WARNING, "Failed to close finder report.", e);
        }
    }

    /**
     * Each pass either sleeps (temporarily disconnected), connects, or sends one chunk. The loop
     * ends on an interrupt flag, a shutdown request or an InterruptedException. Exceptions are
     * split into failures that keep the state and disconnections that set DISCONNECTED, and the
     * finally block frees the pass's context even on continue or return.
     */
    public void run() {
        Context context;
        List<IReplicationPacket> syncPackets;
        // Local snapshot of the policy, refreshed only when _replPolicyUpdated is set.
        ReplicationPolicy replPolicy = getReplPolicy();

        if (_logger.isLoggable(Level.WARNING)) {
            _logger.warning("Replicator attempts to find members... Currently in progress.... Next report in: " + replPolicy.m_SpaceFinderReportInterval
                    + " milliseconds.");
        }

        // At thread start the finder report runner is launched only if FINEST is on; afterwards
        // setState restarts it on each move to DISCONNECTED.
        if (_logger.isLoggable(Level.FINEST))
            startFinderReportThread();

        while (true) {
            //check interrupted flag
            if (_thread.isInterrupted())
                break;

            try {
                if (shouldShutdown())
                    return;

                //get the current value of repl policy
                if (_replPolicyUpdated)
                    replPolicy = getReplPolicy();

                // No connection attempt is made in this state; reconnect is what moves the channel
                // out of it.
                if (getState() == State.TEMPORARY_DISCONNECTED) {
                    Thread.sleep(replPolicy.m_SpaceFinderTimeout);
                    continue;
                }

                // Acquired for this pass and released in the finally block below.
                context = getCacheContext();
                // if connected
                if (connectIfNeed(context)) {
                    // Pauses up to the replication interval, or until wakeup is called, before
                    // reading the next chunk.
                    if (_waitForActivation)
                        waitTillActivated(_replicationIntervalMillis);

                    if (shouldShutdown())
                        return;

                    //check if the state has moved to close while we have waited
                    //or it was temp disconnected
                    if (getState() == State.TEMPORARY_DISCONNECTED)
                        continue;

                    if (_replPolicyUpdated)
                        replPolicy = getReplPolicy();

                    // Asks the cache manager to clear confirmed packets from the redo log before
                    // the next chunk is read.
                    cleanConfirmedSyncPackets();

                    // Uses the chunk size copied in the constructor, not a value from the
                    // refreshed policy.
                    syncPackets = getSyncPackets(context, _replicationChunkSize);
                    // Null means nothing is pending, so the next pass waits for activation first.
                    if (syncPackets == null) {
                        _waitForActivation = true;
                        continue;
                    }

                    //check if we have enough and can replicate immediately
                    _waitForActivation = !isEnough(syncPackets);

                    //invoke replication output filter
                    syncPackets =
                            m_Replicator.getFilterManager().invokeReplicationOutputFilter(
                                    syncPackets, _targetSpaceMemberName, false);

                    // The output filter may drop every packet; an empty result is treated like no
                    // data and skips replicate and afterReplication.
                    if (syncPackets.size() == 0) {
                        _waitForActivation = true;
                        continue;
                    }
                    // afterReplication runs only if replicate returns without throwing, which is
                    // what lets it log recovery once after an earlier failure.
                    replicate(syncPackets);

                    afterReplication(syncPackets);

                }
            }
            catch (ReplicationFilterException ex) {
                // Logged as a failure without changing the state; once stored, getTargetReplicator
                // throws the error to callers until the next move to CONNECTED clears it.
                handleReplicationFailure(Level.WARNING, "replication failed due to errors in replication filter", ex);
                //in case of replication filter error, we do a sort of "local disconnect"
                // when we have ReplicationFilterException, instead of throwing it to the
                //user which is doing the op, we
                //1. break the replication connection
                //2. mark with connection error in replicationFilterException
                //3. the user then checks the error and handles the repl channel (error, disconnect etc)
                setReplFilterError(ex);

            }
            catch (SpaceUnavailableException e) {
                // Unavailable or closed target: the state goes to DISCONNECTED, so the next pass
                // looks the target up again.
                handleReplicationDisconnection(Level.FINE, e);
            }
            catch (ClosedResourceException e) {
                handleReplicationDisconnection(Level.FINE, e);
            }
            catch (PersistentInternalSpaceException e) {
                handleReplicationFailure(Level.WARNING, "replication failed due to persistency errors on target", e);
            }
            catch (RuntimeException e) {
                // Runtime failures, including the inconsistency error from connect, keep the
                // current state and only arm the activation wait, so the step is retried after the
                // interval.
                handleReplicationFailure(Level.SEVERE, "replication failed due to RuntimeException on target", e);
            }
            catch (InterruptedException ie) {
                // The interrupt flag is restored before breaking, so the thread ends with it set.
                setState(State.DISCONNECTED);

                if (_logger.isLoggable(Level.FINEST))
                    _logger.log(Level.FINEST, getName() + " interrupted.", ie);

                _thread.interrupt();
                break;
            }
            catch (RemoteException ex) {
                //something bad happened, wait for a bit and try again
                handleReplicationDisconnection(Level.WARNING, ex);

                try {
                    // Backs off for the finder timeout after a remote failure; an interrupt during
                    // the back-off ends the loop with the flag restored.
                    Thread.sleep(replPolicy.m_SpaceFinderTimeout);
                } catch (InterruptedException ex2) {
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, getName() + " interrupted.", ex2);
                    _thread.interrupt();
                    break;
                }
            }
            catch (Exception ex) {
                //set state to connection failure
                handleReplicationDisconnection(Level.WARNING, ex);
            }
            finally {
                //free the cache context used in this iteration
                freeCacheContext();
            }
        }
    }

    /**
     * Uses the channel's current context, which is null for memory storage.
     */
    protected void cleanConfirmedSyncPackets() throws RemoteException {
        _engine.getCacheManager().clearConfirmedSyncPacketsFromRedoLog(_replCacheContext);
    }

    /**
     * Logs the restored message once after a failure, then clears the remembered exception so the
     * next failure of any class is logged again.
     */
    protected void afterReplication(List<IReplicationPacket> replicatedPackets) {
        if (_lastReplicationException != null) {
            if (_logger.isLoggable(Level.INFO)) {
                _logger.info("Replicator: Replication errors are resolved - replication channel is restored.\n[  source space: " + _sourceSpaceMemberName + "  ] \n"
                        + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ]");
            }
            _lastReplicationException = null;
        }
    }

    /**
     * Arms the activation wait so the loop pauses before retrying, and leaves the state unchanged.
     * Logs are de-duplicated by exact class: two IllegalArgumentExceptions in a row log once,
     * while a PersistentInternalSpaceException after them logs again.
     */
    private void handleReplicationFailure(Level level, String message, Exception e) {
        this._waitForActivation = true;

        // only log the new exceptions of different type
        if (_lastReplicationException != null
                && _lastReplicationException.getClass().equals(e.getClass())) {
            return;
        }

        _lastReplicationException = e;

        if (_logger.isLoggable(level)) {
            _logger.log(level, "Replicator: " + message + ". \n"
                    + "[  source space: " + _sourceSpaceMemberName + "  ] \n"
                    + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] \n"
                    + " Replication will be disabled until the problem is resolved.", e);

        }
    }

    /**
     * Moving to DISCONNECTED also restarts the finder report unless shutdown was requested;
     * clearing the last failure makes a failure after reconnecting log afresh.
     */
    private void handleReplicationDisconnection(Level level, Exception ex) {
        setState(State.DISCONNECTED);
        this._lastReplicationException = null; // not interested in disconnection errors
        if (_logger.isLoggable(level)) {
            _logger.log(level, "Replicator: connection with target space will be reestablished \n[  source space: " + _sourceSpaceMemberName + "  ] \n"
                    + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] ", ex
            );

        }

    }

    /**
     * Set from the run loop on a filter error; setState clears it when the channel becomes
     * CONNECTED.
     */
    public void setReplFilterError(ReplicationFilterException ex) {
        _replFilterException = ex;
    }

    public ReplicationFilterException getReplFilterError() {
        return _replFilterException;
    }

    /**
     * The flag is set first so run exits at its next check, then CLOSED and wakeup release an
     * activation wait, then the interrupt breaks sleeps before join. Calling this from the worker
     * itself would make join wait forever; failures in join or terminate are logged, not thrown.
     */
    public void shutdown() {
        _shutdownRequested = true;

        // terminate Finder report thread
        terminateFinderReportThread();
        setState(State.CLOSED);
        wakeup();

        try {
            _thread.interrupt(); //handle case where thread is sleeping
            _thread.join(); //wait for thread to end

            if (_faultDetection != null)
                _faultDetection.terminate();
        }
        catch (Exception ex) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, "Failed to shutdown (source: " + _sourceSpaceMemberName + " ; target: " + _targetSpaceMemberName + ")", ex);
        }

    }

    /**
     * The flag is raised after the lock is released; run picks up the new policy at its next flag
     * check through getReplPolicy.
     */
    public void updateReplPolicy(ReplicationPolicy replPolicy) {
        synchronized (_replInfoLock) {
            _replPolicy = replPolicy;
        }
        _replPolicyUpdated = true;
    }

    /**
     * Clears the update flag under the same lock used for the swap; findTargetSpace also calls
     * this, which clears the flag as well.
     */
    private ReplicationPolicy getReplPolicy() {
        synchronized (_replInfoLock) {
            _replPolicyUpdated = false;
            return _replPolicy;
        }
    }

    /**
     * The flag makes the wakeup stick even if the worker is not waiting yet; shutdown and
     * reconnect both call it.
     */
    public void wakeup() {
        synchronized (_activationMonitor) {
            _activationRequested = true;
            _activationMonitor.notify();
        }
    }

    private boolean shouldShutdown() {
        return (_shutdownRequested);
    }

    /**
     * Waits until wakeup or until intervalTime ms have passed since entry, recomputing the
     * remainder after each wake. For example, with 500 ms and a spurious wake at 200, it waits 300
     * more. An interval of 0 or less returns at once.
     */
    private void waitTillActivated(long intervalTime) {
        //wait for activation
        synchronized (_activationMonitor) {
            try {
                long startTime = SystemTime.timeMillis();

                while (!_activationRequested) {
                    long timeSoFar = SystemTime.timeMillis() - startTime;
                    long timeToWait = intervalTime - timeSoFar;

                    if (timeToWait <= 0)
                        break;

                    //allow this thread to wait for the monitor
                    _activationMonitor.wait(timeToWait);
                }
                _activationRequested = false;

            }
            catch (InterruptedException ie) {
                if (_logger.isLoggable(Level.FINEST))
                    _logger.log(Level.FINEST, getName() + " interrupted.", ie);

                _thread.interrupt(); //recover interrupted flag
            }
        }

    }

    /**
     * Every transition clears the finder report and stops its runner. Moving to DISCONNECTED
     * restarts the runner unless shutdown was requested, and moving to CONNECTED clears a stored
     * filter error.
     */
    public void setState(IReplicationChannel.State newState) {
        _finderReport = "";
        _state = newState;
        if (_logger.isLoggable(Level.INFO)) {
            _logger.info("Replication channel moved to state: " + _state + " \n"
                    + "[  source space: " + _sourceSpaceMemberName + "  ] \n"
                    + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] "
            );
        }

        // terminate Finder report thread
        terminateFinderReportThread();

        if (_state == State.CONNECTED) {
            _replFilterException = null;
        } else if (_state == State.DISCONNECTED) {
            if (!_shutdownRequested) {
                //start the report settings thread
                startFinderReportThread();
            }
        }
    }

    /**
     * CONNECTED pings the target and turns a RemoteException into DISCONNECTED; CONNECTED without
     * a proxy and TEMPORARY_DISCONNECTED both become DISCONNECTED so run starts connecting. Other
     * states are left alone. wakeup in finally runs in every case, even after the early return,
     * releasing any activation wait.
     */
    public void reconnect() {
        try {
            if (getState() == State.CONNECTED) {
                //ping remote 
                if (_targetSpaceProxy != null) {
                    _targetSpaceProxy.ping();
                }
                else {
                    setState(State.DISCONNECTED);
                }

            } else if (getState() == State.TEMPORARY_DISCONNECTED) {
                setState(State.DISCONNECTED);
            }
        }
        catch (RemoteException re) {
            handleReplicationDisconnection(Level.FINE, re);
            return;
        }
        finally {
            wakeup();
        }
    }

    /**
     * Confirmed key for non-transient changes, as recorded by the storage adapter for this target.
     */
    public long getLastConfirmedRedoKey() {
        return getLastConfirmedRedoKey(false);
    }

    /** @param transientOnly if true returns the last confrmed key for transient changes otherwise for config+state changes */
    protected long getLastConfirmedRedoKey(boolean transientOnly) {
        return _engine.getCacheManager().m_SA.getLastConfirmedRedoKey(_targetSpaceMemberName, transientOnly);
    }

    /**
     * Keeps a proxy that still answers ping, otherwise drops it and looks the target up through
     * SpaceFinder with this channel's URL. On success it notifies listeners and registers with
     * fault detection, pings the remote space and stores its replication target. Any exception
     * sleeps for the finder timeout and returns false.
     */
    private boolean findTargetSpace() {
        try {
            if (_targetSpaceProxy != null) {
                // we ping current proxy to see if it's still usable
                _targetSpaceProxy.ping();
            }
        } catch (RemoteException e) {
            _targetSpaceProxy = null;
            _logger.log(Level.WARNING, "Current proxy is unusable, finding another...", e);
        }

        // Cleared before the attempt so a failed lookup never leaves the replication target of an
        // earlier connection in place.
        _targetSpaceReplicatorProxy = null;
        try {
            if (_targetSpaceProxy == null) {
                _targetSpaceProxy = (IDirectSpaceProxy) SpaceFinder.find(_targetSpaceMemberURL);
            }
            IRemoteSpace remoteJSpace = _targetSpaceProxy.getRemoteJSpace();
            if (remoteJSpace == null) {
                //push further
                throw new ReplicationInternalSpaceException("Remote space for : " + _targetSpaceMemberURL + " can not be null!");
            }
            serviceConnect();

            //ping the remote space to validate the operational status
            remoteJSpace.ping();
            _targetSpaceReplicatorProxy = remoteJSpace.getReplicationTarget();

            if (_logger.isLoggable(Level.INFO))
                _logger.info("Replicator: Connection established with target space \n[  source space: " + _sourceSpaceMemberName + "  ] \n"
                        + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] ");

            // terminate Finder report thread
            terminateFinderReportThread();

            //we have a connection and will establish the replication connection in "run"
            return true;
        }
        catch (Exception ex) {
            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, "Replicator: Failed to establish connection with target space \n[  source space: " + _sourceSpaceMemberName + "  ] \n"
                        + "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] "
                        + " \n", ex);
            }

            ReplicationPolicy replPolicy = getReplPolicy();
            try {
                Thread.sleep(replPolicy.m_SpaceFinderTimeout);
            } catch (InterruptedException e) {
                _logger.info("replicator thread was interupted.");
            }

            // False makes connectIfNeed report not connected, so run frees its context and starts
            // a new pass.
            return false;
        }
    }

    /**
     * For memory storage it returns the field unchanged and allocates nothing; otherwise it
     * allocates a context when none is held and caches it. A failure is logged and rethrown as
     * ReplicationInternalSpaceException.
     */
    protected Context getCacheContext() {
        Context res;
        try {
            res = _replCacheContext;
            if (!_engine.getCacheManager().m_IsMemorySA) {
                if (res == null) {
                    res = _engine.m_CacheContextFactory.getCacheContext();
                    _replCacheContext = res;
                }
            }
            return res;
        }
        catch (SAException e) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, "Replicator: Failed to getCacheContext \n[  source space: " + _sourceSpaceMemberName + "  ] \n" +
                        "[  target space: " + _targetSpaceMemberName + " ; target space url: " + _targetSpaceMemberURL + "  ] ", e);

            throw new ReplicationInternalSpaceException("Failed to getCacheContext (source: " + _sourceSpaceMemberName + " ; target: " + _targetSpaceMemberName + ")", e);
        }
    }

    /**
     * Nulls the field after freeing so getCacheContext allocates a new context next time; a
     * failure to free is ignored.
     */
    protected void freeCacheContext() {
        try {
            if (_replCacheContext != null) {
                _engine.m_CacheContextFactory.freeCacheContext(_replCacheContext);
                _replCacheContext = null;
            }
        } catch (SAException ignore) {/*we are exiting anyway*/}
    }

    public String getTargetMemberName() {
        return _targetSpaceMemberName;
    }

    public String getSourceMemberName() {
        return _sourceSpaceMemberName;
    }

    /**
     * Returns the target only while CONNECTED and null in every other state. A stored filter error
     * is thrown instead, which is how sendEvent and other callers learn of it.
     */
    public IReplicationTarget getTargetReplicator() {
        //a recorded replication filter error is thrown to the caller
        if (_replFilterException != null)
            throw _replFilterException;

        IReplicationTarget syncReplicator = null;

        if (_state == IReplicationChannel.State.CONNECTED) {
            syncReplicator = _targetSpaceReplicatorProxy;
        }

        return syncReplicator;
    }

    /**
     * Keyed by the listener itself, so adding the same listener twice keeps a single entry.
     */
    public void addListener(com.torvelio.core.cluster.startup.SpaceConnectionListener listener) {
        _connectListeners.put(listener, listener);
    }

    public void removeListener(com.torvelio.core.cluster.startup.SpaceConnectionListener listener) {
        _connectListeners.remove(listener);
    }

    /**
     * Derives a ServiceID from the target's referent UUID bits and notifies each registered
     * listener of the connection. It then registers this channel, as a fault-detection listener,
     * with the cluster failure detector for that service.
     */
    public synchronized void serviceConnect() throws Exception {
        IJSpace proxy = getJSpaceProxy();

        ServiceID serviceId = new ServiceID(
                proxy.getReferentUuid().getMostSignificantBits(), proxy.getReferentUuid().getLeastSignificantBits());
        SpaceConnectionEvent event = new SpaceConnectionEvent(serviceId);
        for (SpaceConnectionListener listener : _connectListeners.keySet()) {
            listener.onSpaceConnect(event);
        }
        //register with fault detection
        _faultDetection.register(this, serviceId, proxy);
    }

    /**
     * Returns null when no proxy is held; otherwise resolves the space by name through the proxy's
     * container.
     */
    private IJSpace getJSpaceProxy() throws RemoteException, NoSuchNameException {
        if (_targetSpaceProxy == null) {
            return null;
        }

        return _targetSpaceProxy.getContainer().getSpace(_targetSpaceProxy.getName());
    }

    /**
     * Notifies listeners of the disconnect with the given id, then sets DISCONNECTED so run looks
     * the target up again. It is synchronized like serviceConnect, so the listener notifications
     * of the two do not interleave.
     */
    public synchronized void serviceFailure(Object failedService, Object id) {
        SpaceConnectionEvent event = new SpaceConnectionEvent(id);
        for (SpaceConnectionListener listener : _connectListeners.keySet()) {
            listener.onSpaceDisconnect(event);
        }

        // Replication service failed, target unreachable
        setState(State.DISCONNECTED);
    }

    /**
     * Sends only while CONNECTED, tagged with the source name and current session id, and
     * otherwise drops the event. A RemoteException disconnects the channel, while a stored filter
     * error propagates from getTargetReplicator.
     */
    public void sendEvent(IReplicationEvent event) {
        IReplicationTarget target;
        target = getTargetReplicator();
        if (target != null) {
            try {
                target.sendEvent(event, _sourceSpaceMemberName, getSessionID());
            }
            catch (RemoteException ex) {
                handleReplicationDisconnection(Level.WARNING, ex);
            }
        }
    }


}
