package org.mellenor.rio.core;

import java.io.Serializable;

/**
 * One measured value of a compute resource, such as the utilization of a container.
 */
public class MeasuredResource implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String identifier;

    private final double value;

    public MeasuredResource(String identifier, double value) {
        this.identifier = identifier;
        this.value = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public double getValue() {
        return value;
    }
}
