/*
 * Builds a Cache from a raw environment map, failing with CacheException.
 */
package com.torvelio.javax.cache;

import java.util.Map;

@Deprecated
public interface CacheFactory {
    
    Cache createCache( Map env ) throws CacheException;

}
