/*
 * Carries an array of unit details. The getter returns the very array the constructor received, so
 * any change to it shows through.
 */
package com.mileren.grid.gsm;

import java.io.Serializable;

/**
 * The processing units a manager has deployed.
 */
public class PUsDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private final PUDetails[] details;

    public PUsDetails(PUDetails[] details) {
        this.details = details;
    }

    public PUDetails[] getDetails() {
        return details;
    }
}
