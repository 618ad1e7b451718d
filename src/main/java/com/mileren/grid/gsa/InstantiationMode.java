package com.mileren.grid.gsa;

/**
 * Whether an agent's process is counted for this agent only or across all agents.
 */
public enum InstantiationMode {
    LOCAL, GLOBAL
}
