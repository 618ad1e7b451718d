package org.mellenor.rio.entry;

import net.jini.entry.AbstractEntry;

/**
 * The lookup attribute that tells how much of its machine a service uses.
 */
public class ComputeResourceUtilization extends AbstractEntry {
    private static final long serialVersionUID = 1L;

    public Double utilization;

    public ComputeResourceUtilization() {
    }
}
