package org.openspaces.pu.container.jee.stats;

import java.io.Serializable;

/**
 * The web request figures of a processing unit's web container: the total time spent in
 * requests, the active requests and all requests so far. This program has no web container, so
 * nothing makes these monitors.
 */
public class WebRequestsServiceMonitors implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long totalDuration;
    private final long active;
    private final long total;

    public WebRequestsServiceMonitors(long totalDuration, long active, long total) {
        this.totalDuration = totalDuration;
        this.active = active;
        this.total = total;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getActive() {
        return active;
    }

    public long getTotal() {
        return total;
    }
}
