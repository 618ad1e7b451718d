package com.torvelio.core.cluster.startup;

/**
 * Told when a service it watches fails.
 */
public interface FaultDetectionListener {
    void serviceFailure(Object failedService, Object id);
}
