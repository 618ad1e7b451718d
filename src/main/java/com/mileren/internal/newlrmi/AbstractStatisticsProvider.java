/*
 * Gives statistics providers a shared, named base. Printing and single-value lookup both go
 * through the subclass's getStatistics. getUniqueNamedStatistics copies another provider's map
 * with every key prefixed by that provider's name.
 */
package com.mileren.internal.newlrmi;

import java.util.Date;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Provides boilerplate statistics reporting.
 * 
 */
public abstract class AbstractStatisticsProvider implements IStatisticsProvider {
    private final String _name;

    protected AbstractStatisticsProvider(String name) {
        _name = name;
    }

    public void printStatistics() {
        SortedMap<String, Object> statistics = getStatistics();
        // Prints a timestamped header, then one "key = value" line per entry in the map's sorted
        // key order.
        System.out.println("statistics of " + _name + " at " + new Date().toString());
        for (Map.Entry<String, Object> statistic : statistics.entrySet()) {
            System.out.println(statistic.getKey() + " = " + statistic.getValue());
        }
    }

    public Object getStatisticValue(String name) {
        // Builds the whole map on every call and returns null when the name is not a key.
        return getStatistics().get(name);
    }

    public String getName() {
        return _name;
    }

    protected SortedMap<String, Object> getUniqueNamedStatistics(IStatisticsProvider statisticsProvider) {
        SortedMap<String, Object> statistics = statisticsProvider.getStatistics();
        String name = statisticsProvider.getName();
        SortedMap<String, Object> uniqueStatistics = new TreeMap<String, Object>();

        for (Map.Entry<String, Object> entry : statistics.entrySet()) {
            // Example: a provider named pool with key size yields "pool [size]", so the same key
            // from providers with different names stays distinct once merged.
            uniqueStatistics.put(name + " [" + entry.getKey() + "]", entry.getValue());
        }

        return uniqueStatistics;
    }
}
