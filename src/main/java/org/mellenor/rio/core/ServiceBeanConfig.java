package org.mellenor.rio.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.jini.core.discovery.LookupLocator;

/**
 * How a service bean is configured: its name, the lookup groups and locators it joins, its
 * configuration arguments and its init parameters.
 */
public class ServiceBeanConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String[] groups;

    private final LookupLocator[] locators;

    private final String[] configArgs;

    private final Map<String, Object> initParameters = new HashMap<String, Object>();

    public ServiceBeanConfig(String name, String[] groups, LookupLocator[] locators, String[] configArgs) {
        this.name = name;
        this.groups = groups;
        this.locators = locators;
        this.configArgs = configArgs;
    }

    public String getName() {
        return name;
    }

    public String[] getGroups() {
        return groups;
    }

    public LookupLocator[] getLocators() {
        return locators;
    }

    public String[] getConfigArgs() {
        return configArgs;
    }

    public Map<String, Object> getInitParameters() {
        return initParameters;
    }

    public void addInitParameter(String key, Object value) {
        initParameters.put(key, value);
    }

    /** @return the instance number of the service, from the instanceID init parameter */
    public Long getInstanceID() {
        return (Long) initParameters.get("instanceID");
    }
}
