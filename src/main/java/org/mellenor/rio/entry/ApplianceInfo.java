/*
 * Lookup entry that holds a machine's host name, address, operating system name and version, and
 * architecture in public fields, as Jini entries need for template matching. The no-argument
 * constructor leaves every field null, which matches any value in a template.
 */
package org.mellenor.rio.entry;

import net.jini.entry.AbstractEntry;

/**
 * The lookup attribute that tells which machine a service runs on.
 */
public class ApplianceInfo extends AbstractEntry {
    private static final long serialVersionUID = 1L;

    public String hostName;

    public String hostAddress;

    public String osName;

    public String osVersion;

    public String arch;

    public ApplianceInfo() {
    }

    public ApplianceInfo(String hostName, String hostAddress, String osName, String osVersion, String arch) {
        this.hostName = hostName;
        this.hostAddress = hostAddress;
        this.osName = osName;
        this.osVersion = osVersion;
        this.arch = arch;
    }
}
