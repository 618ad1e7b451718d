package org.mellenor.rio.core;

import net.jini.core.lookup.ServiceID;
import net.jini.lookup.LookupCache;

/**
 * Watches a service and tells its listeners when the service fails.
 */
public interface FaultDetectionHandler {

    void register(FaultDetectionListener listener);

    void monitor(Object proxy, ServiceID serviceID, LookupCache lookupCache) throws Exception;

    void terminate();
}
