package com.mileren.internal.extension;

/**
 * Describes the running edition, e.g. in a start banner.
 */
public interface XapRuntimeReporter {
    String report();
}
