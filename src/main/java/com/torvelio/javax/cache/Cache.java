/*
 * A raw-typed Map with listeners, bulk and explicit loading, peeking, entry lookup and eviction,
 * redeclaring the Map methods it inherits. Only getAll, load and loadAll declare CacheException.
 */
package com.torvelio.javax.cache;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

@Deprecated
public interface Cache extends Map {

    public void addListener(CacheListener listener);
    
    public void removeListener(CacheListener listener);
    
    /**
     * Unlike getAll, this declares no checked exception, so any failure here can only come out as
     * an unchecked exception.
     */
    public Object get(Object key);
    
    public Map getAll( Collection keys ) throws CacheException;
    
    public Object peek(Object key);
    
    public CacheEntry getCacheEntry(Object key);
    
    public void load(Object key) throws CacheException;
    
    public void loadAll(Collection keys) throws CacheException;
    
    // Mutator methods
    
    public Object put(Object key, Object value);
    
    public Object remove(Object key);
    
    public void putAll( Map t );
    
    public void clear();
    
    public boolean evict(Object key);
    
    // Accessor methods
    
    public int size();
    
    public boolean isEmpty();
    
    public boolean containsKey(Object key);
    
    public boolean containsValue(Object value);
    
    // Collection views
    
    public Set keySet();
    
    public Collection values();
    
    public Set entrySet();
    
    // Comparison
    
    public boolean equals(Object o);
    
    public int hashCode();
    
}
