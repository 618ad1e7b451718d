package org.mellenor.rio.config;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.export.Exporter;
import net.jini.jrmp.JrmpExporter;

/**
 * Reads an exporter from a configuration, by default a JRMP exporter.
 */
public class ExporterConfig {

    public static Exporter getExporter(Configuration config, String component, String entry) throws ConfigurationException {
        return (Exporter) config.getEntry(component, entry, Exporter.class, new JrmpExporter());
    }
}
