package com.mileren.internal.jvm;

public class JavaUtils {
    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

    /**
     * Whether the running Java's feature version is at least the given one (8 for 1.8, 9, ...).
     */
    public static boolean greaterOrEquals(int version) {
        return Runtime.version().feature() >= version;
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isOsx() {
        return OS_NAME.startsWith("mac");
    }
}
