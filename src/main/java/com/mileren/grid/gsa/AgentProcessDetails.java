/*
 * Holds one agent-started process as plain values fixed at construction: the agent's id for it,
 * the operating-system pid, the service type, the instantiation mode and the command line. It is
 * Serializable so the record can travel inside an agent's report.
 */
package com.mileren.grid.gsa;

import java.io.Serializable;

/**
 * One process that a grid service agent started: the id the agent gave it, its operating-system
 * process id, its service type and its command line.
 */
public class AgentProcessDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int agentId;
    private final long processId;
    private final String serviceType;
    private final String[] command;
    private final InstantiationMode instantiationMode;

    public AgentProcessDetails(int agentId, long processId, String serviceType, String[] command) {
        // A caller that gives no mode gets LOCAL.
        this(agentId, processId, serviceType, InstantiationMode.LOCAL, command);
    }

    public AgentProcessDetails(int agentId, long processId, String serviceType, InstantiationMode instantiationMode, String[] command) {
        this.agentId = agentId;
        this.processId = processId;
        this.serviceType = serviceType;
        this.instantiationMode = instantiationMode;
        // The array is stored as given, and getCommand returns that same array.
        this.command = command;
    }

    public InstantiationMode getInstantiationMode() {
        return instantiationMode;
    }

    public int getAgentId() {
        return agentId;
    }

    public long getProcessId() {
        return processId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String[] getCommand() {
        return command;
    }
}
