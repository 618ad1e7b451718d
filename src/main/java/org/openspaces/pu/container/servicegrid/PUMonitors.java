package org.openspaces.pu.container.servicegrid;

import java.io.Serializable;

/**
 * The monitors of the services of a processing unit instance, as its {@link PUServiceBean} tells them.
 */
public class PUMonitors implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object[] monitors;

    public PUMonitors(Object[] monitors) {
        this.monitors = monitors;
    }

    public Object[] getMonitors() {
        return monitors;
    }
}
