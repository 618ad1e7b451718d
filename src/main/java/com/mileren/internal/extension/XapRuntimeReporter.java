package com.mileren.internal.extension;

/**
 * The reporter of the running edition that an extension registers with {@link XapExtensions}.
 */
public interface XapRuntimeReporter {
}
