/*
 * Receives batches of replication packets from one source member and buffers them in a sorted set.
 * It hands them to the consumer one key at a time, so packets are applied in source order without
 * gaps. setTodoQueueInitKey must run first to fix the session and the first expected key, and
 * batches tagged with another session are dropped. When the smallest buffered packet is not the
 * next expected key, a MissedSequencePacketException is raised. consume then reports the gap
 * through the heartbeat handler if one is set, and waits on a latch released once the gap is
 * filled or the queue closes. A read-write lock guards the set and the keys: the read lock covers
 * state checks, the write lock covers buffering and draining.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.RedoLogCapacityEvent;
import com.mileren.cluster.replication.ReplicationTarget;
import com.mileren.cluster.replication.SyncPacket;
import com.torvelio.core.UnknownTypeException;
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

/**
 * This class process all SyncPackets (Events) in order they were generated at Source
 */
public class TodoQueueConsumerProcessor
{

    /**
     * Buffered packets not yet consumed, ordered by SyncPacketComparator; first() is the candidate
     * for the next key, and a packet the comparator deems equal to one already held is not added
     * again.
     */
    private final SortedSet<IReplicationPacket> m_SyncPacketSet;

    private final String                m_SourceMember;

    /**
     * Starts closed so that close before the first setTodoQueueInitKey does nothing.
     */
    private boolean                     m_IsClosed                    = true;

    /**
     * Milliseconds a caller waits in waitForSequencePacketKey for a gap to fill before treating it
     * as missed.
     */
    private final long                  m_TimeoutForMissedPackets;
    
    private final String                m_QueueName;

    private final ITodoQueueConsumer m_QueueConsumer;

    private boolean			 m_IsInitialized;
    /**
     * Holds the next key expected, one above the last consumed; after setTodoQueueInitKey(100, s)
     * it is 100 and getLastKeyProcessed returns 99.
     */
    private volatile long			 _lastKeyProcessed;
    
    /**
     * Highest key admitted into the set since the last init; it is passed on in missed-sequence
     * exceptions and heartbeats.
     */
    volatile long                       _lastUnConsumedReceivedKey;

    private IHeartBeatHandler			_heartBeatHandler;
    
    private volatile long 				_lastSentHeartBeatTimeStamp;
    
    private long 						_TQSessionID;

    private final ReadWriteLock _RWLock = new ReentrantReadWriteLock();

    private final Lock _ReadLock = _RWLock.readLock();

    private final Lock _WriteLock = _RWLock.writeLock();

    /**
     * Maps a key to a latch that is counted down when that key is consumed or on close, waking
     * threads waiting for the gap after it.
     */
    private final ConcurrentHashMap<Long, CountDownLatch> _missedPacketLatch = new ConcurrentHashMap<Long, CountDownLatch>();

    /**
     * With a heartbeat handler set, once more than this many packets are buffered, live packets
     * that would leave a gap after the set's last key are no longer buffered.
     */
    private final static int     MAX_TODO_QUEUE_CAPACITY = 10*1000;
    
    private final static Logger        _logger                 = Logger.getLogger("com.mileren.core.cluster.sync_replication");

    TodoQueueConsumerProcessor(ITodoQueueConsumer queueConsumer, String sourceMember, long timeoutForMissedPackets)
    {
    	this.m_QueueName = queueConsumer.getName();
        this.m_QueueConsumer = queueConsumer;
        this.m_SourceMember = sourceMember;
        this.m_TimeoutForMissedPackets = timeoutForMissedPackets;

        this.m_SyncPacketSet = new TreeSet<IReplicationPacket>(new SyncPacketComparator());

        _lastUnConsumedReceivedKey = -1;
        
    }

    public void dump()
    {
        // The read lock keeps the set and keys from changing while they are printed.
        _ReadLock.lock();
        
        try
        {
        	final IReplicationPacket[] spA = m_SyncPacketSet.toArray(new SyncPacket[0]) ;
        	System.out.println("\n\n\n========   DUMP   ================");
        	for (IReplicationPacket s : spA)
        	{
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

    // should be the first key received from the source replicator
    public void setTodoQueueInitKey(long initKey, long replSessionID)
    {
        _WriteLock.lock();
        // close runs under the write lock, which it takes again reentrantly, and releases any
        // threads waiting on missing keys before the state is reset.
        close();
        
        try
        {
            _TQSessionID = replSessionID;
            // initKey becomes the next key expected, so a packet with that key is consumed first
            // and getLastKeyProcessed returns initKey - 1.
            _lastKeyProcessed = initKey;
            _lastUnConsumedReceivedKey = initKey;
	        this.m_IsInitialized = true;
	        // Buffered packets from the previous session are dropped.
	        m_SyncPacketSet.clear();
	        this.m_IsClosed = false;
        }
        finally
        {
            _WriteLock.unlock();
        }

        if (_logger.isLoggable(Level.FINE))
            _logger.fine("TodoQueueProcessor : " + m_SourceMember + " set TodoQueueInit key : " + initKey + " Replication Session ID : "
                    + replSessionID);
    }

    /**
     * consume the list of <tt>SyncPacket</tt> in the order set at source, keeping keys continuous.
     */
    public long consume(List<IReplicationPacket> syncPacketEvent, boolean isMissedPackets, long eventSessionID)
            throws TodoQueueInitException, MissedSequencePacketException, UnknownTypeException, SyncReplicationException
    {

        try
        {
            return _consume(syncPacketEvent, isMissedPackets, eventSessionID);
        }
        catch (MissedSequencePacketException ex)
        {
            // A gap found while applying a resent batch of missed packets is rethrown when there
            // is no heartbeat handler; otherwise it is reported to the source at once, before
            // waiting.
            if (isMissedPackets)
            {
            	if (_heartBeatHandler == null)
            		throw ex;
            	
                fireHeartBeatMissedKey(ex);
            }
            
            // Waits for the key just below the hole end to be consumed by another call; for hole
            // end 102 it waits for key 101.
            boolean isMissed = waitForSequencePacketKey(ex);

            // Still missing after the timeout and not closed: rethrow without a heartbeat handler,
            // otherwise report the gap again and return normally.
            if (isMissed && !m_IsClosed)
            {
            	if (_heartBeatHandler == null)
            		throw ex;

            	fireHeartBeatMissedKey(ex);
            }
        }
        finally
        {
            if (isMissedPackets && !syncPacketEvent.isEmpty() && _logger.isLoggable(Level.FINE))
                _logger.fine("SyncReplicationChannel: completed chunk of size=" + syncPacketEvent.size() + " (from "
                        + syncPacketEvent.get(0).getKey() + " to " + syncPacketEvent.get(syncPacketEvent.size() - 1).getKey() + ")");
        }
        
        // Reached after a handled gap; the returned key may still be behind the end of this batch.
        return getLastKeyProcessed();
    }

    protected long _consume(List<IReplicationPacket> syncPacketList, boolean isMissedPackets, long eventSessionID) throws TodoQueueInitException,
            MissedSequencePacketException, UnknownTypeException, SyncReplicationException
    {
        // A null list is an internal error, thrown unchecked before any lock is taken.
        if (syncPacketList == null)
        {
            String errMsg = "TodoQueueProcessor: Received SyncPacketEvent==null from " + m_SourceMember + " member.";

            if (_logger.isLoggable(Level.SEVERE))
                _logger.severe(errMsg);

            throw new ReplicationInternalSpaceException(errMsg);
        }

    	_ReadLock.lock();
    	
    	try
    	{
	        // Before init there is no expected key; the exception carries _lastKeyProcessed for
	        // the caller.
	        if (!m_IsInitialized)
	        {
	            String errMsg = m_QueueName + " : TodoQueue not initialized current key : " + _lastKeyProcessed;
	
	            if (_logger.isLoggable(Level.FINE))
	                _logger.fine(errMsg);
	
	            throw new TodoQueueInitException(errMsg, _lastKeyProcessed);
	        }
	
	        // Batches from another session are dropped without error, and the current last key is
	        // returned.
	        if (_TQSessionID != eventSessionID)
	        {
	            if (_logger.isLoggable(Level.FINE))
	                _logger.fine(m_QueueName + " : TodoQueue received SyncEvent which not belongs to current TQ-SessionID(Maybe from old session). SyncEventSessionID: "
	                        + eventSessionID + " TodoQueueSessionID: " + _TQSessionID + ". Event will be discarded.");
	
	            return getLastKeyProcessed();
	        }
    	}
    	finally
    	{
    		_ReadLock.unlock();
    	}
        
        // a discarded RedoLogCapacityEvent as first packet means previous events were lost,
        // so re-initialize the todo-queue to the key that follows it
    	final IReplicationPacket firstEvent = syncPacketList.get(0);
        // After re-initializing, the key after the capacity event's key becomes the next expected key.
        if(firstEvent.isDiscarded() && firstEvent instanceof RedoLogCapacityEvent)
        {
        	// The capacity event itself is not consumed; setTodoQueueInitKey drops the buffered
        	// packets and expects the next key, so a capacity event with key 500 makes 501 the
        	// next key.
        	syncPacketList.remove(0);
        	setTodoQueueInitKey(firstEvent.getKey() + 1, eventSessionID);
        	if (syncPacketList.isEmpty())
        		return getLastKeyProcessed();
        }
        
        // Only the batch's last element is compared, so a batch counts as already consumed when
        // its final key is at or below the last consumed key.
        final IReplicationPacket lastUnConsumedSyncEvent = syncPacketList.get(syncPacketList.size() - 1);

        if (_lastKeyProcessed - 1  >= lastUnConsumedSyncEvent.getKey())
            return getLastKeyProcessed(); // nothing to do here, already consumed list
        	
        _WriteLock.lock();
        try
        {        	
            // Session and key are checked again because setTodoQueueInitKey or another consume may
            // have run between releasing the read lock and taking the write lock.
            if (_TQSessionID != eventSessionID)
                return getLastKeyProcessed();

            // check again if packets arrived in-order between the change of
        	// locks.
            final long lastKeyProcessed = _lastKeyProcessed - 1  ;

            if (lastKeyProcessed >= lastUnConsumedSyncEvent.getKey())
                return lastKeyProcessed; // nothing to do here, already consumed
            						 // list

            addSyncEventToSetIfNotConsumed(syncPacketList, lastUnConsumedSyncEvent, lastKeyProcessed, isMissedPackets);

            // Drains the set from first() while it holds the next expected key; each success
            // advances the key and removes the packet, so the loop ends when the set is empty or
            // an exception leaves it.
            while(!m_SyncPacketSet.isEmpty())
            {
                final IReplicationPacket syncPacketToConsume = m_SyncPacketSet.first();
                
                if (processEvent(syncPacketToConsume, eventSessionID))
                {
                	insertIntoRedoLog(syncPacketToConsume);
                }
                else
                {
                	// A gap lies before the smallest buffered packet: the packets stay buffered,
                	// and this key is named as the hole end, so last consumed 99 with smallest
                	// buffered 102 gives missing key 102.
                	throwMissedSequenceException(syncPacketToConsume.getKey());
                }             
            }
        }
        finally
        {
            _WriteLock.unlock();
        }

        return getLastKeyProcessed();
    }

    private void throwMissedSequenceException(long missingKey) throws MissedSequencePacketException
    {
    	final long lkp = getLastKeyProcessed();
    	
		throw new MissedSequencePacketException("Missed some of SyncPackets from "
                + m_SourceMember + " member. LastProcessedKey :" + lkp + " TodoQueue end hole key : "
                + missingKey, lkp, _lastUnConsumedReceivedKey, missingKey);
    }
    
    private void insertIntoRedoLog(IReplicationPacket syncPacket)
    {
		// Casts the consumer to SyncReplicationConsumer; each consumed packet is copied into the
		// target's redo log only when that log is kept for async targets.
		final ReplicationTarget replicator = ((SyncReplicationConsumer)m_QueueConsumer).getReplicationTarget();
		
		if (replicator.redoLogIsManagedForAsyncTargets())
			replicator.insertToRedoLog(syncPacket, m_SourceMember, true);  
    }

    private void addSyncEventToSetIfNotConsumed(List<IReplicationPacket> multipleSyncEvent, IReplicationPacket singleSyncEvent, long lastKeyProcessed, boolean isMissedEvents)
    {
        // add every packet of the list, or the single packet if no list was given
        if (multipleSyncEvent != null)
        {
            for (IReplicationPacket syncEvent : multipleSyncEvent)
            {
                addSyncEventToSetIfNotConsumed(syncEvent, lastKeyProcessed, isMissedEvents);

            }
        }
        else
            addSyncEventToSetIfNotConsumed(singleSyncEvent, lastKeyProcessed, isMissedEvents);
    }

    public void addSyncEventToSetIfNotConsumed(IReplicationPacket syncEvent, long lastKeyProcessed, boolean isMissedEvents)
    {
    	final IReplicationPacket lastEventInTQ = m_SyncPacketSet.isEmpty() ? null :  m_SyncPacketSet.last();
    	
        // Keys at or below the last consumed key belong to packets already applied and are
        // ignored.
        if (lastKeyProcessed < syncEvent.getKey())
        {
        	// Add event to TQ only if 
        	//		- missed events 
        	//		- HeartBeat disabled
        	// 		- Set not contains 10000 events
        	// 		- Received event in order
        	if (_heartBeatHandler == null ||
        			isMissedEvents ||
        			lastEventInTQ == null ||
        			m_SyncPacketSet.size() <= MAX_TODO_QUEUE_CAPACITY ||
        			syncEvent.getKey() - 1 <= lastEventInTQ.getKey())
        	{
                // With a heartbeat on, 10001 packets buffered up to key 900 and a live packet 905,
                // the size exceeds the cap and 904 > 900, so that packet is not buffered.
                m_SyncPacketSet.add(syncEvent);
                // Tracks the highest admitted key, not the highest contiguous one.
                if(syncEvent.getKey() > _lastUnConsumedReceivedKey)
                {
                	_lastUnConsumedReceivedKey = syncEvent.getKey();
                }
        	}
        }
    }

    private boolean waitForSequencePacketKey(MissedSequencePacketException ex)
    {
        CountDownLatch latch = null;
        boolean isMissed = false;
        // Keyed one below the hole end because processEvent releases the latch of the key it just
        // consumed, and consuming that key makes the hole end the next expected key.
        long missedKey = ex.getLastMissedKey() - 1;

        _ReadLock.lock();

        try
        {
            // When that key is already consumed, no latch is made and isMissed stays false.
            if (_lastKeyProcessed - 1 < missedKey)
            {
                latch = new CountDownLatch(1);

                final CountDownLatch prevLatch = _missedPacketLatch.putIfAbsent(missedKey, latch);
                // With a heartbeat handler, a second waiter on the same key returns false without
                // waiting; without one, it shares the first latch.
                if (prevLatch != null)
                {
                	// heartbeat is enabled, another thread is already waiting for this key
                	if (_heartBeatHandler != null)
                	{
                		return false;
                	}
                	
                	// use the same latch as the first latch, for concurrent run
                    latch = prevLatch;
                }
            }
        }
        finally
        {
            _ReadLock.unlock();
        }

        if (latch != null)
        {
            try
            {
                // await returns on countdown, timeout or interrupt; an interrupt is re-asserted
                // for the caller.
                latch.await(m_TimeoutForMissedPackets, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException ex1)
            {
                Thread.currentThread().interrupt();
            }
           
            // A count still at 1 means that within the timeout the key was not consumed and close
            // did not run.
            isMissed = latch.getCount() == 1;
        }

        return isMissed;
    }

    private boolean processEvent(IReplicationPacket syncPacketToConsume, long sessionID) throws SyncReplicationException, UnknownTypeException
    {
        // check if we got keep in order
        if (syncPacketToConsume.getKey() != _lastKeyProcessed )
            return false;

        while (true)
        {
            try
            {
                m_QueueConsumer.consumeTodoQueueEvent(m_SourceMember, syncPacketToConsume, sessionID);
                break;
            }
            catch ( UnknownTypeException ex ){
				
            		// On an unknown type the packet leaves the set. With a heartbeat handler, the
            		// full packet is fetched from the source and consumption is retried. Without
            		// one, or on a RemoteException, the original exception propagates and the key
            		// does not advance.
            		m_SyncPacketSet.remove( syncPacketToConsume );
            		if (_heartBeatHandler == null)
                		throw ex;
            		
            		try
            		{
            			syncPacketToConsume = (SyncPacket) _heartBeatHandler.retrieveFullSyncEvent(syncPacketToConsume);
            			continue;
            		}
            		catch (RemoteException e)
            		{
            			if (_logger.isLoggable(Level.FINE))
            				_logger.fine("TodoQueueProcessor: UnknownTypeException Failed to retrieve replication packet: "
            						+ syncPacketToConsume.toString() + " from Source member " + m_SourceMember);
            			
            			throw ex;
            		}
            		
            	}
            
            catch (SyncReplicationException ex)
            {
            	// A consumer failure drops the packet from the set without advancing the key, so a
            	// later copy of the same key can still be buffered and consumed.
            	m_SyncPacketSet.remove(syncPacketToConsume);
            	
                throw ex;
            }
            

        }
        
        // Advanced only after a successful consume, so the expected key never moves past an
        // unapplied packet.
        _lastKeyProcessed++;

        // remove event from set
        m_SyncPacketSet.remove(syncPacketToConsume);

        // Wakes threads in waitForSequencePacketKey whose gap ended just after this key.
        final CountDownLatch pendingLatch = _missedPacketLatch.remove(syncPacketToConsume.getKey());
        if (pendingLatch != null)
            pendingLatch.countDown();

        if (_logger.isLoggable(Level.FINER))
            _logger.finer("TodoQueueProcessor: Consumed event from " + m_SourceMember + " Key: " + syncPacketToConsume.toString());

        return true;
    }

    private void fireHeartBeatMissedKey(MissedSequencePacketException ex)
    {
    	// Read once into a local because a failed send nulls the field.
    	final IHeartBeatHandler heartBeatHandler = _heartBeatHandler;
    	
    	if (heartBeatHandler == null)
    		return;

    	try
        {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE , m_QueueName + " : TodoQueueProcessor " +  ex.getMessage(), ex);
            
            // The timestamp is taken before the send, so it records failed attempts too.
            _lastSentHeartBeatTimeStamp = SystemTime.timeMillis();
            heartBeatHandler.fireHeartBeatStatus(_TQSessionID, ex.getLastProcessedKey(), ex.getLastUnConsumedReceivedKey(), ex.getLastMissedKey());
        }
        catch (Exception e)
        {
            // Any send failure turns heartbeats off; later gaps then make consume rethrow
            // MissedSequencePacketException instead of reporting them.
            _heartBeatHandler = null;
            
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, "TodoQueueProcessor: " + m_SourceMember + " failed to send HeartBeatEvent, Source: " + m_SourceMember + " is not alive.", e);
        }
    }

    public void close()
    {
        // Checked without the lock to skip locking when already closed, and again under the write
        // lock so only one caller does the shutdown.
        if (m_IsClosed)
            return;
        
        _WriteLock.lock();

        try
        {
        	if (m_IsClosed)
                return;

            m_IsClosed = true;
            m_IsInitialized = false;

            // Counting down every latch lets waiters return at once; consume then sees m_IsClosed
            // and does not report the gap.
            for (CountDownLatch latch : _missedPacketLatch.values())
            {
                latch.countDown();
            }

            _missedPacketLatch.clear();
        }
        finally
        {
            _WriteLock.unlock();
        }

        
        if (_logger.isLoggable(Level.FINE))
            _logger.fine("TodoQueueProcessor : " + m_SourceMember + " closed successfully.");
        
	}

    public String getSourceMember()
    {
        return m_SourceMember;
    }
    
    public IHeartBeatHandler getHeartBeatHandler()
    {
        return _heartBeatHandler;
    }

    public void setHeartBeatHandler(IHeartBeatHandler beatHandler)
    {
    	_heartBeatHandler = beatHandler;
    }

    public long getLastKeyProcessed()
    {
        // _lastKeyProcessed holds the next expected key, so the last consumed key is one less.
        return _lastKeyProcessed - 1;
    }

	public long getLastSentHeartBeatTimeStamp() {
		return _lastSentHeartBeatTimeStamp;
	}
	
    public long getLastUnConsumedReceivedKey() 
	{
		return _lastUnConsumedReceivedKey;
	}


	public long getSessionID() 
	{
		return _TQSessionID;
	}
}
