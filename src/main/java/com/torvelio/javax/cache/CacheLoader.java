/*
 * Loads one value by key, or several keys at once into a Map.
 */
package com.torvelio.javax.cache;

import java.util.Collection;
import java.util.Map;

@Deprecated
public interface CacheLoader {

    Object load( Object key );

    Map loadAll( Collection keys );
    
}
