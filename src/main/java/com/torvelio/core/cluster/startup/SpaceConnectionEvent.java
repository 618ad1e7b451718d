package com.torvelio.core.cluster.startup;

import java.util.EventObject;

/**
 * A connection to a space, or its loss; the source is the space's service id.
 */
public class SpaceConnectionEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public SpaceConnectionEvent(Object serviceId) {
        super(serviceId);
    }
}
