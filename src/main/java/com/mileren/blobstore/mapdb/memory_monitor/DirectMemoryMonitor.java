/*
 * Checks direct buffer memory on each blob store allocation against a percentage of the maximum
 * direct memory. When usage is at or above that percentage, it asks the compactor to compact the
 * store for the id, then re-reads usage. If usage is still at or above the threshold, it throws a
 * shortage exception carrying the used and maximum byte counts. The maximum is read once per
 * class; the used figure is read on every call.
 */
package com.mileren.blobstore.mapdb.memory_monitor;

import com.mileren.internal.jvm.JVMHelper;
import com.mileren.internal.utils.JdkVersion;
import com.mileren.start.SystemInfo;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryMonitor;
import com.torvelio.core.cache.offHeap.BlobStoreMemoryShortageException;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.Serializable;
import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DirectMemoryMonitor extends BlobStoreMemoryMonitor {

    private final static Logger logger = Logger.getLogger("com.mileren.cache");
    /**
     * Computed once when the class initializes and shared by all instances.
     */
    private final static double maxDirectMemory = maxDirectMemory();
    private int writeThresholdPrecentage;
    private String spaceName;
    private DirectMemoryCompactor directMemoryCompacter;

    public DirectMemoryMonitor(String spaceName,
                               int writeThresholdPrecentage,
                               DirectMemoryCompactor directMemoryCompacter) {
        // Only logs a warning; the instance is still built and used.
        if (!JdkVersion.isAtLeastJava17() || !JVMHelper.getDetails().getVmVendor().startsWith("Oracle")) {
            logger.log(Level.WARNING, "DirectMemoryMonitor is enabled in Oracle VM 1.7 and above only." +
                    "Using BlobStore without DirectMemoryMonitor can Lead to OutOfMemory");
        }
        this.writeThresholdPrecentage = writeThresholdPrecentage;
        this.spaceName = spaceName;
        this.directMemoryCompacter = directMemoryCompacter;
    }

    @Override
    public void onMemoryAllocation(Serializable id) throws BlobStoreMemoryShortageException {
        // Below Java 1.7 every allocation passes unchecked.
        if (!JdkVersion.isAtLeastJava17())
            return;
        double usedMemory = getUsedDirectMemory();
        // Example: 900 MB used of 1024 MB is about 87.9 percent, which meets a threshold of 80, so
        // a compaction is requested.
        if (((usedMemory / maxDirectMemory) * 100) >= writeThresholdPrecentage) {
            directMemoryCompacter.compactNow(id);
            // compactNow may skip because of its minimal interval, so the re-read can return the
            // same figure and lead to the exception.
            usedMemory = getUsedDirectMemory();
        }
        if (((usedMemory / maxDirectMemory) * 100) >= writeThresholdPrecentage) {
            // Converts bytes to whole megabytes, truncating, for the message only; the exception
            // gets the raw byte values.
            long used = (long) (usedMemory / 1024.0 / 1024.0);
            long max = (long) (maxDirectMemory / 1024.0 / 1024.0);
            String msg  = "BlobStore Memory shortage at: host: " + SystemInfo.singleton().network().getHostId() + ", space " + spaceName
                     + ", total direct memory: " + max + " mb" + ", used direct memory: " + used + " mb";
            throw new BlobStoreMemoryShortageException(msg, (long) usedMemory, (long) maxDirectMemory);
        }

    }

    private long getUsedDirectMemory() {
        // Returns 0 when no pool is named "direct", so the threshold check then passes.
        for (BufferPoolMXBean pool : ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class))
            if (pool.getName().equals("direct"))
                return pool.getMemoryUsed();
        return 0;
    }

    // -XX:MaxDirectMemorySize, or the heap's maximum when it is not set (0)
    private static long maxDirectMemory() {
        // The VM option value is a string of bytes and is parsed as a long.
        long max = Long.parseLong(ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).getVMOption("MaxDirectMemorySize").getValue());
        return max > 0 ? max : Runtime.getRuntime().maxMemory();
    }

    public static double getMaxDirectMemory() {
        return maxDirectMemory;
    }

    public int getWriteThresholdPrecentage() {
        return writeThresholdPrecentage;
    }

    public String getSpaceName() {
        return spaceName;
    }
}
