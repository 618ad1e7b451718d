/*
 * Buffers packets arriving from one source member in a key-ordered set and hands them to the to-do
 * queue consumer in consecutive key order. setTodoQueueInitKey must run first; it fixes the
 * starting key and session, and consume rejects batches before it and discards batches from any
 * other session. When the first queued packet is not the next expected key, a
 * MissedSequencePacketException is raised, and consume waits on a per-hole latch that later
 * consumption releases, reports the hole through the heartbeat handler, or rethrows. A read-write
 * lock guards the set, keys and session; close releases all waiting latches.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationTarget;
import com.mileren.cluster.replication.SyncPacket;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.torvelio.kernel.time.SystemTime;

import java.rmi.RemoteException;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TodoQueueConsumerProcessor {

    /**
     * Pending packets ordered by SyncPacketComparator; first() is the next candidate to consume,
     * last() the furthest received. A packet the comparator deems equal to one already queued is
     * not added a second time.
     */
    private final SortedSet<IReplicationPacket> m_SyncPacketSet;
    private final String m_SourceMember;
    private boolean m_IsClosed = true;
    private final long m_TimeoutForMissedPackets;
    private final String m_QueueName;
    private final ITodoQueueConsumer m_QueueConsumer;
    private boolean m_IsInitialized;

    //locks
    private final ReadWriteLock  _RWLock = new ReentrantReadWriteLock();
    private final Lock _ReadLock = _RWLock.readLock();
    private final Lock _WriteLock = _RWLock.writeLock();

    /** latches the waiting for missing packets. used to tell higher layers to try and get missing packets */
    private final ConcurrentHashMap<Long, CountDownLatch> _missedPacketLatch = new ConcurrentHashMap<Long, CountDownLatch>();

    /**
     * Holds the next key expected, not the last one consumed: getLastKeyProcessed subtracts one.
     * After init key 5, packet 5 is consumed next and 4 is reported as processed.
     */
    private volatile long _lastKeyProcessed;
    /**
     * Highest key queued since the last init; reported in missed-sequence exceptions and
     * heartbeats.
     */
    volatile long _lastUnConsumedReceivedKey;

    private IHeartBeatHandler _heartBeatHandler;
    private volatile long _lastSentHeartBeatTimeStamp;
    private long _TQSessionID;

    //this is maxsize of in-memory todo-queue
    private static final int MAX_TODO_QUEUE_CAPACITY = 10000;

    private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.sync_replication");

    TodoQueueConsumerProcessor(ITodoQueueConsumer queueConsumer,
                               String sourceMember,
                               long timeoutForMissedPackets) {
        this.m_QueueName = queueConsumer.getName();
        this.m_QueueConsumer = queueConsumer;
        this.m_SourceMember = sourceMember;
        this.m_TimeoutForMissedPackets = timeoutForMissedPackets;

        this.m_SyncPacketSet = new TreeSet<IReplicationPacket>(new SyncPacketComparator());
        this._lastUnConsumedReceivedKey = -1;
    }

    public void dump()
    {
        _ReadLock.lock();
        try
        {
            final IReplicationPacket[] spA = m_SyncPacketSet.toArray(new SyncPacket[0]);
            System.out.println("\n\n\n========   DUMP   ================");
            for (IReplicationPacket s : spA) {
                System.out.println(s.getKey());
            }

            System.out.println("_lastKeyProcessed: " + getLastKeyProcessed());
            System.out.println("_lastUnConsumedReceivedKey: " + _lastUnConsumedReceivedKey);
            System.out.println("_TQSessionID: " + _TQSessionID);
            System.out.println(" Size : " + spA.length);
            System.out.println(" isHeartBeadEnabled : " + (_heartBeatHandler != null));
        }
        finally
        {
            _ReadLock.unlock();
        }
    }


    /**
     * Resets the queue for a new session under the write lock: the nested close releases waiters
     * from the old session (it returns at once if already closed), buffered packets are dropped,
     * and consumption restarts at initKey.
     */
    public void setTodoQueueInitKey(long initKey, long replSessionID){
        this._WriteLock.lock();
        try {
            close();
            _TQSessionID = replSessionID;
            this._lastKeyProcessed = initKey;
            this._lastUnConsumedReceivedKey = initKey;
            m_IsInitialized = true;
            m_SyncPacketSet.clear();
            m_IsClosed = false;
        }finally {
            this._WriteLock.unlock();
        }

        if(_logger.isLoggable(Level.FINE))
            _logger.fine("TodoQueueProcessor : " + m_SourceMember + " set TodoQueueInit key : " + initKey
                        + " Replication Session ID : " + replSessionID);
    }

    /**
     * Returns the last consumed key after the batch. On a hole, packets sent as missed packets are
     * reported at once, or rethrown when no heartbeat handler is set; then the caller blocks up to
     * m_TimeoutForMissedPackets for the hole to fill, and only if it stays open and the queue is
     * still open is the exception rethrown or reported. Other exceptions propagate unchanged.
     */
    public long consume (List<IReplicationPacket> syncPacketEvent, boolean isMissedPackets, long eventSessionID)
            throws TodoQueueInitException, MissedSequencePacketException
                    , UnknownTypeException, SyncReplicationException {
        try{
            return _consume(syncPacketEvent, isMissedPackets, eventSessionID);
        }catch (MissedSequencePacketException ex) {
            if(isMissedPackets){
                if(_heartBeatHandler == null)
                    throw ex;
                else{
                    fireHeartBeatMissedKey(ex);
                }
            }

            // True only when the latch was still unreleased after the timeout; close releases
            // latches, so a close during the wait yields false.
            boolean isMissed = waitForSequencePacketKey(ex);

            if(isMissed && !m_IsClosed){
                if(_heartBeatHandler == null)
                    throw ex;
                else{
                    fireHeartBeatMissedKey(ex);
                }
            }
        }finally {
            if(isMissedPackets)
                if(_logger.isLoggable(Level.FINE))
                    _logger.fine("SyncReplicationChannel: completed chunk of size=" + syncPacketEvent.size() + " (from " +
                        syncPacketEvent.get(0).getKey() + " to " + syncPacketEvent.get(syncPacketEvent.size()-1).getKey() + ")");
        }

        return getLastKeyProcessed();
    }

    /**
     * Checks state and session under the read lock, then rechecks under the write lock because a
     * re-init may run between the two locks. The list is taken as sorted, so only its last key
     * decides whether the whole batch is stale.
     */
    protected long _consume (List<IReplicationPacket> syncPacketList, boolean isMissedPackets, long eventSessionID)
            throws TodoQueueInitException, MissedSequencePacketException
                    , UnknownTypeException, SyncReplicationException {

        if (syncPacketList == null){
            String errMsg = "TodoQueueProcessor: Received SyncPacketEvent==null from "
                    + m_SourceMember + " member.";

            if(_logger.isLoggable(Level.SEVERE))
                _logger.severe(errMsg);

            throw new ReplicationInternalSpaceException(errMsg);
        }

        _ReadLock.lock();
        try{

            // Set only by setTodoQueueInitKey and cleared by close; the exception carries the raw
            // next-expected key, not the last consumed one.
            if(!m_IsInitialized){
                String errMsg = m_QueueName + " : TodoQueue not initialized current key : " + _lastKeyProcessed;
                if(_logger.isLoggable(Level.FINE))
                    _logger.fine(errMsg);

                throw new TodoQueueInitException(errMsg, _lastKeyProcessed);
            }

            // A mismatched session means the batch belongs to another replication session; it is
            // dropped without error and the current progress is returned.
            if(_TQSessionID != eventSessionID){
                if(_logger.isLoggable(Level.FINE))
                    _logger.fine(m_QueueName + " : TodoQueue received SyncEvent which not belongs to " +
                            "current TQ-SessionID(Maybe from old session). SyncEventSessionID: " + eventSessionID +
                            " TodoQueueSessionID: " + _TQSessionID + ". Event will be discarded.");

                return getLastKeyProcessed();
            }

        } finally {
            _ReadLock.unlock();
        }
        
        //the most advanced replication packet we currently need to process
        //(its the last one in the consumed list, because they are sorted).
        final IReplicationPacket lastUnConsumedSyncEvent = syncPacketList.get(syncPacketList.size() - 1);
        // Example: with 12 as the next expected key, a batch ending at key 11 or lower has been
        // fully consumed already.
        if( _lastKeyProcessed - 1 >= lastUnConsumedSyncEvent.getKey() ){
            //this list contains old packets, just discard them!
            return getLastKeyProcessed();
        }

        // no point in holding the Rlock and then Wlock. get the Wlock directly (wlock is reentrant)
        this._WriteLock.lock();
        try {
            if(_TQSessionID != eventSessionID)
                return getLastKeyProcessed();

            long lastKeyProcessed = _lastKeyProcessed - 1;
            if(lastKeyProcessed >= lastUnConsumedSyncEvent.getKey())
                return lastKeyProcessed;

            //now we hold lock
            addSyncEventToSetIfNotConsumed(syncPacketList, lastUnConsumedSyncEvent, lastKeyProcessed, isMissedPackets);

            // Drains the set while its head is the next expected key; processEvent removes each
            // consumed packet, so the loop ends when the set empties or through the thrown
            // exception, which leaves later packets queued for the next call.
            while (!m_SyncPacketSet.isEmpty()) {
                IReplicationPacket syncPacketToConsume = m_SyncPacketSet.first();

                if(processEvent(syncPacketToConsume, eventSessionID)){
                    insertIntoRedoLog(syncPacketToConsume);
                }else{
                    // Also reached when the thread was interrupted before the consumer accepted
                    // the packet.
                    throwMissedSequenceException(syncPacketToConsume.getKey());
                }
            }
        } finally {
            this._WriteLock.unlock();
        }

        return getLastKeyProcessed();
    }

    /**
     * Example: next expected key 5 with key 8 at the head means keys 5 to 7 are missing, and the
     * exception carries 4 as last processed, the highest received key, and 8 as the end of the
     * hole.
     */
    private void throwMissedSequenceException(long missingKey) throws MissedSequencePacketException{
        long lkp = getLastKeyProcessed();
        throw new MissedSequencePacketException("Missed some of SyncPackets from " + m_SourceMember
                + " member. LastProcessedKey :" + lkp + " TodoQueue end hole key : " + missingKey
                , lkp, _lastUnConsumedReceivedKey, missingKey);
    }

    /**
     * m_QueueConsumer must be a SyncReplicationConsumer or the cast throws ClassCastException. The
     * packet is written to the redo log only when the target keeps it for asynchronous targets,
     * and an UPDATE is first marked as not a partial update.
     */
    private void insertIntoRedoLog(IReplicationPacket syncPacket){
        SyncReplicationConsumer consumer = ((SyncReplicationConsumer)m_QueueConsumer);
        final ReplicationTarget replicator = consumer.getReplicationTarget();
        if(replicator.redoLogIsManagedForAsyncTargets())
        {
            if(syncPacket.getOperation() == ReplicationOperationType.UPDATE)
                ((SyncPacket)syncPacket).setActivePartialUpdate(false);

            replicator.insertToRedoLog(syncPacket, m_SourceMember, true);
        }
    }

    private void addSyncEventToSetIfNotConsumed(List<IReplicationPacket> multipleSyncEvent,
                                                IReplicationPacket singleSyncEvent,
                                                long lastKeyProcessed,
                                                boolean isMissedEvents) {

        if( multipleSyncEvent != null ){
            for(IReplicationPacket syncEvent : multipleSyncEvent)
                addSyncEventToSetIfNotConsumed(syncEvent, lastKeyProcessed, isMissedEvents);
        }else
            addSyncEventToSetIfNotConsumed(singleSyncEvent, lastKeyProcessed, isMissedEvents);
    }

    /**
     * lastKeyProcessed is the last consumed key, so only newer packets are kept. With a heartbeat
     * handler and more than MAX_TODO_QUEUE_CAPACITY entries, a packet is still kept when it is
     * missed-packet traffic or fills or directly extends the queued range; one that would open a
     * new gap past the tail is dropped. Example: tail key 20000, key 20001 is kept, key 20002 is
     * dropped.
     */
    public void addSyncEventToSetIfNotConsumed(IReplicationPacket syncEvent,
                                              long lastKeyProcessed, boolean isMissedEvents) {

        final IReplicationPacket lastEventInTQ = m_SyncPacketSet.isEmpty() ? null : m_SyncPacketSet.last();

        //submit to the TQ if:
        if( (lastKeyProcessed < syncEvent.getKey()) &&
                //(heartbeat off ||
                ( _heartBeatHandler == null ||
                        //missing packets ||
                        isMissedEvents  ||
                        //nothing in TQ ||
                        lastEventInTQ == null  ||
                        //TQ not full ||
                        m_SyncPacketSet.size() <= MAX_TODO_QUEUE_CAPACITY ||
                        //this event is part of a previous gap and not new.
                        syncEvent.getKey() - 1 <= lastEventInTQ.getKey()
                )){
            
            m_SyncPacketSet.add(syncEvent);
            
            if(syncEvent.getKey() > _lastUnConsumedReceivedKey)
                _lastUnConsumedReceivedKey = syncEvent.getKey();

        }
    }

    private boolean waitForSequencePacketKey(MissedSequencePacketException ex) {
        CountDownLatch latch = null;
        boolean isMissed = false;

        // One less than the exception's last missed key: for a hole ending at head key 8 that is
        // 7, the final missing key. processEvent counts down the latch stored under the key it
        // consumes, and a MissingDummyPacket counts down the one under its last missing key.
        long missedKey = ex.getLastMissedKey() - 1;

        _ReadLock.lock();
        try {
            // No latch when that key was consumed meanwhile, so isMissed stays false.
            if(_lastKeyProcessed - 1 < missedKey){
                latch = new CountDownLatch(1);
                CountDownLatch prevLatch = _missedPacketLatch.putIfAbsent(missedKey, latch);
                // One latch per key: with a heartbeat handler a second caller returns false at
                // once instead of waiting; without one it waits on the first caller's latch.
                if( prevLatch != null ) {
                    if( _heartBeatHandler != null )
                        return false;
                    // another thread already registered a latch for this key, wait on that one
                    latch = prevLatch;
                }
            }
        } finally {
            _ReadLock.unlock();
        }
        if(latch != null) {
            try {
                latch.await(m_TimeoutForMissedPackets, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A count still at 1 means neither consumption nor close released the latch within the
            // timeout.
            isMissed =  (latch.getCount() == 1);
        }

        return isMissed;
    }

    /**
     * Consumes only the next expected key. An UnknownTypeException with a heartbeat handler
     * fetches the full packet from the source and retries it; without a handler, or when the fetch
     * throws RemoteException, the original exception propagates. Either failure first removes the
     * packet from the set.
     */
    private boolean processEvent(IReplicationPacket syncPacketToConsume , long sessionID) throws SyncReplicationException, UnknownTypeException {
        // Only the next expected key is consumed; false signals a gap before this packet, or an
        // interrupt before it was consumed.
        if(syncPacketToConsume.getKey() != _lastKeyProcessed)
            return false;

        boolean consumed = false;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                m_QueueConsumer.consumeTodoQueueEvent(m_SourceMember, syncPacketToConsume, sessionID);
                consumed = true;
                break;
            } catch (UnknownTypeException ex) {
                //a partial list (without fixed properties index...etc)
                m_SyncPacketSet.remove(syncPacketToConsume);

                if (_heartBeatHandler == null) {
                    throw ex;
                }

                //send back to source for retrieving full data  
                try {
                    syncPacketToConsume = (IReplicationPacket) _heartBeatHandler.retrieveFullSyncEvent(syncPacketToConsume);
                } catch (RemoteException e) {
                    if(_logger.isLoggable(Level.FINE))
                        _logger.fine("TodoQueueProcessor: UnknownTypeException Failed to retrieve replication packet: "
                                + syncPacketToConsume.toString() + " from Source member " + m_SourceMember);

                    throw ex;
                }
            } catch (SyncReplicationException ex) {
                m_SyncPacketSet.remove(syncPacketToConsume);
                throw ex;
            }
        }
        // The loop exits without consuming only when the thread is interrupted; the interrupt
        // status stays set.
        if(!consumed)
            return false;

        // if we got a discard then adjust _lastKeyProcessed and change counter according to all missing (skip)
        // sync packets. Since they are not going to be re-sent.
        if( syncPacketToConsume.getOperation() == ReplicationOperationType.DISCARD &&
            syncPacketToConsume instanceof MissingDummyPacket ){
            // A discard placeholder covers a range of skipped keys: jump to its last missing key,
            // release any latch on it, and the increment below makes the next key follow the
            // range. Example: placeholder key 5 covering up to 9 sets the next expected key to 10.
            _lastKeyProcessed = ((MissingDummyPacket) syncPacketToConsume).getLastMissingKey();
            final CountDownLatch rangeLatch = _missedPacketLatch.remove(_lastKeyProcessed);
            if(rangeLatch != null)
                rangeLatch.countDown();
        }

        // Advances the expected key and wakes any caller waiting on this packet's key.
        _lastKeyProcessed++;
        m_SyncPacketSet.remove(syncPacketToConsume);
        final CountDownLatch pendingLatch = _missedPacketLatch.remove(syncPacketToConsume.getKey());
        if(pendingLatch != null)
            pendingLatch.countDown();

        if(_logger.isLoggable(Level.FINER))
            _logger.finer("TodoQueueProcessor: Consumed event from " + m_SourceMember
                    + " Key: " + syncPacketToConsume.toString());

        return true;
    }

    private void fireHeartBeatMissedKey(MissedSequencePacketException ex) {
        // Local copy because a failed send sets the field to null. Any exception disables
        // heartbeats, so later holes in consume are rethrown instead of reported.
        final IHeartBeatHandler heartBeatHandler = _heartBeatHandler;
        if (heartBeatHandler == null)//might be initialized with Null
            return;

        try {
            if(_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, m_QueueName + " : TodoQueueProcessor " + ex.getMessage(), ex);

            _lastSentHeartBeatTimeStamp = SystemTime.timeMillis();
            heartBeatHandler.fireHeartBeatStatus(_TQSessionID
                    ,ex.getLastProcessedKey()
                    ,ex.getLastUnConsumedReceivedKey()
                    ,ex.getLastMissedKey());

        } catch (Exception e) {
            _heartBeatHandler = null; //the heartbeat is NOT alive
            if(_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, "TodoQueueProcessor: " + m_SourceMember + " failed to send HeartBeatEvent, Source: "
                        + m_SourceMember + " is not alive.", e);
        }
    }

    public void close(){
        if(m_IsClosed)
            return;

        this._WriteLock.lock();
        try {
            if(m_IsClosed)
                return;

            m_IsClosed = true;
            m_IsInitialized = false;

            //release any latches
            for(Object latch : _missedPacketLatch.values()){
                ((CountDownLatch) latch).countDown();
            }
            _missedPacketLatch.clear();
        } finally {
            this._WriteLock.unlock();
        }

        if(_logger.isLoggable(Level.FINE))
            _logger.fine("TodoQueueProcessor : " + m_SourceMember + " closed successfully.");
    }

    public String getSourceMember() {
        return m_SourceMember;
    }

    public IHeartBeatHandler getHeartBeatHandler() {
        return _heartBeatHandler;
    }

    /**
     * A null handler makes holes rethrow as MissedSequencePacketException and lifts the capacity
     * limit on queued packets.
     */
    public void setHeartBeatHandler(IHeartBeatHandler beatHandler) {
        this._heartBeatHandler = beatHandler;
    }

    /**
     * Converts the next-expected key to the last consumed one, e.g. 10 gives 9.
     */
    public long getLastKeyProcessed() {
        return _lastKeyProcessed-1;
    }

    public long getLastSentHeartBeatTimeStamp() {
        return _lastSentHeartBeatTimeStamp;
    }

    public long getLastUnConsumedReceivedKey() {
        return _lastUnConsumedReceivedKey;
    }

    public long getSessionID() {
        return _TQSessionID;
    }
}
