package com.torvelio.core.service;

import com.mileren.internal.newlrmi.invocation.ChannelProtocolAdapterConfiguration;
import com.mileren.lrmi.GenericExporter;
import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.config.ConfigurationProvider;

/**
 * The Jini configuration that the grid's discovery and lookup clients use. Their event
 * listeners are exported over JRMP, as Java 17 cannot run the Jini JERI runtime.
 */
public class ServiceConfigLoader {

    private static Configuration configuration;
    private static GenericExporter exporter;

    public static synchronized Configuration getConfiguration() throws ConfigurationException {
        if (configuration == null) {
            configuration = ConfigurationProvider.getInstance(new String[]{"-",
                    "net.jini.lookup.ServiceDiscoveryManager.eventListenerExporter=new net.jini.jrmp.JrmpExporter()"},
                    ServiceConfigLoader.class.getClassLoader());
        }
        return configuration;
    }

    /**
     * The exporter of the LRMI runtime's own services, such as its class provider: the CHANNEL
     * protocol on a free port of this host.
     */
    public static synchronized GenericExporter getExporter() {
        if (exporter == null)
            exporter = new GenericExporter(new ChannelProtocolAdapterConfiguration("localhost", 0));
        return exporter;
    }
}
