/*
 * Resolves this machine's address once, when the class loads, and hands the same Network object to
 * every caller through the singleton.
 */
package com.mileren.start;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Facts about the machine this process runs on.
 */
public class SystemInfo {
    private static final SystemInfo instance = new SystemInfo();

    private final Network network = new Network();

    public static SystemInfo singleton() {
        return instance;
    }

    public Network network() {
        return network;
    }

    public static class Network {
        private final InetAddress host;

        private Network() {
            InetAddress address;
            try {
                address = InetAddress.getLocalHost();
            } catch (UnknownHostException e) {
                // When the local host can't be resolved, the loopback address is used instead, so
                // host is never null.
                address = InetAddress.getLoopbackAddress();
            }
            this.host = address;
        }

        public InetAddress getHost() {
            return host;
        }

        /** The host name and address, e.g. "myhost/10.0.0.1". */
        public String getHostId() {
            return host.getHostName() + "/" + host.getHostAddress();
        }
    }
}
