package com.torvelio.javax.cache;

/**
 * Thrown when a cache operation fails.
 */
@Deprecated
public class CacheException extends Exception {
    private static final long serialVersionUID = 1L;
}
