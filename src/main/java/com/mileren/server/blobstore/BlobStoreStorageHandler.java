package com.mileren.server.blobstore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Storage plug-in of a space: the space keeps its entries through it, by id, instead of in its own
 * memory. add and replace return the position of the stored object, which the space hands back to
 * get, replace and remove.
 */
public abstract class BlobStoreStorageHandler {

    public abstract void initialize(BlobStoreConfig blobStoreConfig);

    public abstract Object add(Serializable id, Serializable data, BlobStoreObjectType objectType);

    public abstract Serializable get(Serializable id, Object position, BlobStoreObjectType objectType);

    public abstract Object replace(Serializable id, Serializable data, Object position, BlobStoreObjectType objectType);

    public abstract Serializable remove(Serializable id, Object position, BlobStoreObjectType objectType);

    /**
     * Runs the requests one at a time, in order, through add, replace and remove; the first
     * failure is thrown.
     */
    public List<BlobStoreBulkOperationResult> executeBulk(List<BlobStoreBulkOperationRequest> operations,
                                                          BlobStoreObjectType objectType,
                                                          boolean transactional) {
        List<BlobStoreBulkOperationResult> results = new ArrayList<BlobStoreBulkOperationResult>(operations.size());
        for (BlobStoreBulkOperationRequest request : operations) {
            Object result;
            switch (request.getOperation()) {
                case ADD:
                    result = add(request.getId(), request.getData(), objectType);
                    break;
                case REPLACE:
                    result = replace(request.getId(), request.getData(), request.getPosition(), objectType);
                    break;
                default:
                    result = remove(request.getId(), request.getPosition(), objectType);
            }
            results.add(new BlobStoreBulkOperationResult(request.getOperation(), request.getId(), result));
        }
        return results;
    }

    public abstract void close();

    /**
     * Settings and helpers the handler offers the space, e.g. its memory monitor under
     * BlobStoreMemoryMonitor.MEMORY_MONITOR_PROPERTY_NAME.
     */
    public abstract Properties getProperties();
}
