/*
 * Checks asynchronous replication from a primary to a backup and to a mirror, all three in one
 * JVM. The policy helper takes the synchronous group policy from SyncReplicationTest, then turns
 * sync off and sets 100 ms batch intervals plus a mirror configuration. The test writes, updates
 * and takes entries on the primary, then polls until the backup's and the mirror's engines both
 * show the primary's final state. All three replicators are shut down in a finally block, so a
 * failed assertion does not leave members running for later tests.
 */
package com.torvelio.core.cluster;

import static com.torvelio.core.cluster.SyncReplicationTest.states;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.MirrorServiceConfig;
import com.mileren.cluster.replication.Replicator;
import com.mileren.cluster.replication.async.mirror.MirrorService;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.cluster.MemoryRedoLogTest.Order;
import com.torvelio.core.client.SpaceURL;

import java.util.Map;

import net.jini.core.lease.Lease;
import org.junit.jupiter.api.Test;

class AsyncReplicationTest {

    /** a member of a group that replicates asynchronously, in batches every 100 ms, with a mirror */
    private static ReplicationPolicy policy(String own, String... members) throws Exception {
        // Starting from the sync policy keeps the group name, member names and URLs the same as in
        // the sync tests, so only the flags set below differ.
        ReplicationPolicy policy = SyncReplicationTest.policy(own, members);
        policy.m_IsSyncReplicationEnabled = false;
        policy.m_ReplicationIntervalMillis = 100;
        policy.m_MirrorServiceConfig = new MirrorServiceConfig();
        // The mirror URL names the third member, so that member's replicator gets a MirrorService
        // as its replication target (checked below).
        policy.m_MirrorServiceConfig.serviceURL = new SpaceURL("jini://*/*/async-mirror");
        policy.m_MirrorServiceConfig.intervalMillis = 100;
        return policy;
    }

    @Test
    void asyncBackupAndMirrorReceiveTheBatchesOfThePrimary() throws Exception {
        String[] members = {"async-primary", "async-backup", "async-mirror"};
        // Only the backup is built with true as the third argument, as backups are in the other
        // cluster tests.
        Replicator backup = new Replicator(SpaceEngine.getOrCreate(members[1]), policy(members[1], members), true);
        Replicator mirror = new Replicator(SpaceEngine.getOrCreate(members[2]), policy(members[2], members), false);
        Replicator primary = new Replicator(SpaceEngine.getOrCreate(members[0]), policy(members[0], members), false);
        try {
            assertEquals(MirrorService.class, mirror.getReplicationTarget().getClass());
            SpaceEngine engine = primary.getEngine();
            engine.write(new Order(1, "new"), null, Lease.FOREVER, 0);
            engine.write(new Order(2, "new"), null, Lease.FOREVER, 0);
            engine.write(new Order(3, "new"), null, Lease.FOREVER, 0);
            // A second write with id 1 replaces order 1, so the expected state of id 1 is "paid",
            // not "new".
            engine.write(new Order(1, "paid"), null, Lease.FOREVER, 0);
            // Finding order 2 with the sixth argument true removes it, which is why id 2 is
            // missing from the expected maps.
            engine.find(new Order(2, null), null, 1, 0, 0, true, false);

            Map<Integer, String> expected = Map.of(1, "paid", 3, "new");
            // Polls at most 200 times at 50 ms, about 10 seconds, and stops early once both
            // members match; the assertions after the loop report a timeout as a mismatch.
            for (int i = 0; i < 200 && !(expected.equals(states(backup.getEngine())) && expected.equals(states(mirror.getEngine()))); i++)
                Thread.sleep(50);
            // With sync replication switched off in the policy, the primary's channel to the
            // backup must run in ASYNC mode.
            assertEquals(IReplicationChannel.Mode.ASYNC, primary.getReplicationChannel(members[1]).getMode());
            assertEquals(expected, states(backup.getEngine()));
            assertEquals(expected, states(mirror.getEngine()));
        } finally {
            primary.shutdown();
            backup.shutdown();
            mirror.shutdown();
        }
    }
}
