package org.openspaces.admin.gsa;

import java.util.ArrayList;
import java.util.List;

/**
 * What an agent should start: a service type (a process the agent knows by that name), whether
 * through its script, and arguments added to (or, overridden, put in place of) those of the
 * agent's configuration of the type.
 */
public class GridServiceOptions {

    private final String type;
    private boolean useScript;
    private boolean overrideArguments;
    private final List<String> arguments = new ArrayList<String>();

    public GridServiceOptions(String type) {
        this.type = type;
    }

    public GridServiceOptions useScript() {
        this.useScript = true;
        return this;
    }

    public GridServiceOptions overrideArguments() {
        this.overrideArguments = true;
        return this;
    }

    public GridServiceOptions argument(String argument) {
        arguments.add(argument);
        return this;
    }

    public String getType() {
        return type;
    }

    public boolean isUseScript() {
        return useScript;
    }

    public boolean isOverrideArguments() {
        return overrideArguments;
    }

    public String[] getArguments() {
        return arguments.toArray(new String[arguments.size()]);
    }
}
