/*
 * Gathers the host address and name of this JVM from the OS details. Its statistics snapshot
 * counts the live threads whose names start with the RMI connection prefix.
 */
package com.mileren.lrmi.nio.info;

import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSHelper;

/**
 * Reads the network transport details of this JVM.
 */
public class NIOInfoHelper {

    public static NIODetails getDetails() {
        OSDetails os = OSHelper.getDetails();
        return new NIODetails(os.getHostAddress(), os.getHostName());
    }

    public static NIOStatistics getNIOStatistics() {
        int active = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RMI TCP Connection")) {
                active++;
            }
        }
        return new NIOStatistics(System.currentTimeMillis(), active);
    }
}
