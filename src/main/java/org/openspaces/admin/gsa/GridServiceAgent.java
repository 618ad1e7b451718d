package org.openspaces.admin.gsa;

import com.mileren.grid.gsa.AgentProcessesDetails;
import com.mileren.grid.gsa.GSA;
import com.mileren.grid.gsa.GSProcessOptions;
import com.mileren.internal.os.OSDetails;

import java.io.IOException;

import org.openspaces.admin.machine.Machine;

/**
 * A grid service agent: starts and kills the processes of its machine.
 */
public class GridServiceAgent {

    private final GSA gsa;

    public GridServiceAgent(GSA gsa) {
        this.gsa = gsa;
    }

    public Machine getMachine() {
        try {
            OSDetails details = gsa.getOSDetails();
            return new Machine(details.getHostName(), details.getHostAddress());
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read the agent's machine", e);
        }
    }

    /**
     * Starts a process of the options' service type (with its script if asked, and the options'
     * arguments) and returns the id the agent gave it.
     */
    public int startGridService(GridServiceOptions options) {
        GSProcessOptions processOptions = new GSProcessOptions(options.getType());
        processOptions.setUseScript(options.isUseScript());
        processOptions.setArguments(options.getArguments(), options.isOverrideArguments());
        try {
            return gsa.startProcess(processOptions);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to start " + options.getType(), e);
        }
    }

    public void killByAgentId(int agentId) {
        try {
            gsa.killProcess(agentId);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to kill process " + agentId, e);
        }
    }

    public AgentProcessesDetails getProcessesDetails() {
        try {
            return gsa.getDetails();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read the agent's processes", e);
        }
    }
}
