package com.mileren.internal.newlrmi;

import java.util.SortedMap;

/**
 * A source of named statistics. Keys come back as a SortedMap, so printed and merged output has a
 * stable order.
 */
public interface IStatisticsProvider {
    
	void printStatistics();

	void resetStatistics();

    /**
     * Returns the value of the statistic with the given name.
     */
    Object getStatisticValue(String name);

    /**
     * Returns all statistics reported by this object, where the key = type of statistic and value = value
     * of statistic.
     */
    SortedMap<String, Object> getStatistics();

    /**
     * Returns the name of this object as it should be reported in statistics.
     */
    String getName();
}
