package com.mileren.internal.utils;

/**
 * The version of the running Java.
 */
public class JdkVersion {

    /** true from Java 1.7 on */
    public static boolean isAtLeastJava17() {
        return Runtime.version().feature() >= 7;
    }
}
