/*
 * Fluent builder around one MapDBBlobStoreHandler created with the configurer. Each setter records
 * its value and passes it straight to that handler, and create fills in the defaults for any
 * setting never given. create and storageHandler return that same instance on every call, and
 * destroy closes it.
 */
package com.mileren.blobstore.mapdb.config;

import com.mileren.blobstore.mapdb.MapDBBlobStoreHandler;

public class MapDBBlobStoreConfigurer {

    private final MapDBBlobStoreHandler mapDBBlobStoreHandler = new MapDBBlobStoreHandler();
    /**
     * These boxed copies serve only to tell create which settings were left unset.
     */
    private Integer writeOnlyBlockPercentage;
    private Integer compactionInterval;
    private Integer compactionMinimalInterval;

    public MapDBBlobStoreConfigurer() {
    }

    public MapDBBlobStoreConfigurer setBlobStoreWriteOnlyBlockPercentage(final Integer writeOnlyBlockPercentage) {
        this.writeOnlyBlockPercentage = writeOnlyBlockPercentage;
        // The handler's setter takes an int, so passing null throws NullPointerException at
        // unboxing.
        this.mapDBBlobStoreHandler.setWriteOnlyBlockPercentage(writeOnlyBlockPercentage);
        return this;
    }

    public MapDBBlobStoreConfigurer setCompactionInterval(Integer compactionInterval) {
        this.compactionInterval = compactionInterval;
        this.mapDBBlobStoreHandler.setCompactionInterval(compactionInterval);
        return this;
    }

    public MapDBBlobStoreConfigurer setCompactionMinimalInterval(Integer compactionMinimalInterval) {
        this.compactionMinimalInterval = compactionMinimalInterval;
        this.mapDBBlobStoreHandler.setCompactionMinimalInterval(compactionMinimalInterval);
        return this;
    }

    public MapDBBlobStoreHandler create() {
        // Turns off blob-store bulk operations for the whole JVM, because this is a system
        // property.
        System.setProperty("space-config.engine.blobstore_use_bulks", "false");
        // Defaults are applied only to fields still null, so explicit values set earlier are kept.
        if (compactionInterval == null) this.mapDBBlobStoreHandler.setCompactionInterval(Constants.COMPACT_INTERVAL_DEFAULT);

        if (compactionMinimalInterval == null)
            this.mapDBBlobStoreHandler.setCompactionMinimalInterval(Constants.COMPACT_MINIMAL_INTERVAL_DEFAULT);

        if(writeOnlyBlockPercentage == null)
            this.mapDBBlobStoreHandler.setWriteOnlyBlockPercentage(Constants.WRITE_ONLY_BLOCK_PERCENTAGE);

        return mapDBBlobStoreHandler;
    }

    public MapDBBlobStoreHandler storageHandler(){
        return create();
    }

    public void destroy(){
        this.mapDBBlobStoreHandler.close();
    }
}
