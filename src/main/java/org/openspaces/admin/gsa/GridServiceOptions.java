package org.openspaces.admin.gsa;

/**
 * What an agent should start: a service type (a process the agent knows by that name) and
 * whether through its script. The agent starts a type with the arguments of its own
 * configuration, so arguments given here are not passed on.
 */
public class GridServiceOptions {

    private final String type;
    private boolean useScript;

    public GridServiceOptions(String type) {
        this.type = type;
    }

    public GridServiceOptions useScript() {
        this.useScript = true;
        return this;
    }

    public GridServiceOptions overrideArguments() {
        return this;
    }

    public GridServiceOptions argument(String argument) {
        return this;
    }

    public String getType() {
        return type;
    }

    public boolean isUseScript() {
        return useScript;
    }
}
