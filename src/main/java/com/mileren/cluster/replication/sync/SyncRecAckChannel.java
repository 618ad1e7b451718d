package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicator;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.mileren.cluster.replication.Replicator;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.kernel.time.SystemTime;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A synchronous replication channel with handling of
 * target recovery state by receiving acks (heart beats) from target
 */
public class SyncRecAckChannel extends SyncReplicationChannel implements IHeartBeatHandler {
	//logger
	private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.sync_replication");   

    /** The stub representation of this class in the replication network. */
	private final IHeartBeatHandler _heartBeatHandlerStub;

    /**
     * Volatile because remote heartbeat calls write it and isTargetAlive reads it from other
     * threads.
     */
    protected volatile long _lastHeartBeatEventTimeStamp;// the last time a HeartBeatEvent was received
	
    
    /**
     * Constructs a new instance of the SyncRecAckChannel. 
     *
     */
    public SyncRecAckChannel(IReplicator replicator, String sourceMemberName, String targetSpaceMemberName,
            boolean warmInit, ReplicationTransmissionPolicy transmissionPolicy, 
    		Replicator.ReplMemberInfo replMemberInfo, ReplicationPolicy replPolicy)
            throws RemoteException {
        
        super(replicator, sourceMemberName, targetSpaceMemberName,
        		warmInit, transmissionPolicy, replMemberInfo, replPolicy);
        
        // Exported after the base constructor so that the target can call fireHeartBeatStatus
        // back. It is unexported again in shutdown.
        _heartBeatHandlerStub = 
        	(IHeartBeatHandler)m_Replicator.getEngine().m_StubHandler.exportObject(this);//prepare stub replication from remote space. 
    }

    /**
     * Initialize the instance: registers the heart beat handler at the target space
     * and continues with the base channel initialization.
     * 
     * @throws Exception
     */
    @Override
    public void init(long lastTargetKeyProcessed)
            throws Exception {
        /* prepare for the replication session with the target space */
        _targetSpaceReplicatorProxy.setHeartBeatHandler(
        		_sourceSpaceMemberName, _heartBeatHandlerStub);

        // update the last received time of heart-beat event
		_lastHeartBeatEventTimeStamp = SystemTime.timeMillis();

		// The timestamp is reset before the base init, so isTargetAlive measures from this session
		// and not from an old heartbeat.
		super.init(lastTargetKeyProcessed);
    }
    
    @Override
    protected boolean isTargetAlive() {
    	// No heartbeat within _replicationIntervalMillis marks the channel DISCONNECTED. For
    	// example, with an interval of 5000 ms, a gap of 6000 ms returns false.
    	if ((SystemTime.timeMillis() - _lastHeartBeatEventTimeStamp) > _replicationIntervalMillis) {
    		if (_logger.isLoggable(Level.INFO)) {
    			_logger.info("Replicator: [" + _sourceSpaceMemberName + "] " +
    				"hasn't received heartbeat from target space: [" + _targetSpaceMemberName + "] " +
    				"within " + _replicationIntervalMillis + " ms. \n" +
    				"Connection with target space will be reestablished."
    				);
    		}
    		setState(IReplicationChannel.State.DISCONNECTED);
    		return false;
    	}
    	return true;
    }

    /**
     * Updates the last sent event key after replication.
     */
    @Override
    public void afterReplication(Context context, long lastSentEventKey) {
        // we use direct update of _lastSentEventKey as well as confirming cq operations,
        // whereas it will be only incremented for first time, for later ack-ing. 
        synchronized (_lockObject) {
            // The key only moves forward, so a late call with an older key cannot lower it.
            if (lastSentEventKey > _lastSentEventKey)
            	_lastSentEventKey = lastSentEventKey;
        }
    }

    
    /**
     * Synchronize with the target space replicator in order to resume the 
     * replication flow.
     */ 
	//resolve missed packets by the given key/s information that was received from the given target.
	public void fireHeartBeatStatus(long sessionID, long lastKeyProcessed, long lastUnConsumedReceivedKey, long lastMissedKeyReceivedNow) throws RemoteException {
		// A heartbeat from another replication session is ignored and does not count as a sign of
		// life.
		if(sessionID != _replicatonSessionID)
			return;
		
		_lastHeartBeatEventTimeStamp = SystemTime.timeMillis();
		
		// With no unconsumed key reported, only the liveness timestamp is updated.
		if (lastUnConsumedReceivedKey <= 0L)
			return;
		
		//missed packet (0) unknown
		long missedKey = 0L;
		long lastConfirmedKey = getLastConfirmedRedoKey(false);
        synchronized (_lockObject)
		{
			//priority go to forced Complete missing packet
			if (lastMissedKeyReceivedNow > 0L)
			{
				// A key forced by the target takes priority over a missing range inferred from the
				// comparison below.
				missedKey = lastMissedKeyReceivedNow;
				if (_logger.isLoggable(Level.FINE))
					_logger.fine(new StringBuilder()
					.append("SyncReplicationChannel:HeartBeatStatus-").append(_sourceSpaceMemberName).append(":").append(_targetSpaceMemberName).append(" FORCE REQUEST MISSED PACKETS COMPLETION -")
					.append("\nMissed packets:").append(lastMissedKeyReceivedNow - lastKeyProcessed)
					.append("\nLastKeyProcessed: ").append(lastKeyProcessed)
					.append("\nLastMissedKeyReceived: ").append(lastMissedKeyReceivedNow)
					.toString());
			}
			else if (lastConfirmedKey == lastKeyProcessed &&
					_lastUnConsumedKeyReceived == lastUnConsumedReceivedKey &&
					_lastSentEventKey > lastUnConsumedReceivedKey)
			{
				// Target state is unchanged since the last heartbeat, yet more was sent. For
				// example, sent 120 and unconsumed still 100 means keys 101 to 120 are resent.
				if (_logger.isLoggable(Level.FINE))
					_logger.fine("SyncReplicationChannel:HeartBeatStatus -\n From Target: " + _targetSpaceMemberName +
							"\n To Source: " + _sourceSpaceMemberName + 
							"\n Missed packets from previous dispatch: " + (_lastSentEventKey - lastUnConsumedReceivedKey));
				
				//from previous dispatcher of events, some events were not received by target space, force complete
				missedKey = _lastSentEventKey;
			}
			
			// Confirm only when the target has processed past the confirmed key, so the delta is
			// always above 0.
			if (lastKeyProcessed > lastConfirmedKey) // maybe equal to 0, so use hold the delta > 0 for usefulness)
			{
				handleConfirmedSyncPackets(getCacheContext(), lastKeyProcessed); 
			}
			
			//most updated ack received from the target
			if(lastUnConsumedReceivedKey > _lastUnConsumedKeyReceived)
				_lastUnConsumedKeyReceived = lastUnConsumedReceivedKey;
		} // synchronized
		
		//make a one time(per heartbeat) attempt to resend missed packets.
		if (missedKey > 0L)
		{
			// The resend runs outside _lockObject and is tried once per heartbeat.
			forceCompletionMissedPackets(missedKey, false/*upToKey*/);
		}
        
		if (_logger.isLoggable(Level.FINE))
			_logger.fine("SyncReplicationChannel:HeartBeatStatus - \n From Target: " + _targetSpaceMemberName +
					"\n To Source: " + _sourceSpaceMemberName +
					"\n SentPacketsUpNow : " + _lastSentEventKey +
					"\n LastKeyProcessed: " + lastKeyProcessed +
					"\n LastUnConsumedReceivedKey: " + lastUnConsumedReceivedKey + 
					"\n LastMissedKeyReceived: " + lastMissedKeyReceivedNow);        
	}
	
    @Override
    public void shutdown() {
        // The stub is unexported first so that no heartbeat arrives during base shutdown. A
        // failure is logged and shutdown continues.
        try {
            // disable this object from receiving incoming replication packets
            m_Replicator.getEngine().m_StubHandler.unexportObject(this, true);
        }
        catch (RemoteException e) {
            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, "Failed to disable Replication Heartbeat stub", e); //safe to continue
    		}    		            
        }

        super.shutdown();
    }
}
