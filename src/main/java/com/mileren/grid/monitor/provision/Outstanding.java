/*
 * Pairs a service with the reason code a plan gave for not placing it; both are set once at
 * construction and only read afterwards.
 */
package com.mileren.grid.monitor.provision;

import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.util.ToStringUtils;

/**
 * A service that a plan could not place, and why.
 */
public class Outstanding {

    private final Service service;

    private final ReasonCode reasonCode;

    public Outstanding(Service service, ReasonCode reasonCode) {
        this.service = service;
        this.reasonCode = reasonCode;
    }

    public Service getService() {
        return service;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    @Override
    public String toString() {
        // Renders as "Outstanding[service=..., reasonCode=...]" by reflecting over the two
        // instance fields.
        return ToStringUtils.toString(this);
    }
}
