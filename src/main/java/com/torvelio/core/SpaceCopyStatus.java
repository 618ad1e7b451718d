package com.torvelio.core;

/**
 * The outcome of copying the entries of one space into another.
 */
public interface SpaceCopyStatus {

    /** why the copy failed, null when it succeeded */
    Exception getCauseException();

    /** per class name, how many entries the copy wrote */
    java.util.Map<String, Integer> getWriteEntries();
}
