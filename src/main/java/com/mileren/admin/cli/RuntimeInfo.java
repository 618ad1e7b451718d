package com.mileren.admin.cli;

/**
 * Describes the environment a program of the grid runs in, for its start log.
 */
public class RuntimeInfo {

    public static String getEnvironmentInfo() {
        Runtime runtime = Runtime.getRuntime();
        return "Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ") on "
                + System.getProperty("os.name") + " " + System.getProperty("os.version") + ", " + runtime.availableProcessors()
                + " processors, max heap " + runtime.maxMemory() / (1024 * 1024) + "MB, home " + System.getProperty("com.gs.home", System.getProperty("user.dir"));
    }
}
