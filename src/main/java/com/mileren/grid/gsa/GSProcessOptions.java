package com.mileren.grid.gsa;

import java.io.Serializable;

/**
 * What to start: the service type (the name of its config/gsa file), whether to start it with
 * its script or its JVM settings, and arguments added to, or put in place of, those of the file.
 */
public class GSProcessOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String type;

    private boolean useScript;

    private String[] arguments = new String[0];

    private boolean overrideArguments;

    public GSProcessOptions(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isUseScript() {
        return useScript;
    }

    public void setUseScript(boolean useScript) {
        this.useScript = useScript;
    }

    public String[] getArguments() {
        return arguments;
    }

    public boolean isOverrideArguments() {
        return overrideArguments;
    }

    public void setArguments(String[] arguments, boolean overrideArguments) {
        this.arguments = arguments;
        this.overrideArguments = overrideArguments;
    }
}
