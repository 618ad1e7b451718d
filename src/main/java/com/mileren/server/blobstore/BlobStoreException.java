package com.mileren.server.blobstore;

/**
 * A blob-store storage operation that cannot be done, such as adding an id that is stored already.
 */
public class BlobStoreException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BlobStoreException(String message) {
        super(message);
    }
}
