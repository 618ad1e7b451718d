/*
 * Orders replication packets by ascending key with direct comparisons, e.g. keys 5 and 9 give -1
 * and equal keys give 0.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;

import java.util.Comparator;

/**
 * 
 * Sync comparator
 * 
 *
 */
 public class SyncPacketComparator implements Comparator<IReplicationPacket> {
	
	public int compare(IReplicationPacket sp1, IReplicationPacket sp2) {
		return ((sp1.getKey() < sp2.getKey()) ? -1 : ((sp1.getKey() == sp2.getKey()) ? 0 : 1));
	}
}
