package org.mellenor.rio.core;

import net.jini.core.lookup.ServiceID;

/**
 * Told when a monitored service has failed.
 */
public interface FaultDetectionListener {

    void serviceFailure(Object proxy, ServiceID serviceID);
}
