package com.torvelio.core;

/**
 * The states of a space service: started (0, a primary) or a backup (1), stopped (2), aborted (3).
 */
public class JSpaceState {
    public static final int STARTED = 0;
    public static final int BACKUP = 1;
    public static final int STOPPED = 2;
    public static final int ABORTED = 3;

    public static String convertToString(int state) {
        switch (state) {
            case STARTED:
                return "started";
            case BACKUP:
                return "backup";
            case STOPPED:
                return "stopped";
            case ABORTED:
                return "aborted";
            default:
                return "unknown";
        }
    }
}
