/*
 * Reads details of the running process and host for the log through independent static getters
 * backed by the JDK process handle, local host lookup and system properties; nothing is cached.
 */
package com.torrazo.ibolt.commons.logging;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Process and machine details for the log.
 */
public class SystemInfo {

    public static String getProcessId() {
        return String.valueOf(ProcessHandle.current().pid());
    }

    public static String getComputername() throws UnknownHostException {
        // Throws UnknownHostException when the local host name cannot be resolved.
        return InetAddress.getLocalHost().getCanonicalHostName();
    }

    public static String getOperatingSystem() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    public static String getSystemType() {
        return System.getProperty("os.arch");
    }
}
