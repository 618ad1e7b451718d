package org.mellenor.rio.opstring;

/**
 * Holds the defaults that operational strings loaded for a provision monitor or the admin window
 * get: their lookup groups, export jars and service override.
 */
public class OpStringLoader {

    private final ClassLoader loader;

    private String[] defaultGroups;

    private String[] defaultExportJars;

    private String serviceOverride;

    public OpStringLoader(ClassLoader loader) {
        this.loader = loader;
    }


    public void setDefaultGroups(String[] groups) {
        this.defaultGroups = groups;
    }


    public void setDefaultExportJars(String[] jars) {
        this.defaultExportJars = jars;
    }


    public void setServiceOverride(String serviceOverride) {
        this.serviceOverride = serviceOverride;
    }

}
