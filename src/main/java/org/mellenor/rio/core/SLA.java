package org.mellenor.rio.core;

import java.io.Serializable;

/**
 * A service level agreement on a measured resource: the range its value must stay in.
 */
public class SLA implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String identifier;

    private final double low;

    private final double high;

    public SLA(String identifier, double low, double high) {
        this.identifier = identifier;
        this.low = low;
        this.high = high;
    }

    public String getIdentifier() {
        return identifier;
    }

    public double getLowThreshold() {
        return low;
    }

    public double getHighThreshold() {
        return high;
    }
}
