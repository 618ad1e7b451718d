/*
 * Exports one inner receiver over JRMP at construction and passes its remote stub to each event
 * producer it registers with. Incoming remote events reach the receiver, which forwards only
 * service events to the single local listener. The consumer keeps the items and registrations it
 * obtained, so terminate can cancel every lease and unexport the receiver. After terminate the
 * receiver is no longer exported.
 */
package org.mellenor.rio.event;

import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.config.Configuration;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lookup.ServiceItem;
import net.jini.export.Exporter;
import net.jini.jrmp.JrmpExporter;

/**
 * Registers with event producers for one kind of event and hands the events it receives to its
 * listener.
 */
public class BasicEventConsumer {

    static final Logger logger = Logger.getLogger("org.mellenor.rio.event");

    private final EventDescriptor descriptor;

    private final RemoteServiceEventListener listener;

    private final Exporter exporter = new JrmpExporter();

    private final RemoteEventListener remoteListener;

    /**
     * Holds the items whose producers accepted a registration, in the same order as registrations.
     */
    private final List<ServiceItem> registered = new ArrayList<ServiceItem>();

    private final List<EventRegistration> registrations = new ArrayList<EventRegistration>();

    public BasicEventConsumer(EventDescriptor descriptor, RemoteServiceEventListener listener, Configuration config) throws ExportException {
        this.descriptor = descriptor;
        this.listener = listener;
        this.remoteListener = (RemoteEventListener) exporter.export(new Receiver());
    }

    /**
     * Registers with the service of the item, an {@link EventProducer}.
     *
     * @return true if the service took the registration
     */
    public boolean register(ServiceItem item) {
        // A service that is not an event producer is skipped without logging.
        if (!(item.service instanceof EventProducer)) {
            return false;
        }
        try {
            // Asks for the longest lease a long can express and passes no handback.
            EventRegistration registration = ((EventProducer) item.service).register(descriptor, remoteListener, null, Long.MAX_VALUE);
            registered.add(item);
            registrations.add(registration);
            return true;
        } catch (RemoteException e) {
            // A failed remote call is logged and reported as false, and nothing is recorded for
            // the item.
            logger.log(Level.WARNING, "Registering for events with " + item.service, e);
            return false;
        }
    }

    public void terminate() {
        for (EventRegistration registration : registrations) {
            try {
                // A failure to cancel one lease is logged at fine level, and the remaining leases
                // are still cancelled.
                registration.getLease().cancel();
            } catch (Exception e) {
                logger.log(Level.FINE, "Cancelling event lease", e);
            }
        }
        registrations.clear();
        registered.clear();
        // Passing true unexports the receiver even while calls are in progress.
        exporter.unexport(true);
    }

    private class Receiver implements RemoteEventListener {
        public void notify(RemoteEvent event) {
            // Events of any other type are dropped without notice.
            if (event instanceof RemoteServiceEvent) {
                listener.notify((RemoteServiceEvent) event);
            }
        }
    }
}
