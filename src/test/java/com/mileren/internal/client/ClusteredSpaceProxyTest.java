package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.mileren.internal.client.spaceproxy.ClusteredSpaceProxy;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.client.SpaceFinder;

import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;

class ClusteredSpaceProxyTest {

    public static class Task {
        private Integer id;
        private Integer group;

        public Task() {
        }

        Task(Integer id, Integer group) {
            this.id = id;
            this.group = group;
        }

        @SpaceId
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        @SpaceRouting
        public Integer getGroup() {
            return group;
        }

        public void setGroup(Integer group) {
            this.group = group;
        }
    }

    public static class Note {
        private String id;

        @SpaceId(autoGenerate = true)
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /** the members of partitions 1 and 2 of a cluster of two partitions in this JVM, found by no lookup service */
    private static ISpaceProxy[] partitions(String name) throws Exception {
        String url = "/./" + name + "?cluster_schema=partitioned&total_members=2&locators=&id=";
        return new ISpaceProxy[]{(ISpaceProxy) SpaceFinder.find(url + 1), (ISpaceProxy) SpaceFinder.find(url + 2)};
    }

    @Test
    void entriesGoToThePartitionOfTheirRoutingValueAndTemplatesWithoutOneToAll() throws Exception {
        ISpaceProxy[] members = partitions("routed");
        ClusteredSpaceProxy cluster = (ClusteredSpaceProxy) SpaceFinder.find("jini://*/*/routed?locators=");
        for (int id = 1; id <= 6; id++)
            cluster.write(new Task(id, id % 3), null, Lease.FOREVER);

        // the routing property, not the id, picks the partition: groups 0 and 2 in the first, 1 in the second
        assertEquals(4, members[0].count(new Task(), null, 0));
        assertEquals(2, members[1].count(new Task(), null, 0));
        assertEquals(2, cluster.count(new Task(null, 1), null, 0));
        assertEquals(6, cluster.count(new Task(), null, 0));

        assertEquals(4, ((Task) cluster.readById(Task.class.getName(), 4, 1, null, 0, 0, false, null, null)).getId());
        assertNull(cluster.readById(Task.class.getName(), 4, 2, null, 0, 0, false, null, null));
        assertEquals(3, cluster.readMultiple(new Task(), null, 3).length);
        assertEquals(6, cluster.readMultiple(new Task(), null, 100).length);

        // a take multiple takes no more than asked over all partitions, a clear empties each
        assertEquals(5, cluster.takeMultiple(new Task(), null, 5).length);
        assertEquals(1, cluster.count(new Task(), null, 0));
        cluster.clear(new Task(), null);
        assertEquals(0, members[0].count(new Task(), null, 0) + members[1].count(new Task(), null, 0));
    }

    @Test
    void aTakeWithoutRoutingThatWaitsForeverGetsAnEntryWrittenLater() throws Exception {
        partitions("waited");
        ClusteredSpaceProxy cluster = (ClusteredSpaceProxy) SpaceFinder.find("jini://*/*/waited?locators=");
        Thread writer = new Thread(() -> {
            try {
                Thread.sleep(300);
                cluster.write(new Task(7, 1), null, Lease.FOREVER);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        writer.start();
        assertEquals(7, ((Task) cluster.take(new Task(), null, Long.MAX_VALUE, 0, false)).getId());
    }

    @Test
    void anEntryWhoseIdIsGeneratedIsFoundByThatId() throws Exception {
        partitions("generated");
        ClusteredSpaceProxy cluster = (ClusteredSpaceProxy) SpaceFinder.find("jini://*/*/generated?locators=");
        for (int i = 0; i < 4; i++) {
            Note note = new Note();
            cluster.write(note, null, Lease.FOREVER);
            assertEquals(note.getId(), ((Note) cluster.readById(Note.class.getName(), note.getId(), null, null, 0, 0, false, null, null)).getId());
        }
    }
}
