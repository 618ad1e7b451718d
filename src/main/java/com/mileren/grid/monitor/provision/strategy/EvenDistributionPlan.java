/*
 * Collects the plan's placement requests and its outstanding services in two lists, filled in call
 * order by EvenDistribution.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Outstanding;
import com.mileren.grid.monitor.provision.Plan;
import com.mileren.grid.monitor.provision.Request;
import com.mileren.grid.monitor.provision.util.ToStringUtils;

import java.util.ArrayList;
import java.util.List;

public class EvenDistributionPlan implements Plan {

    private final List<Outstanding> outstanding = new ArrayList<Outstanding>();
    private final List<Request> plan = new ArrayList<Request>();

    /**
     * Both getters hand back the live lists, so later adds show through any reference already
     * taken.
     */
    public List<Request> getRequests() {
        return plan;
    }
    
    public void addServiceToContainer(Service service, Container container) {
        // Uses the source-less Request constructor, so every request here is a fresh placement
        // with a null source.
        plan.add(new Request(service, container));
    }

    public List<Outstanding> getOutstanding() {
        return outstanding;
    }
    
    public void addOutstandingService(Outstanding outstandingService) {
        outstanding.add(outstandingService);
    }
    
    @Override
    public String toString() {
        return ToStringUtils.toString(this);
    }

}
