package com.torvelio.core.cache.offHeap;

import java.io.Serializable;

/**
 * Asked by the space before it stores an entry through the blob store; refuses the write when the
 * blob store's memory is short.
 */
public abstract class BlobStoreMemoryMonitor {

    /** the key of the monitor in the storage handler's properties */
    public static final String MEMORY_MONITOR_PROPERTY_NAME = "blobstore.memory.monitor";

    public abstract void onMemoryAllocation(Serializable id) throws BlobStoreMemoryShortageException;
}
