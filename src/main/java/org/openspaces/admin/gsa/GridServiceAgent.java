package org.openspaces.admin.gsa;

import com.mileren.grid.gsa.AgentProcessesDetails;

import org.openspaces.admin.machine.Machine;

/**
 * A grid service agent: starts and kills the processes of its machine.
 */
public abstract class GridServiceAgent {

    public abstract Machine getMachine();

    /**
     * Starts the process and returns the id the agent gave it.
     */
    public abstract int startGridService(GridServiceOptions options);

    public abstract void killByAgentId(int agentId);

    public abstract AgentProcessesDetails getProcessesDetails();
}
