package com.torvelio.core.cache.offHeap;

/**
 * A write refused because the blob store's memory is short; the message tells the used and the
 * maximum memory.
 */
public class BlobStoreMemoryShortageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BlobStoreMemoryShortageException(String message, long usedMemory, long maxMemory) {
        super(message);
    }
}
