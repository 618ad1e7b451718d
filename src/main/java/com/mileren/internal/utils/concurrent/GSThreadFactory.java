/*
 * Gives each new thread the factory name plus a counter, so concurrent calls never share a number.
 * Every thread from one factory gets the same daemon flag.
 */
package com.mileren.internal.utils.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates named threads ("name-1", "name-2", ...), daemon or not.
 */
public class GSThreadFactory implements ThreadFactory {
    private final String name;
    private final boolean daemon;
    private final AtomicInteger counter = new AtomicInteger();

    public GSThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter starts at zero and is incremented first, so a factory named "pool" makes
        // "pool-1", then "pool-2".
        Thread thread = new Thread(r, name + "-" + counter.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
