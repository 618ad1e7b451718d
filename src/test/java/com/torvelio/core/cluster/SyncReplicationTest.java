/*
 * Checks synchronous replication between a primary and its backup in one JVM, and also supplies
 * the shared policy and states helpers used by the other cluster tests. group starts the backup's
 * replicator, then the primary's, and waits until the primary's channel to the backup is
 * connected. The tests then cover four cases: the backup holding the same entries as the primary;
 * notify packets being discarded by a transmission policy that leaves them out; an active partial
 * update serialising only its changed fields; and replication to a closed consumer throwing
 * SyncReplicationClosedException. Each test that builds replicators shuts them down in a finally
 * block or at its end.
 */
package com.torvelio.core.cluster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.mileren.cluster.replication.Replicator;
import com.mileren.cluster.replication.SyncPacket;
import com.mileren.cluster.replication.SyncPacketInitializer;
import com.mileren.cluster.replication.sync.SyncReplicationChannel;
import com.mileren.cluster.replication.sync.SyncReplicationClosedException;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.cluster.MemoryRedoLogTest.Order;
import com.torvelio.core.client.SpaceURL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.jini.core.lease.Lease;
import org.junit.jupiter.api.Test;

class SyncReplicationTest {

    /** a primary and its backup in one JVM, replicating synchronously, once connected: {primary, backup} */
    private static Replicator[] group(String name) throws Exception {
        String primary = name + "-primary";
        String backup = name + "-backup";
        Replicator backupReplicator = new Replicator(SpaceEngine.getOrCreate(backup), policy(backup, primary, backup), true);
        Replicator primaryReplicator = new Replicator(SpaceEngine.getOrCreate(primary), policy(primary, primary, backup), false);
        IReplicationChannel channel = primaryReplicator.getReplicationChannel(backup);
        // Polls up to 200 × 50 ms, about 10 seconds; the assertion after the loop makes a timeout
        // fail here rather than inside a test body.
        for (int i = 0; i < 200 && channel.getState() != IReplicationChannel.State.CONNECTED; i++)
            Thread.sleep(50);
        assertEquals(IReplicationChannel.State.CONNECTED, channel.getState());
        // The primary comes first in the returned array, and the tests rely on that order.
        return new Replicator[]{primaryReplicator, backupReplicator};
    }

    static ReplicationPolicy policy(String own, String... members) throws Exception {
        ReplicationPolicy policy = new ReplicationPolicy();
        policy.m_OwnMemberName = own;
        policy.m_ReplicationGroupName = "sync-group";
        for (String member : members) {
            policy.m_ReplicationGroupMembersNames.add(member);
            policy.m_ReplicationGroupMembersURLs.add(new SpaceURL("jini://*/*/" + member));
        }
        policy.m_ReplMemberPolicyDescTable.put(own, new ReplicationPolicy.ReplicationPolicyDescription());
        policy.m_IsSyncReplicationEnabled = true;
        policy.m_ReplicateOriginalState = true;
        return policy;
    }

    /**
     * Reads at most 100 entries with the match-all template and false as the sixth argument, which
     * leaves them in place. The result is an id-to-state map that can be compared directly with
     * Map.of.
     */
    static Map<Integer, String> states(SpaceEngine engine) throws Exception {
        Map<Integer, String> states = new TreeMap<Integer, String>();
        for (Object found : engine.find(new Order(), null, 100, 0, 0, false, false))
            states.put(((Order) found).getId(), ((Order) found).getState());
        return states;
    }

    @Test
    void backupKeepsTheEntriesOfItsPrimary() throws Exception {
        Replicator[] group = group("sync-equal");
        try {
            SpaceEngine primary = group[0].getEngine();
            primary.write(new Order(1, "new"), null, Lease.FOREVER, 0);
            primary.write(new Order(2, "new"), null, Lease.FOREVER, 0);
            primary.write(new Order(3, "new"), null, Lease.FOREVER, 0);
            primary.write(new Order(1, "paid"), null, Lease.FOREVER, 0);
            primary.find(new Order(2, null), null, 1, 0, 0, true, false);

            // This assertion follows the writes with no wait, so it relies on each synchronous
            // operation having reached the backup before it returns.
            assertEquals(Map.of(1, "paid", 3, "new"), states(group[1].getEngine()));
            assertEquals(states(primary), states(group[1].getEngine()));
        } finally {
            group[0].shutdown();
            group[1].shutdown();
        }
    }

    @Test
    void notifyTemplatesAreDiscardedWhenThePolicyLeavesThemOut() throws Exception {
        ReplicationTransmissionPolicy writesAndTakes = new ReplicationTransmissionPolicy("primary", "backup", policy("primary", "primary", "backup"));
        // The transmission operations are set to "WT", a set that, per the assertion below, does
        // not include NOTIFY.
        writesAndTakes.m_RepTransmissionOperations = "WT";
        SyncPacket registration = new SyncPacket(1, ReplicationOperationType.NOTIFY, "uid", 3, Order.class.getName(), null, Lease.FOREVER, null, false);
        // The packet is changed in place, so the same registration object is checked afterwards.
        SyncPacketInitializer.trasformToTransmissionMatrix(List.<IReplicationPacket>of(registration), writesAndTakes);
        assertEquals(ReplicationOperationType.DISCARD, registration.getOperation());
    }

    @Test
    void activePartialUpdateSendsTheChangedFieldsAlone() throws Exception {
        MemoryRedoLog log = MemoryRedoLogTest.primaryLog("sync-partial", -1);
        SpaceEngine engine = SpaceEngine.get("sync-partial");
        engine.write(new Order(1, "new"), null, Lease.FOREVER, 0);
        engine.write(new Order(1, "paid"), null, Lease.FOREVER, 0);
        // Index 1 is the packet for the second write of id 1, which is the update.
        SyncPacket update = (SyncPacket) log.getSyncPacketsFromRedoLog(-1, 10).get(1);
        update.setActivePartialUpdate(true);
        // One flag per field in field order: id unchanged, state changed.
        update.setPartialUpdatedValuesIndicators(new boolean[]{false, true});

        // Runs the packet through Java serialization and back, the way it would travel to a
        // backup.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(update);
        }
        SyncPacket sent = (SyncPacket) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // After the trip only the flagged field keeps its value; the unchanged id arrives as null.
        assertEquals(Arrays.asList(null, "paid"), Arrays.asList(sent.getValue().getFieldValues()));
        engine.m_Replicator.shutdown();
    }

    @Test
    void closedTargetReportsTheClosedChannel() throws Exception {
        Replicator[] group = group("sync-closed");
        try {
            group[0].getEngine().write(new Order(1, "new"), null, Lease.FOREVER, 0);
            // Closes the backup's sync consumer directly, while the primary's channel stays in
            // place.
            group[1].getReplicationTarget().getSyncReplicationConsumer().close();

            SyncReplicationChannel channel = (SyncReplicationChannel) group[0].getReplicationChannel("sync-closed-backup");
            // Sending the redo log packets over that channel must now throw
            // SyncReplicationClosedException.
            assertThrows(SyncReplicationClosedException.class,
                    () -> channel.replicate(group[0].getRedoLog().getSyncPacketsFromRedoLog(-1, 10)));
        } finally {
            group[0].shutdown();
            group[1].shutdown();
        }
    }
}
