package com.torvelio.core.service;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.config.ConfigurationProvider;

/**
 * The Jini configuration that the grid's discovery and lookup clients use. Their event
 * listeners are exported over JRMP, as Java 17 cannot run the Jini JERI runtime.
 */
public class ServiceConfigLoader {

    private static Configuration configuration;

    public static synchronized Configuration getConfiguration() throws ConfigurationException {
        if (configuration == null) {
            configuration = ConfigurationProvider.getInstance(new String[]{"-",
                    "net.jini.lookup.ServiceDiscoveryManager.eventListenerExporter=new net.jini.jrmp.JrmpExporter()"},
                    ServiceConfigLoader.class.getClassLoader());
        }
        return configuration;
    }
}
