package org.openspaces.admin;

import java.util.concurrent.TimeUnit;

import org.openspaces.admin.gsa.GridServiceAgents;
import org.openspaces.admin.gsm.GridServiceManagers;
import org.openspaces.admin.pu.ProcessingUnits;
import org.openspaces.admin.space.Spaces;

/**
 * A view of the grid reached through the given lookup groups and locators: its agents, managers,
 * deployed processing units and spaces.
 */
public class Admin {

    private final String[] groups;
    private final String[] locators;
    private final GridServiceAgents gridServiceAgents;
    private final GridServiceManagers gridServiceManagers;
    private final ProcessingUnits processingUnits;
    private final Spaces spaces;
    private long agentProcessesMonitorIntervalMillis = 5000;

    Admin(String[] groups, String[] locators) {
        this.groups = groups;
        this.locators = locators;
        this.gridServiceAgents = new GridServiceAgents(this);
        this.gridServiceManagers = new GridServiceManagers(this);
        this.processingUnits = new ProcessingUnits(this);
        this.spaces = new Spaces(this);
    }

    public String[] getGroups() {
        return groups;
    }

    public String[] getLocators() {
        return locators;
    }

    /**
     * How often an agent's process details are read again.
     */
    public void setAgentProcessessMonitorInterval(long interval, TimeUnit timeUnit) {
        this.agentProcessesMonitorIntervalMillis = timeUnit.toMillis(interval);
    }

    public long getAgentProcessesMonitorIntervalMillis() {
        return agentProcessesMonitorIntervalMillis;
    }

    public GridServiceAgents getGridServiceAgents() {
        return gridServiceAgents;
    }

    public GridServiceManagers getGridServiceManagers() {
        return gridServiceManagers;
    }

    public ProcessingUnits getProcessingUnits() {
        return processingUnits;
    }

    public Spaces getSpaces() {
        return spaces;
    }

    public void close() {
    }
}
