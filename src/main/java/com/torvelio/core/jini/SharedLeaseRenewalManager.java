package com.torvelio.core.jini;

import net.jini.lease.LeaseRenewalManager;

/**
 * One lease renewal manager shared by the lookup clients of this JVM.
 */
public class SharedLeaseRenewalManager {

    private static LeaseRenewalManager leaseRenewalManager;

    public static synchronized LeaseRenewalManager getLeaseRenewalManager() {
        if (leaseRenewalManager == null) {
            leaseRenewalManager = new LeaseRenewalManager();
        }
        return leaseRenewalManager;
    }
}
