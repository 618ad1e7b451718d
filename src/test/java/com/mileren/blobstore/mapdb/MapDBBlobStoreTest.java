package com.mileren.blobstore.mapdb;

import com.mileren.license.LicenseException;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;
import org.junit.jupiter.api.Test;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.core.NestedExceptionUtils;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class MapDBBlobStoreTest {

    @Test
    void puXmlDeclaresTheBlobStoreAndItsSpaceRefusesItWithoutLicence() throws Exception {
        System.clearProperty("com.gs.licensekey");
        StandaloneProcessingUnitContainer container = new StandaloneProcessingUnitContainer(new File("src/main/pu/mapdb-blob-store"));
        MutablePropertyValues settings = container.getApplicationContext().getBeanFactory().getBeanDefinition("blobStore").getPropertyValues();
        assertEquals("70", settings.get("writeOnlyBlockPercentage"));
        assertEquals("5000", settings.get("compactionInterval"));
        assertEquals(10000, settings.get("compactionMinimalInterval"));
        Exception e = assertThrows(Exception.class, container::start);
        Throwable cause = NestedExceptionUtils.getMostSpecificCause(e);
        assertInstanceOf(LicenseException.class, cause);
        assertTrue(cause.getMessage().startsWith("License was not specified"), cause.getMessage());
    }

    @Test
    void initializeWithoutLicenceRefusesAndLeavesNothingOpen() {
        System.clearProperty("com.gs.licensekey");
        MapDBBlobStoreHandler handler = new MapDBBlobStoreHandler();
        LicenseException e = assertThrows(LicenseException.class, () -> handler.initialize(new BlobStoreConfig("space")));
        assertTrue(e.getMessage().startsWith("License was not specified"), e.getMessage());
        assertFalse(handler.getProperties().containsKey(BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME));
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("GS-MapDB-Compact")));
    }
}
