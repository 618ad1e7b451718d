package com.mileren.httpsession.serialize;

/**
 * Compression of serialized session data; the cache manager registers one if it is configured.
 */
public interface Compressor {
}
