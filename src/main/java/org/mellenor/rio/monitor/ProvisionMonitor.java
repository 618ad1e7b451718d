package org.mellenor.rio.monitor;

import java.io.Serializable;

import net.jini.id.Uuid;

import org.mellenor.rio.event.EventProducer;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * A provision monitor: it deploys operational strings onto the containers it discovers. Its
 * deployments are reached through its admin ({@link ProvisionMonitorAdmin}); it tells its
 * registered listeners of their changes with {@link ProvisionMonitorEvent}s.
 */
public interface ProvisionMonitor extends Service, EventProducer {

    /**
     * Describes a peer provision monitor.
     */
    class PeerInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private final Uuid uuid;

        private final String address;

        public PeerInfo(Uuid uuid, String address) {
            this.uuid = uuid;
            this.address = address;
        }

        public Uuid getUuid() {
            return uuid;
        }

        public String getAddress() {
            return address;
        }
    }
}
