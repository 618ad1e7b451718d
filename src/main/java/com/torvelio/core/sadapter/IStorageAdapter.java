package com.torvelio.core.sadapter;

/**
 * The storage behind a space's memory, as its replication asks it what its targets confirmed.
 */
public interface IStorageAdapter {
    long getLastConfirmedRedoKey(String targetSpaceMemberName, boolean transientOnly);
}
