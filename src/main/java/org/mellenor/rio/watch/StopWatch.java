package org.mellenor.rio.watch;

import net.jini.config.Configuration;

/**
 * A watch of elapsed times: each startTiming/stopTiming pair adds one value, in milliseconds.
 */
public class StopWatch extends Watch {

    private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();

    public StopWatch(String id, Configuration config) {
        super(id, config);
    }

    public void startTiming() {
        startTime.set(System.currentTimeMillis());
    }

    public void stopTiming() {
        Long start = startTime.get();
        if (start != null) {
            addValue(System.currentTimeMillis() - start);
            startTime.remove();
        }
    }
}
