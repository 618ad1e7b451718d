package com.mileren.grid.gsa;

import java.io.Serializable;

/**
 * What to start: the service type (the name of its config/gsa file) and whether to start it with
 * its script or its JVM settings.
 */
public class GSProcessOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String type;

    private boolean useScript;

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
}
