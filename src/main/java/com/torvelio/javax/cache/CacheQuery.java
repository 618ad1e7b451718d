package com.torvelio.javax.cache;

@Deprecated
public interface CacheQuery {
    
    /**
     * Returns a String/SQLQuery/Whatever for the Cache to return an Iterator of Objects.
     */
    public Object getQuery();
       
}
