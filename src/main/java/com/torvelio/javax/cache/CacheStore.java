/*
 * Adds write-back to a loader: store or erase one key, or many at once.
 */
package com.torvelio.javax.cache;

import java.util.Collection;
import java.util.Map;

@Deprecated
public interface CacheStore extends CacheLoader {
    
    void store( Object key, Object value);
    
    void storeAll( Map entries );
    
    void erase( Object key );
    
    void eraseAll( Collection keys );

}
