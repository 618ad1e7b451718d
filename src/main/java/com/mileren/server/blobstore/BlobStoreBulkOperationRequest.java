package com.mileren.server.blobstore;

import java.io.Serializable;

/**
 * One entry of a bulk request: the operation, the id, the data (add and replace) and the position
 * the handler gave the entry (replace and remove).
 */
public class BlobStoreBulkOperationRequest {

    private final BlobStoreBulkOperationType operation;
    private final Serializable id;
    private final Serializable data;
    private final Object position;

    public BlobStoreBulkOperationRequest(BlobStoreBulkOperationType operation, Serializable id, Serializable data, Object position) {
        this.operation = operation;
        this.id = id;
        this.data = data;
        this.position = position;
    }

    public BlobStoreBulkOperationType getOperation() {
        return operation;
    }

    public Serializable getId() {
        return id;
    }

    public Serializable getData() {
        return data;
    }

    public Object getPosition() {
        return position;
    }
}
