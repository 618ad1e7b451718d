package com.mileren.httpsession.serialize;

/**
 * Holds the compressor that the cache manager registers (null when none is configured).
 */
public class CompressUtils {

    private static Compressor compressor;

    public static void register(Compressor configured) {
        compressor = configured;
    }
}
