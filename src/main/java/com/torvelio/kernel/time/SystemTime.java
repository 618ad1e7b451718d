package com.torvelio.kernel.time;

/**
 * The clock of the space kernel.
 */
public class SystemTime {
    public static long timeMillis() {
        return System.currentTimeMillis();
    }
}
