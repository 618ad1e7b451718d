package com.torvelio.core;

/**
 * A transaction as a space keeps it while it runs. Only a type here: the entries of the built
 * space carry their committed version and name no transaction.
 */
public interface XtnEntry {
    XtnStatus getStatus();
}
