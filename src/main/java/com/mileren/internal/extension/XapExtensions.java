package com.mileren.internal.extension;

import java.util.ServiceLoader;

/**
 * Holds what the extensions register. On first use it activates every {@link XapExtension}
 * listed in META-INF/services.
 */
public class XapExtensions {
    private static XapExtensions instance;

    private volatile XapRuntimeReporter xapRuntimeReporter;

    public static synchronized XapExtensions getInstance() {
        if (instance == null) {
            instance = new XapExtensions();
            for (XapExtension extension : ServiceLoader.load(XapExtension.class))
                extension.activate();
        }
        return instance;
    }

    public void registerXapRuntimeReporter(XapRuntimeReporter reporter) {
        this.xapRuntimeReporter = reporter;
    }
}
