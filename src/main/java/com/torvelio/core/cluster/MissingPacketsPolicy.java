package com.torvelio.core.cluster;

/**
 * What a backup does when incoming replication lost packets: go on, or record the error.
 */
public enum MissingPacketsPolicy {
    IGNORE, RECOVER
}
