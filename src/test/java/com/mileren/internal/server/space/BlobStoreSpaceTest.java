/*
 * The tests run spaces whose entries are stored through MapHandler, an in-memory blob store
 * handler passed to the URL configurer. The handler keys each value by a position string it builds
 * from the id, counts its get calls, and its memory monitor refuses allocations once data holds
 * room entries. changeInTheStore rewrites stored bytes directly, so a read that returns the new
 * text shows it went through the handler. The tests cover read, query, update and take; a commit
 * that fails for lack of room; the handler closing on destroy; and a second configurer joining a
 * running space.
 */
package com.mileren.internal.server.space;

import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreObjectType;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.torvelio.core.IJSpace;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryShortageException;
import com.torvelio.core.client.SQLQuery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.openspaces.core.GigaSpace;
import org.openspaces.core.GigaSpaceConfigurer;
import org.openspaces.core.space.UrlSpaceConfigurer;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainerTest.Message;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.transaction.support.DefaultTransactionDefinition;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A space that keeps its entries through a blob store. The handler is the test's own: the MapDB
 * handler refuses to start without a licence, so the space's path begins behind that check.
 */
class BlobStoreSpaceTest {

    /** keeps each entry's data under the position it hands out, counts the reads, and has room for so many entries */
    static class MapHandler extends BlobStoreStorageHandler {
        /**
         * This map is keyed by position and shared with the tests, which check its size and edit
         * it; space threads and the test thread both touch it.
         */
        final Map<Serializable, Serializable> data = new ConcurrentHashMap<Serializable, Serializable>();
        /**
         * A test compares this count before and after reads to show they went through get.
         */
        final AtomicInteger gets = new AtomicInteger();
        /**
         * This is the entry count at which the monitor refuses more; MAX_VALUE means no limit. It
         * is volatile because the test lowers it while the space runs.
         */
        volatile int room = Integer.MAX_VALUE;
        /**
         * close sets this flag, and a test checks it before and after configurer.destroy.
         */
        volatile boolean closed;

        public void initialize(BlobStoreConfig blobStoreConfig) {
        }

        /**
         * For id "1" the position is "at 1"; the space passes it back to get, replace and remove.
         */
        public Object add(Serializable id, Serializable value, BlobStoreObjectType objectType) {
            data.put("at " + id, value);
            return "at " + id;
        }

        public Serializable get(Serializable id, Object position, BlobStoreObjectType objectType) {
            gets.incrementAndGet();
            return data.get(position);
        }

        public Object replace(Serializable id, Serializable value, Object position, BlobStoreObjectType objectType) {
            // The positions are the strings add made, so toString gives the same key: the value is
            // overwritten in place and the position kept.
            data.put(position.toString(), value);
            return position;
        }

        /**
         * The removed value is returned, and data shrinks by one, as the take test checks.
         */
        public Serializable remove(Serializable id, Object position, BlobStoreObjectType objectType) {
            return data.remove(position);
        }

        public void close() {
            closed = true;
        }

        public Properties getProperties() {
            Properties properties = new Properties();
            properties.put(BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME, new BlobStoreMemoryMonitor() {
                public void onMemoryAllocation(Serializable id) {
                    // The check counts entries already stored: with room 1 and one entry held, 1
                    // >= 1 and the allocation is refused.
                    if (data.size() >= room) {
                        throw new BlobStoreMemoryShortageException("no room for " + id, data.size(), room);
                    }
                }
            });
            return properties;
        }
    }

    /** Changes the text of the entry of the id where the handler keeps it. */
    @SuppressWarnings("unchecked")
    private static void changeInTheStore(MapHandler handler, String id, String text) throws Exception {
        // Each stored value must be a byte[] holding a serialized Map of properties; any other
        // value ends in a ClassCastException. Every entry whose "id" matches is rewritten.
        for (Map.Entry<Serializable, Serializable> stored : handler.data.entrySet()) {
            Map<String, Object> properties;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) stored.getValue()))) {
                properties = (Map<String, Object>) in.readObject();
            }
            if (id.equals(properties.get("id"))) {
                properties.put("text", text);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(properties);
                }
                // setValue on a ConcurrentHashMap entry writes through to the map, so the space's
                // next get sees the new bytes.
                stored.setValue(bytes.toByteArray());
            }
        }
    }

    @Test
    void entriesLiveInTheHandlerAndAreReadThroughIt() throws Exception {
        MapHandler handler = new MapHandler();
        GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("/./blobStoreSpace").blobStoreHandler(handler).space()).gigaSpace();
        gigaSpace.write(new Message("1", "new", "hello"));
        gigaSpace.write(new Message("2", "new", "world"));
        // Each write of a new id made one add, so two entries are stored.
        assertEquals(2, handler.data.size());

        // the space holds no copy of its own: reads, queries and ids see what the handler holds
        changeInTheStore(handler, "1", "changed in the store");
        // This snapshot lets the later assertion show that the read, readById and query each
        // reached get.
        int gets = handler.gets.get();
        assertEquals("changed in the store", gigaSpace.read(new Message("1", null, null)).getText());
        assertEquals("changed in the store", gigaSpace.readById(Message.class, "1").getText());
        assertEquals(1, gigaSpace.readMultiple(new SQLQuery<Message>(Message.class, "text = ?", "changed in the store")).length);
        assertTrue(handler.gets.get() > gets);

        // an update replaces the data at its position, a take removes it, and the space copy reads it
        gigaSpace.write(new Message("2", "done", "world"));
        // Writing id "2" again is an update, which goes through replace at the same position.
        assertEquals("done", gigaSpace.readById(Message.class, "2").getState());
        assertEquals("changed in the store", gigaSpace.take(new Message("1", null, null)).getText());
        assertEquals(1, handler.data.size());
        SpaceEngine engine = SpaceEngine.get("blobStoreSpace");
        // The engine's entry holder keeps field values of its own, and after the update they
        // include "done".
        Object[] copied = engine.getEntryHolder(engine.getEntryUids().get(0)).getEntryData().getFieldsValues();
        assertTrue(Arrays.asList(copied).contains("done"), Arrays.toString(copied));
    }

    @Test
    void aCommitTheStoreRefusesLocksNothingAndTheStoreClosesWithItsSpace() throws Exception {
        MapHandler handler = new MapHandler();
        UrlSpaceConfigurer configurer = new UrlSpaceConfigurer("/./blobStoreCommitSpace").blobStoreHandler(handler);
        PlatformTransactionManager transactionManager = new DistributedJiniTxManagerConfigurer().transactionManager();
        GigaSpace gigaSpace = new GigaSpaceConfigurer(configurer.space()).transactionManager(transactionManager).gigaSpace();
        gigaSpace.write(new Message("a", "new", "kept"));

        // the store has no room for the transaction's write: its commit fails, and its take holds nothing
        handler.room = 1;
        // The transaction opens with "a" already stored and room set to 1, so the write of "1"
        // cannot be allocated when the transaction commits.
        TransactionStatus status = transactionManager.getTransaction(new DefaultTransactionDefinition());
        gigaSpace.write(new Message("1", "new", "no room"));
        assertNotNull(gigaSpace.take(new Message("a", null, null)));
        assertThrows(TransactionSystemException.class, () -> transactionManager.commit(status));
        // The failed commit left no entry with id "1".
        assertNull(gigaSpace.readById(Message.class, "1"));
        // The take inside the failed transaction did not remove "a", so it can be taken again.
        assertEquals("kept", gigaSpace.take(new Message("a", null, null)).getText());

        assertFalse(handler.closed);
        // Destroying the configurer closes the space, and the handler's close with it.
        configurer.destroy();
        assertTrue(handler.closed);
    }

    @Test
    void aSecondConfigurerOfARunningSpaceKeepsItsStore() throws Exception {
        UrlSpaceConfigurer configurer = new UrlSpaceConfigurer("/./blobStoreSharedSpace").blobStoreHandler(new MapHandler());
        new GigaSpaceConfigurer(configurer.space()).gigaSpace().write(new Message("1", "new", "hello"));
        // This configurer brings its own empty handler to the space that is already running.
        IJSpace joined = new UrlSpaceConfigurer("/./blobStoreSharedSpace").blobStoreHandler(new MapHandler()).space();
        // "hello" is read back, so the joined space still uses the first handler's data.
        assertEquals("hello", new GigaSpaceConfigurer(joined).gigaSpace().readById(Message.class, "1").getText());
        configurer.destroy();
    }
}
