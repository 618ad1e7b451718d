package com.mileren.server.blobstore;

/**
 * What the space tells its blob-store storage handler when it initializes it.
 */
public class BlobStoreConfig {

    private final String spaceName;

    public BlobStoreConfig(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getSpaceName() {
        return spaceName;
    }
}
