/*
 * Holds a host's name and address exactly as given at construction; both fields are final and the
 * getters return them unchanged.
 */
package org.openspaces.admin.machine;

/**
 * The host a grid service runs on.
 */
public class Machine {

    private final String hostName;
    private final String hostAddress;

    public Machine(String hostName, String hostAddress) {
        this.hostName = hostName;
        this.hostAddress = hostAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostAddress() {
        return hostAddress;
    }
}
