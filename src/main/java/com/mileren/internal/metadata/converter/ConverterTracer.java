package com.mileren.internal.metadata.converter;

import java.util.logging.Logger;

/**
 * The logger of the entry and type converters.
 */
public class ConverterTracer {
    private static final Logger _logger = Logger.getLogger("com.mileren.metadata.converter");

    public static Logger getLogger() {
        return _logger;
    }
}
