package org.mellenor.rio.watch;

import net.jini.config.Configuration;

/**
 * A watch of sampled levels, such as a backlog.
 */
public class GaugeWatch extends Watch {

    public GaugeWatch(String id, Configuration config) {
        super(id, config);
    }
}
