package com.mileren.grid.worker;

import net.jini.space.JavaSpace;

import org.mellenor.rio.watch.WatchRegistry;

/**
 * Each worker runs on its own thread, so implementations supply run().
 */
public interface GigaSpaceWorker extends Runnable {
    /**
     * Set the space
     * @param space
     */
    void setSpace(JavaSpace space);

    /**
     * Set the watch registry
     * 
     * @param watchRegistry
     */
    void setWatchRegistry(WatchRegistry watchRegistry);

    /**
     * @return the WatchRegistry
     */
    WatchRegistry getWatchRegistry();

    /**
     * Stamp this object with the specified ID
     * 
     * @param id
     */
    void setID(int id);

    /**
     * Callers here catch and print any exception, including interruption.
     */
    void shutdown() throws InterruptedException;
}
