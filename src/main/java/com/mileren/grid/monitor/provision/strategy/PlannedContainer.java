/*
 * Wraps a container and layers planned services on top of the ones it reports, without touching
 * the underlying container.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A Decorator (also Proxy) for containers in the Image (GSMs) which 
 * maintains a list of services in the plan.
 * 
 */
public class PlannedContainer implements Container {

    private List<Service> allServices;
    private final Container container;
    
    public PlannedContainer(Container container) {
        this.container = container;
    }
    
    public Container getUndelyingContainer() {
        return container;
    }
    
    public void planForService(Service service) {
        // Copies the underlying services on the first call only; later calls append to that copy.
        if (allServices == null)
            allServices = new ArrayList<Service>(container.getServices());
        
        allServices.add(service);
    }
    
    public Machine getMachine() {
        return container.getMachine();
    }

    public List<Service> getServices() {
        // Before any planning, reads straight through, so the wrapper then reflects the underlying
        // container's current list.
        if (allServices == null)
            return container.getServices();
        
        return allServices;
    }
}
