/*
 * Covers the full copy of a space's content. In the first test, a backup whose replicator starts
 * after its primary already holds entries gets those entries during construction, and then keeps
 * receiving the primary's live operations. In the second test, SpaceContent is driven directly: it
 * must be initialised exactly once before get, hands out matching entries in chunks of at most the
 * requested size until it returns null, and filters by an optional template. It also refuses a
 * recovery when the space has no replication policy.
 */
package com.torvelio.core.cluster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.Replicator;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.ISpaceContent;
import com.torvelio.core.SpaceContent;
import com.torvelio.core.cluster.MemoryRedoLogTest.Order;

import java.util.List;
import java.util.Map;

import net.jini.core.lease.Lease;
import org.junit.jupiter.api.Test;

class SpaceCopyTest {

    @Test
    void backupMadeAfterItsPrimaryRecoversItsEntries() throws Exception {
        String primaryName = "copy-primary", backupName = "copy-backup";
        SpaceEngine.getOrCreate(backupName); // found by the primary's channel at once; a member once its replicator starts
        Replicator primary = new Replicator(SpaceEngine.getOrCreate(primaryName),
                SyncReplicationTest.policy(primaryName, primaryName, backupName), false);
        Replicator backup = null;
        try {
            SpaceEngine engine = primary.getEngine();
            engine.write(new Order(1, "new"), null, Lease.FOREVER, 0);
            engine.write(new Order(2, "new"), null, Lease.FOREVER, 0);
            engine.write(new Order(3, "new"), null, Lease.FOREVER, 0);
            engine.write(new Order(1, "paid"), null, Lease.FOREVER, 0);
            engine.find(new Order(2, null), null, 1, 0, 0, true, false);

            // Built after the primary's writes; the assertion right after this line has no wait,
            // so the copy is complete by the time the constructor returns.
            backup = new Replicator(SpaceEngine.getOrCreate(backupName), SyncReplicationTest.policy(backupName, primaryName, backupName), true);
            // The copy reflects the primary's final state: order 1 updated, order 2 taken, order 3
            // unchanged.
            assertEquals(Map.of(1, "paid", 3, "new"), SyncReplicationTest.states(backup.getEngine()));

            // replication goes on from where the copy ended
            IReplicationChannel channel = primary.getReplicationChannel(backupName);
            // Waits up to 300 × 50 ms, about 15 seconds, for the channel to connect, so that the
            // next write goes through replication rather than through the copy.
            for (int i = 0; i < 300 && channel.getState() != IReplicationChannel.State.CONNECTED; i++)
                Thread.sleep(50);
            engine.write(new Order(3, "shipped"), null, Lease.FOREVER, 0);
            // The policy is synchronous, so the update of order 3 is already on the backup when
            // write returns.
            assertEquals(Map.of(1, "paid", 3, "shipped"), SyncReplicationTest.states(backup.getEngine()));
        } finally {
            primary.shutdown();
            if (backup != null)
                backup.shutdown();
        }
    }

    @Test
    void copyHandsOutMatchingEntriesInChunksAndRefusesMisuse() throws Exception {
        SpaceEngine engine = SpaceEngine.getOrCreate("copy-chunks");
        for (int id = 1; id <= 3; id++)
            engine.write(new Order(id, id == 2 ? "paid" : "new"), null, Lease.FOREVER, 0);

        ISpaceContent content = new SpaceContent(engine, null);
        // get before init must fail.
        assertThrows(Exception.class, () -> content.get(2));
        // A null template selects every entry.
        content.init("copy-target", null, false, false, false, null);
        // Three entries in chunks of 2: a chunk of 2, then the remaining 1, then null once the
        // content is used up.
        assertEquals(2, content.get(2).size());
        assertEquals(1, content.get(2).size());
        assertNull(content.get(2));
        // A second init on the same content must fail.
        assertThrows(Exception.class, () -> content.init("copy-target", null, false, false, false, null));
        content.close();

        ISpaceContent paid = new SpaceContent(engine, null);
        // The template has only state set, so just order 2 ("paid") matches.
        paid.init("copy-target", engine.packetOf(new Order(null, "paid"), true), false, false, false, null);
        List<IReplicationPacket> packets = paid.get(10);
        assertEquals(1, packets.size());
        assertEquals(ReplicationOperationType.WRITE, packets.get(0).getOperation());
        assertNull(paid.get(10));

        // a recovery needs the replication policy of the space
        assertThrows(Exception.class, () -> new SpaceContent(engine, null).init("copy-target", null, true, false, false, null));
    }
}
