package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationException;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.kernel.GSThread;
import com.torvelio.kernel.time.SystemTime;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SyncReplication consumer manager.
 * <p>
 * Reserved a {@link TodoQueueConsumerProcessor} for each different source replication member space.
 */
public class ReplicationTodoQueueManager extends GSThread {
	
	/**
	 * todoQueue consumer holder. 
	 */
	private final HashMap<String, TodoQueueConsumerProcessor> m_TodoQueueConsumerTable = new HashMap<String, TodoQueueConsumerProcessor>();

	/** indicate if the manager already close */
	private volatile boolean m_IsShutdown;

	/** default TodoQueueConsumeProcessor Waiting Timeout */
	private final long m_WaitTimeout;

	/** todoQueue name */
	private final String m_QueueName;
	
	/** logical-name link to SyncReplicationConsumer */
	private final SyncReplicationConsumer m_SyncReplConsumer;
	
	/** HeartBeatHandler interval time of dispatching HearBeatStatus between two spaces */
	public final long _HeartBeatInterval;
		
	/**
	 * Snapshot of the processor table, rebuilt under the table lock whenever a processor is added.
	 * The heartbeat thread reads it without locking.
	 */
	private Map.Entry[] _todoQueueSet;
	
	/**  return logger  */
	private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.sync_replication");
	
	/**
	 * Construct a new queue manager.
	 * 
	 * @param syncReplicationConsumer
	 */
	public ReplicationTodoQueueManager(SyncReplicationConsumer syncReplicationConsumer) {
		super(syncReplicationConsumer.getName() + ":TodoQueue-HeartBeat");
		
		m_QueueName = syncReplicationConsumer.getName();
		m_SyncReplConsumer = syncReplicationConsumer;
		this.m_WaitTimeout = syncReplicationConsumer._ClusterPolicy.m_ReplicationPolicy.m_SyncReplPolicy.getTodoQueueTimeout();
		this._HeartBeatInterval = syncReplicationConsumer._ClusterPolicy.m_ReplicationPolicy.m_SyncReplPolicy.getAsyncOneWayHeartBeatInterval();
        
		// Daemon, so this heartbeat thread never keeps the JVM alive by itself.
		setDaemon(true);		
	}

	/**
	 * register HeartBeat handler 
	 * 
	 * @param sourceMember
	 * @param handler
	 * @throws ReplicationException
	 */
	public void setReplicationHandler(String sourceMember, IHeartBeatHandler handler) throws ReplicationException{
		TodoQueueConsumerProcessor queueProcessor = getTodoQueueProcessor(sourceMember);
		queueProcessor.setHeartBeatHandler(handler);
		
		//start thread upon initial request.
        try {
			// The thread is started by the first handler registration. start on a thread that has
			// already been started throws IllegalThreadStateException, which is ignored here.
			if(!isAlive())
				start();
		} catch (IllegalThreadStateException iex) {/*already started*/
		}
        

	}
	
	/**
	 * delegate the returned events from the missed packet consumer. 
	 * 
	 * @param sourceMember
	 * @param syncPacketEvent
	 * @param isMissedPackets
	 * @return the result of the queue processor consume call.
	 * @throws TodoQueueInitException
	 * @throws MissedSequencePacketException 
	 * @throws UnknownTypeException 
	 * @throws ReplicationException 
	 */
	public long enqueueBlocked(String sourceMember, List<IReplicationPacket> syncPacketEvent, boolean isMissedPackets, long eventSessionID) 
									throws TodoQueueInitException, MissedSequencePacketException, UnknownTypeException, ReplicationException {
		
		TodoQueueConsumerProcessor consumerProcessor = getTodoQueueProcessor(sourceMember);

    	//block call till queue accepts the events - meanwhile do not accept other packets 
		//1. not miss an event
		//2. not proceed before the events in queue have been handled, so stop accepting.
		return consumerProcessor.consume(syncPacketEvent, isMissedPackets, eventSessionID);		
	}


	/**
	 * return TodoqueueConsumerProcessor, creates new one if needed.
	 * @param sourceMember
	 * @return TodoQueueConsumerProcessor
	 * @throws ReplicationException 
	 */
	public TodoQueueConsumerProcessor getTodoQueueProcessor(String sourceMember) throws ReplicationException {
		// Double-checked lookup: the second get under the lock makes sure only one processor is
		// ever created per source member.
		TodoQueueConsumerProcessor consumerProcessor;
		synchronized (m_TodoQueueConsumerTable) {
			consumerProcessor = m_TodoQueueConsumerTable.get(sourceMember);
		}
		
		if (consumerProcessor == null) {
			synchronized (m_TodoQueueConsumerTable) {
				consumerProcessor = m_TodoQueueConsumerTable.get(sourceMember);
				
				if (consumerProcessor == null) {
					consumerProcessor = new TodoQueueConsumerProcessor(m_SyncReplConsumer, sourceMember, m_WaitTimeout);
					
					// initialize the last replication processed table and retrieve
					// its value from the queue for warm recovery
					long todoQueueInitKey = m_SyncReplConsumer.getLastKeyProcessed(sourceMember);
					// Warm recovery resumes at the key after the last one processed. For example,
					// last processed 41 gives init key 42. A value of 0 or less leaves the
					// processor's own start.
					if (todoQueueInitKey > 0)
						consumerProcessor.setTodoQueueInitKey(todoQueueInitKey+1,-1L);
	
					// Queue initialization complete, put queue processor object to map
					m_TodoQueueConsumerTable.put(sourceMember, consumerProcessor);					
					// The snapshot is taken after the put so that the run loop sees the new
					// processor.
					_todoQueueSet = m_TodoQueueConsumerTable.entrySet().toArray(new Map.Entry[m_TodoQueueConsumerTable.size()]);
					
					if(_logger.isLoggable(Level.FINE))
						_logger.fine(m_QueueName + "-ReplicationTodoQueueManager: Initialized " + sourceMember + " queue processor.");
				}
			}			
		}
		return consumerProcessor;
	}
	

	//indicate the heartBeat interval dispatch to targets 
	@Override
	public void run() {
		while (!m_IsShutdown && !isInterrupted()) {
			Map.Entry[] todoQueueSet = _todoQueueSet;
			TodoQueueConsumerProcessor queueProcessor = null;

			if( todoQueueSet == null || _todoQueueSet.length <= 0)
				continue;
			
			for (Map.Entry mapEntry : todoQueueSet) {
				String sourceMember = (String) mapEntry.getKey();
				queueProcessor = (TodoQueueConsumerProcessor) mapEntry.getValue();
				
				// Members without a registered heartbeat handler are skipped.
				IHeartBeatHandler handler = queueProcessor.getHeartBeatHandler();
				if(handler == null)
					continue;
				
				long lastKeyProcessed = queueProcessor.getLastKeyProcessed();
				long lastUnConsumedReceivedKey = queueProcessor.getLastUnConsumedReceivedKey();
				long lastSendHBEventTimeStamp = queueProcessor.getLastSentHeartBeatTimeStamp();
				long sessionID = queueProcessor.getSessionID();
				
				//do not send heartBeat event in case interval time not expired 
				if ((SystemTime.timeMillis() - lastSendHBEventTimeStamp) >= _HeartBeatInterval)
				{
					// Sent only when at least _HeartBeatInterval ms have passed since the last
					// heartbeat. The final -1 means no forced missed-packet key, because the
					// channel treats only values above 0 as forced.
					try {
						// send HeartBeatStatus event to target replicator even for first time if available
						handler.fireHeartBeatStatus(sessionID, lastKeyProcessed, lastUnConsumedReceivedKey,-1L);
					} catch (RemoteException e) {
						// An unreachable source is logged at FINE, and the loop goes on with the
						// other members.
						if (_logger.isLoggable(Level.FINE))
							_logger.log(Level.FINE, m_QueueName + "-TodoQueueHeartBeat: Failed to send HeartBeatEvent, Source: " + sourceMember + " is not alive.", e);
					}
				}
			}

			try {
				Thread.sleep(_HeartBeatInterval); //wait before re-dispatch heartBeat.
			} catch (InterruptedException ie) {
				if (_logger.isLoggable(Level.FINEST))
					_logger.log(Level.FINEST, this.getName() + " interrupted.", ie);

				// Catching InterruptedException clears the flag, so it is set again before leaving
				// the loop.
				interrupt();
				break; // exit thread operation.
			}
		} // while (...)
	}
	
	/**
	 * Shutdown the manager
	 */
	public void shutdown() {
		synchronized (m_TodoQueueConsumerTable) {
			if (m_IsShutdown)
				return;
			
			// Processors are closed and the table cleared under the lock, and the flag is set
			// last. The run loop checks this flag on each pass.
			for (TodoQueueConsumerProcessor consumerProcessor : m_TodoQueueConsumerTable.values())
				consumerProcessor.close();

			m_TodoQueueConsumerTable.clear();
			m_IsShutdown = true;
			interrupt();
			
			if (_logger.isLoggable(Level.FINE))
				_logger.fine(m_QueueName + "-ReplicationTodoQueueManager shutdown successfully.");
		}
	}

	public String getTodoQueueName() {
		return m_QueueName;
	}

}
