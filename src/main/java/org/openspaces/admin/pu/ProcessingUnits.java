package org.openspaces.admin.pu;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.openspaces.admin.Admin;

/**
 * The processing units deployed in the grid, by name.
 */
public class ProcessingUnits {

    private final Admin admin;
    private final Map<String, ProcessingUnit> processingUnits = new LinkedHashMap<String, ProcessingUnit>();

    public ProcessingUnits(Admin admin) {
        this.admin = admin;
    }

    public synchronized boolean isEmpty() {
        return processingUnits.isEmpty();
    }

    public synchronized ProcessingUnit getProcessingUnit(String name) {
        return processingUnits.get(name);
    }

    /**
     * The named processing unit once it is known, or null after the timeout.
     */
    public ProcessingUnit waitFor(String name, long timeout, TimeUnit timeUnit) {
        long deadline = System.currentTimeMillis() + timeUnit.toMillis(timeout);
        while (true) {
            ProcessingUnit processingUnit = getProcessingUnit(name);
            if (processingUnit != null || System.currentTimeMillis() >= deadline) {
                return processingUnit;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
