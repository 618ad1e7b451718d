/*
 * Shared defaults: the system property naming the container count, its default of 10, both
 * compaction intervals and the write-only block percentage.
 */
package com.mileren.blobstore.mapdb.config;

public interface Constants {
    String MAPDB_CONTAINERS = "com.gs.blobstore.mapdb.containers";
    String MAPDB_CONTAINERS_DEFAULT = "10";
    Integer COMPACT_INTERVAL_DEFAULT = 30000;
    Integer COMPACT_MINIMAL_INTERVAL_DEFAULT = 10000;
    Integer WRITE_ONLY_BLOCK_PERCENTAGE = 80;
}
