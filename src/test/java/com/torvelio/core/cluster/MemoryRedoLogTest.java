/*
 * Exercises the in-memory redo log of a primary: packet keys and operations in commit order,
 * trimming once a backup confirms, and what the log hands out after it overflows. Order is the
 * entry type shared by all cluster tests; its id is the space id, so writing the same id again
 * yields an update. primaryLog builds a two-member group whose backup has no replicator and
 * returns the primary's redo log. Each test writes through the engine of that name, reads packets
 * with getSyncPacketsFromRedoLog and shuts the replicator down at the end.
 */
package com.torvelio.core.cluster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.Replicator;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.client.SpaceURL;

import java.util.Arrays;
import java.util.List;

import net.jini.core.lease.Lease;
import org.junit.jupiter.api.Test;

class MemoryRedoLogTest {

    /**
     * Public, with a no-argument constructor and bean accessors; new Order() with all fields null
     * serves as the match-all template in SyncReplicationTest.states.
     */
    public static class Order {
        private Integer id;
        private String state;

        public Order() {
        }

        Order(Integer id, String state) {
            this.id = id;
            this.state = state;
        }

        /**
         * Because id is the space id, two writes of Order 1 share one uid, and the second write is
         * logged as UPDATE.
         */
        @SpaceId
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * a primary with one backup; its space replicates into the redo log from now on, and its
     * channel finds no replication target in the backup, which is in no replication group
     */
    static MemoryRedoLog primaryLog(String name, long capacity) throws Exception {
        ReplicationPolicy policy = new ReplicationPolicy();
        policy.m_OwnMemberName = name;
        policy.m_ReplicationGroupMembersNames.add(name);
        policy.m_ReplicationGroupMembersNames.add(name + "-backup");
        policy.m_ReplicationGroupMembersURLs.add(new SpaceURL("jini://*/*/" + name));
        policy.m_ReplicationGroupMembersURLs.add(new SpaceURL("jini://*/*/" + name + "-backup"));
        SpaceEngine.getOrCreate(name + "-backup");
        policy.m_ReplMemberPolicyDescTable.put(name, new ReplicationPolicy.ReplicationPolicyDescription());
        // Tests that expect no overflow pass -1 here, and the overflow test passes 2.
        policy.m_MaxRedoLogCapacity = capacity;
        policy.m_ReplicateOriginalState = true;
        return new Replicator(SpaceEngine.getOrCreate(name), policy, false).getRedoLog();
    }

    /**
     * Reduces packets to their keys so that whole sequences can be compared with
     * assertArrayEquals.
     */
    private static long[] keys(List<IReplicationPacket> packets) {
        return packets.stream().mapToLong(IReplicationPacket::getKey).toArray();
    }

    @Test
    void keepsCommittedOperationsInOrderUntilConfirmed() throws Exception {
        MemoryRedoLog log = primaryLog("redo-order", -1);
        SpaceEngine engine = SpaceEngine.get("redo-order");
        engine.write(new Order(1, "new"), null, Lease.FOREVER, 0);
        engine.write(new Order(2, "new"), null, Lease.FOREVER, 0);
        engine.write(new Order(1, "paid"), null, Lease.FOREVER, 0);
        engine.find(new Order(2, null), null, 1, 0, 0, true, false);

        // Starting from -1 returns the log from its first packet, with at most 10 packets.
        List<IReplicationPacket> packets = log.getSyncPacketsFromRedoLog(-1, 10);
        // One packet per operation, keyed 1 to 4: write 1, write 2, update of 1, take of 2.
        assertArrayEquals(new long[]{1, 2, 3, 4}, keys(packets));
        assertEquals(Arrays.asList(ReplicationOperationType.WRITE, ReplicationOperationType.WRITE, ReplicationOperationType.UPDATE,
                ReplicationOperationType.TAKE), packets.stream().map(IReplicationPacket::getOperation).toList());
        // The update and the take point at the same entries as the writes they follow, so their
        // uids match.
        assertEquals(packets.get(0).getUid(), packets.get(2).getUid());
        assertEquals(packets.get(1).getUid(), packets.get(3).getUid());
        // The update packet carries the whole new state of the entry, in field order: id 1, state
        // "paid".
        assertEquals(Arrays.asList(1, "paid"), Arrays.asList(packets.get(2).getValue().getFieldValues()));
        // The start key is inclusive: asking from key 3 yields keys 3 and 4.
        assertArrayEquals(new long[]{3, 4}, keys(log.getSyncPacketsFromRedoLog(3, 10)));

        // The backup confirms everything up to key 2; cleanRedoLog then drops keys 1 and 2 and
        // keeps the two packets not yet confirmed.
        log.handleConfirmedSyncPackets("redo-order-backup", 2, false);
        log.cleanRedoLog();
        assertArrayEquals(new long[]{3, 4}, keys(log.getSyncPacketsFromRedoLog(-1, 10)));
        engine.m_Replicator.shutdown();
    }

    @Test
    void confirmingPastTheLastPacketEmptiesTheLog() throws Exception {
        MemoryRedoLog log = primaryLog("redo-past", -1);
        SpaceEngine engine = SpaceEngine.get("redo-past");
        engine.write(new Order(1, "new"), null, Lease.FOREVER, 0);
        engine.write(new Order(2, "new"), null, Lease.FOREVER, 0);

        // Confirming key 5 when the last key is 2 covers the whole log.
        log.handleConfirmedSyncPackets("redo-past-backup", 5, true);
        log.cleanRedoLog();
        // An empty log answers with null, not with an empty list.
        assertNull(log.getSyncPacketsFromRedoLog(-1, 10));
        engine.m_Replicator.shutdown();
    }

    @Test
    void fullLogGivesUpItsOldestPacketAndSaysSo() throws Exception {
        // With room for two packets, the third write forces out the packet with key 1.
        MemoryRedoLog log = primaryLog("redo-full", 2);
        SpaceEngine engine = SpaceEngine.get("redo-full");
        for (int i = 1; i <= 3; i++)
            engine.write(new Order(i, "new"), null, Lease.FOREVER, 0);

        // Asking from key 1, which is gone, yields {2, 2, 3}: first a DISCARD packet keyed 2 that
        // reports the loss, then the kept packets 2 and 3.
        List<IReplicationPacket> packets = log.getSyncPacketsFromRedoLog(1, 10);
        assertArrayEquals(new long[]{2, 2, 3}, keys(packets));
        assertEquals(ReplicationOperationType.DISCARD, packets.get(0).getOperation());
        assertEquals(ReplicationOperationType.WRITE, packets.get(1).getOperation());
        engine.m_Replicator.shutdown();
    }
}
