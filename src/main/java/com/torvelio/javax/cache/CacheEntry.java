/*
 * A map entry with Object key and value, plus a long version.
 */
package com.torvelio.javax.cache;

import java.util.Map;

@Deprecated
public interface CacheEntry extends Map.Entry<Object, Object>{
    long getVersion();
}
