package com.torvelio.core;

/**
 * The codes of the operations that hold an entry or a template: 1 is a write and 7 an update
 * (see {@link com.mileren.internal.server.storage.IEntryHolder#getWriteLockOperation()}).
 */
public class SpaceOperations {
    public static final int READ = 2;
    public static final int TAKE = 4;
    public static final int TAKE_IE = 5;
    public static final int NOTIFY = 6;
}
