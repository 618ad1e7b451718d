package com.mileren.server.blobstore;

/**
 * The operation of one entry of a bulk request.
 */
public enum BlobStoreBulkOperationType {
    ADD, REPLACE, REMOVE
}
