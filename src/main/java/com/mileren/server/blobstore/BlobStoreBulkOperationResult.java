package com.mileren.server.blobstore;

import java.io.Serializable;

/**
 * The outcome of one entry of a bulk request: the position that add or replace returned, or the
 * data that remove returned.
 */
public class BlobStoreBulkOperationResult {

    private final BlobStoreBulkOperationType operation;
    private final Serializable id;
    private final Object result;

    public BlobStoreBulkOperationResult(BlobStoreBulkOperationType operation, Serializable id, Object result) {
        this.operation = operation;
        this.id = id;
        this.result = result;
    }

    public BlobStoreBulkOperationType getOperation() {
        return operation;
    }

    public Serializable getId() {
        return id;
    }

    public Object getResult() {
        return result;
    }
}
