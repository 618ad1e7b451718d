/*
 * Keeps a named list of doubles in the order added; addValue and getValues synchronize on the
 * watch, so values added from several threads are kept and a read sees a consistent list.
 */
package org.mellenor.rio.watch;

import java.util.ArrayList;
import java.util.List;

import net.jini.config.Configuration;

/**
 * A named series of measured values, such as timings or a backlog.
 */
public class Watch {

    private final String id;

    private final List<Double> values = new ArrayList<Double>();

    public Watch(String id, Configuration config) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized void addValue(double value) {
        values.add(value);
    }

    /**
     * Builds a fresh array on each call, empty when no value was added.
     */
    public synchronized double[] getValues() {
        double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
