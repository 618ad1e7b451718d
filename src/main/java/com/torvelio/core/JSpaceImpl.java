package com.torvelio.core;

import com.mileren.internal.server.space.SpaceEngine;

/**
 * The service a space engine runs as, as its replication sees it.
 */
public class JSpaceImpl {
    private final SpaceEngine _engine;

    public JSpaceImpl(SpaceEngine engine) {
        _engine = engine;
    }

    /** the member name of the space */
    public String getServiceName() {
        return _engine.getName();
    }
}
