package com.mileren.grid.gsa;

import java.io.Serializable;
import java.util.Map;

import net.jini.core.lookup.ServiceID;

/**
 * What a grid service agent reports of itself: its service id, the processes it runs and how
 * many global instances of each service type it is asked to keep.
 */
public class AgentProcessesDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ServiceID serviceID;
    private final AgentProcessDetails[] processDetails;
    private final Map<String, Integer> requiredGlobalInstances;

    public AgentProcessesDetails(ServiceID serviceID, AgentProcessDetails[] processDetails, Map<String, Integer> requiredGlobalInstances) {
        this.serviceID = serviceID;
        this.processDetails = processDetails;
        this.requiredGlobalInstances = requiredGlobalInstances;
    }

    public ServiceID getServiceID() {
        return serviceID;
    }

    public ServiceID getAgentServiceID() {
        return serviceID;
    }

    public AgentProcessDetails[] getProcessDetails() {
        return processDetails;
    }

    public Map<String, Integer> getRequiredGlobalInstances() {
        return requiredGlobalInstances;
    }
}
