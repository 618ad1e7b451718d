/*
 * Reports cache hits, misses and object count as ints, with a reset and an accuracy level.
 */
package com.torvelio.javax.cache;

@Deprecated
public interface CacheStatistics {

    /**
     * Accuracy codes run from 0 (none) to 2 (guaranteed), compared as ints.
     */
    public static final int STATISTICS_ACCURACY_NONE
    = 0;
    public static final int STATISTICS_ACCURACY_BEST_EFFORT
    = 1;
    public static final int STATISTICS_ACCURACY_GUARANTEED
    = 2;
    
    
    public int getCacheHits();
    
    public int getCacheMisses();
    
    public int getObjectCount();
    
    public int getStatisticsAccuracy();
    
    public void clearStatistics();

}
