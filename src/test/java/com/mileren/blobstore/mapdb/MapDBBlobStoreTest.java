/*
 * Checks the MapDB blob store at three levels. It checks that the processing-unit XML declares the
 * store with its compaction settings, and that starting its space fails on the licence check. Past
 * that check, it calls the handler's private factories to build one container per DB, then has the
 * compactor shrink them and the memory monitor consult it. Last, a refused initialize must leave
 * no monitor property and no compaction thread behind. The licence tests clear com.gs.licensekey
 * first, and the middle test reaches private methods by reflection, so renaming them or changing
 * their parameter lists breaks it.
 */
package com.mileren.blobstore.mapdb;

import com.mileren.blobstore.mapdb.memory_monitor.DirectMemoryCompactor;
import com.mileren.blobstore.mapdb.memory_monitor.DirectMemoryMonitor;
import com.mileren.license.LicenseException;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryShortageException;
import org.junit.jupiter.api.Test;
import org.mapdb.DB;
import org.mapdb.Store;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.core.NestedExceptionUtils;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentMap;

import static org.junit.jupiter.api.Assertions.*;

class MapDBBlobStoreTest {

    @Test
    void puXmlDeclaresTheBlobStoreAndItsSpaceRefusesItWithoutLicence() throws Exception {
        // Without this, a key set by the JVM or an earlier test could let the space start, or make
        // it fail for a different reason than a missing licence.
        System.clearProperty("com.gs.licensekey");
        StandaloneProcessingUnitContainer container = new StandaloneProcessingUnitContainer(new File("src/main/pu/mapdb-blob-store"));
        MutablePropertyValues settings = container.getApplicationContext().getBeanFactory().getBeanDefinition("blobStore").getPropertyValues();
        // The first two settings must come back as the strings the XML holds, while
        // compactionMinimalInterval must equal the Integer 10000, so a string there fails the
        // test.
        assertEquals("70", settings.get("writeOnlyBlockPercentage"));
        assertEquals("5000", settings.get("compactionInterval"));
        assertEquals(10000, settings.get("compactionMinimalInterval"));
        Exception e = assertThrows(Exception.class, container::start);
        // The start failure arrives wrapped in Spring exceptions, and getMostSpecificCause walks
        // down to the root cause, which must be the licence exception itself.
        Throwable cause = NestedExceptionUtils.getMostSpecificCause(e);
        assertInstanceOf(LicenseException.class, cause);
        assertTrue(cause.getMessage().startsWith("License was not specified"), cause.getMessage());
        // and so does the next start of the same space
        assertThrows(Exception.class, new StandaloneProcessingUnitContainer(new File("src/main/pu/mapdb-blob-store"))::start);
    }

    /**
     * Past the licence check: the containers initialize makes, the compactor over their DBs, and the
     * memory monitor that asks it before refusing a write.
     */
    @Test
    @SuppressWarnings("unchecked")
    void containersCompactorAndMonitorPastTheCheck() throws Exception {
        MapDBBlobStoreHandler handler = new MapDBBlobStoreHandler();
        // Both factories are private, so they are looked up by exact name and parameter types and
        // opened with setAccessible.
        Method createMapDBs = MapDBBlobStoreHandler.class.getDeclaredMethod("createMapDBs", int.class);
        Method createContainers = MapDBBlobStoreHandler.class.getDeclaredMethod("createMapDBContainers", String.class, List.class, int.class);
        createMapDBs.setAccessible(true);
        createContainers.setAccessible(true);
        // Asks for two DBs so that container index and DB index can be compared below.
        List<DB> dbs = (List<DB>) createMapDBs.invoke(handler, 2);
        try {
            List<ConcurrentMap<Serializable, Serializable>> containers = (List<ConcurrentMap<Serializable, Serializable>>) createContainers.invoke(handler, "space", dbs, 2);
            // container i lives in DB i, keyed by the entry's uid, holding its bytes
            assertEquals("space_gs_1", dbs.get(1).getNameForObject(containers.get(1)));
            // The data is 100000 seeded random bytes written under 20 keys, about 2 MB in DB 0.
            // Clearing the container then leaves freed space, so compaction has something
            // measurable to give back.
            byte[] data = new byte[100000];
            new Random(1).nextBytes(data);
            for (int i = 0; i < 20; i++) {
                containers.get(0).put("space:" + i, data);
            }
            assertArrayEquals(data, (byte[]) containers.get(0).get("space:3"));
            containers.get(0).clear();

            // The store's current size is read straight from DB 0 before and after compaction,
            // because the container is already empty and shows no difference.
            Store store = Store.forDB(dbs.get(0));
            long used = store.getCurrSize();
            // Both interval arguments are 60000, so a second compactNow in this test falls inside
            // the minimal interval.
            DirectMemoryCompactor compactor = new DirectMemoryCompactor(dbs, 60000, 60000);
            compactor.compactNow();
            long compacted = store.getCurrSize();
            assertTrue(compacted < used, used + " -> " + compacted);
            // within the minimal interval a second request compacts nothing
            containers.get(0).put("space:0", data);
            containers.get(0).clear();
            // The baseline is taken after a fresh put and clear, so any drop in size would show
            // that the second request compacted.
            long again = store.getCurrSize();
            compactor.compactNow();
            assertEquals(again, store.getCurrSize());

            // With 100 the allocation passes without an exception. With 0 the same call must be
            // refused, even though the compactor was asked first.
            new DirectMemoryMonitor("space", 100, compactor).onMemoryAllocation("space:0");
            BlobStoreMemoryShortageException refused = assertThrows(BlobStoreMemoryShortageException.class,
                    () -> new DirectMemoryMonitor("space", 0, compactor).onMemoryAllocation("space:0"));
            // The refusal message has to name the space, here giving "space space".
            assertTrue(refused.getMessage().contains("space space"), refused.getMessage());
        } finally {
            // Closes both DBs even when an assertion above fails, so their off-heap stores do not
            // outlive the test.
            dbs.forEach(DB::close);
        }
    }

    @Test
    void initializeWithoutLicenceRefusesAndLeavesNothingOpen() {
        System.clearProperty("com.gs.licensekey");
        MapDBBlobStoreHandler handler = new MapDBBlobStoreHandler();
        // Initialize must fail on the licence check itself, before the handler has set anything
        // up.
        LicenseException e = assertThrows(LicenseException.class, () -> handler.initialize(new BlobStoreConfig("space")));
        assertTrue(e.getMessage().startsWith("License was not specified"), e.getMessage());
        // No memory monitor may be registered in the handler's properties after the refusal.
        assertFalse(handler.getProperties().containsKey(BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME));
        // Searches every live thread by name. None may be the compaction thread, so a refused
        // initialize must not have started it or must have stopped it.
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("GS-MapDB-Compact")));
    }
}
