/*
 * Builds OSDetails and OSStatistics from the platform's OperatingSystemMXBean, reading memory
 * through the com.sun extension when present.
 */
package com.mileren.internal.os;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Reads the facts and figures of this machine.
 */
public class OSHelper {

    public static OSDetails getDetails() {
        java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        String hostName;
        String hostAddress;
        try {
            // The java.rmi.server.hostname property wins when set; InetAddress.getLocalHost is
            // still called first to build the default, and if either lookup fails the loopback
            // name and address are used.
            InetAddress host = InetAddress.getByName(System.getProperty("java.rmi.server.hostname", InetAddress.getLocalHost().getHostName()));
            hostName = host.getHostName();
            hostAddress = host.getHostAddress();
        } catch (UnknownHostException e) {
            hostName = "localhost";
            hostAddress = "127.0.0.1";
        }
        return new OSDetails(os.getName(), os.getArch(), os.getVersion(), os.getAvailableProcessors(), physicalMemory(os, false), hostName, hostAddress);
    }

    public static OSStatistics getStatistics() {
        java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        return new OSStatistics(System.currentTimeMillis(), os.getSystemLoadAverage(), physicalMemory(os, true));
    }

    private static long physicalMemory(java.lang.management.OperatingSystemMXBean os, boolean free) {
        if (os instanceof com.sun.management.OperatingSystemMXBean) {
            com.sun.management.OperatingSystemMXBean sun = (com.sun.management.OperatingSystemMXBean) os;
            // Free memory for statistics, total memory for details, both in bytes.
            return free ? sun.getFreeMemorySize() : sun.getTotalMemorySize();
        }
        // Any other bean has no memory figures, so callers get -1.
        return -1;
    }
}
