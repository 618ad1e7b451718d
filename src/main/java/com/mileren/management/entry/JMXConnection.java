package com.mileren.management.entry;

import net.jini.entry.AbstractEntry;

/**
 * The lookup attribute that tells where a service's JMX connector listens.
 */
public class JMXConnection extends AbstractEntry {
    private static final long serialVersionUID = 1L;

    public String jmxServiceURL;

    public String name;

    public JMXConnection() {
    }

    public JMXConnection(String jmxServiceURL, String name) {
        this.jmxServiceURL = jmxServiceURL;
        this.name = name;
    }
}
