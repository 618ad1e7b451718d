package com.mileren.cluster.replication.async.mirror;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.ReplicationTarget;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.UnknownTypeException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class MirrorService extends ReplicationTarget {

    public MirrorService( SpaceEngine engine ) throws RemoteException {
        super( engine, engine.m_Replicator.getOldReplicationAdapter() );
    }

    @Override
    public void checkConnection( String memberName ) {
    }

    /**
     * this method first eliminates any duplicate entries in the list by examining
     * the current replication state, and then performs bulk operations according
     * to the event.
     */
    public long replicateAsync( List<IReplicationPacket> inputSyncPackets,
                               String sourceSpaceMemberName, String sourceSpaceGroupName,
                               long sessionID )
            throws RemoteException, UnknownTypeException {
        // check if this update should be discarded
        AtomicLong lastReceivedSyncPacket = getLastReceivedSyncPacketKey( sourceSpaceGroupName );
        synchronized ( lastReceivedSyncPacket ) {
            // first packet seen for this group - start right before it
            long oldValue = lastReceivedSyncPacket.get();
            if( oldValue == 0 ) {
                lastReceivedSyncPacket.compareAndSet( 0, inputSyncPackets.get( 0 ).getKey() - 1 );
            }
            removeDuplicateSyncPackets( inputSyncPackets, sourceSpaceGroupName );
            if( inputSyncPackets.isEmpty() ) {
                return lastReceivedSyncPacket.get();
            }
            IReplicationPacket sp = inputSyncPackets.get( inputSyncPackets.size() - 1 );
            final RedoConfirmation rc = new RedoConfirmation( sourceSpaceMemberName, sp.getKey(), 0 );
            // finally perform a bulk operation according to the event
            boolean processedSuccessfully = false;
            try {
                getEngine().bulkOperations( inputSyncPackets, rc );
                processedSuccessfully=true;
            }
            finally {
                if (!processedSuccessfully)
                {
                    lastReceivedSyncPacket.set(oldValue);
                }
            }
        }

        return lastReceivedSyncPacket.get();
    }


    public void close( ) {
        unexportStub();
    }
}
