package org.openspaces.remoting;

import java.io.Serializable;

/**
 * The figures of the remote services of a processing unit: one stats object per service, telling
 * its id and how often it was invoked (getProcessed) and failed (getFailed). This program has no
 * remoting container, so nothing makes these monitors.
 */
public class RemotingServiceMonitors implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object[] remoteServiceStats;

    public RemotingServiceMonitors(Object[] remoteServiceStats) {
        this.remoteServiceStats = remoteServiceStats;
    }

    public Object[] getRemoteServiceStats() {
        return remoteServiceStats;
    }
}
