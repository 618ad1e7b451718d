package com.torvelio.core.cluster.startup;

/**
 * Told when a replication channel connects to its target space and when it loses it.
 */
public interface SpaceConnectionListener {
    void onSpaceConnect(SpaceConnectionEvent event);

    void onSpaceDisconnect(SpaceConnectionEvent event);
}
