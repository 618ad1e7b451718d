/*
 * A typed loader that can also walk every key-value pair through entries(), which may throw
 * DataSourceException.
 */
package com.torvelio.javax.cache;

import com.mileren.datasource.DataIterator;
import com.mileren.datasource.DataSourceException;

import java.util.Map;

@Deprecated
public interface BasicCacheLoader<K, V>
    extends CacheLoader
{
    public DataIterator<Map.Entry<K, V>> entries() throws DataSourceException;
}
