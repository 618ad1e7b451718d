package com.mileren.lrmi.nio.info;

import java.io.Serializable;

/**
 * The address and port range the JVM's remote calls are served on.
 */
public class NIODetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String hostAddress;
    private final String hostName;

    public NIODetails(String hostAddress, String hostName) {
        this.hostAddress = hostAddress;
        this.hostName = hostName;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getHostName() {
        return hostName;
    }
}
