package com.mileren.server.blobstore;

/**
 * The kind of object the space hands to its blob-store storage handler.
 */
public enum BlobStoreObjectType {
    /** the space's entries */
    DATA
}
