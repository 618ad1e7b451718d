package com.mileren.grid.gsa;

/**
 * Reads the agentId and gsaServiceID settings that the launcher gives a process started by an
 * agent.
 */
public class AgentHelper {

    public static int getAgentId() {
        return Integer.getInteger("agentId", -1);
    }

    public static String getGSAServiceID() {
        return System.getProperty("gsaServiceID");
    }
}
