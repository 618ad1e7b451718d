package com.mileren.internal.newlrmi.channel;

import java.util.concurrent.TimeUnit;

/**
 * Configure channel idle sensitivity.
 */
public class ChannelWatchdogConfig {
    
    private final long _timeout;
    private final TimeUnit _unit;
 
    /**
     * Neither value is validated. A null unit makes getTimeout throw NullPointerException.
     */
    public ChannelWatchdogConfig(long timeout, TimeUnit unit) {
        _timeout = timeout;
        _unit = unit;
    }

    /**
     * Max time between requests before the channel fails due to inactivity, in milliseconds.
     */
    public long getTimeout() {
        // Converts to milliseconds on every call; for example, 2 SECONDS returns 2000.
        return _unit.toMillis(_timeout);
    }
}
