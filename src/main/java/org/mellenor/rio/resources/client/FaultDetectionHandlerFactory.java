/*
 * Picks the fault detection handler for a service element. If the element has a fault detection
 * bundle and its class loads, that class is created through its no-argument constructor. Otherwise
 * the result is a ping handler: once monitor is called, it pings the proxy on a daemon timer and
 * listens to the lookup cache. A failed ping or the watched id leaving the cache stops the timer
 * and cache listener, then tells each registered listener once.
 */
package org.mellenor.rio.resources.client;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.jini.core.lookup.ServiceID;
import net.jini.lookup.LookupCache;
import net.jini.lookup.ServiceDiscoveryEvent;
import net.jini.lookup.ServiceDiscoveryListener;

import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.FaultDetectionHandler;
import org.mellenor.rio.core.FaultDetectionListener;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * Makes the fault detection handler a service element names, or, if it names none that can be
 * loaded, one that pings the service every few seconds and takes its removal from the lookup
 * cache as a failure.
 */
public class FaultDetectionHandlerFactory {

    /**
     * In milliseconds, both the delay before the first ping and the time between pings.
     */
    static final long PING_INTERVAL = 5000;

    public static FaultDetectionHandler getFaultDetectionHandler(ServiceElement element, ClassLoader loader) throws Exception {
        ClassBundle bundle = element.getFaultDetectionHandlerBundle();
        if (bundle != null) {
            try {
                Class<?> type = Class.forName(bundle.getClassName(), true, loader == null ? FaultDetectionHandlerFactory.class.getClassLoader() : loader);
                // Only ClassNotFoundException falls back to the ping handler; a missing
                // constructor, a failing constructor or a class that is not a handler propagates.
                return (FaultDetectionHandler) type.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // the default handler below
            }
        }
        return new PingHandler();
    }

    private static class PingHandler extends TimerTask implements FaultDetectionHandler, ServiceDiscoveryListener {

        /**
         * Copy-on-write, so failed can iterate while other threads still register.
         */
        private final List<FaultDetectionListener> listeners = new CopyOnWriteArrayList<FaultDetectionListener>();

        /**
         * A daemon timer thread does not keep the JVM alive.
         */
        private final Timer timer = new Timer("Fault detection", true);

        /**
         * A failing ping and a cache removal can race; compareAndSet lets only the first report.
         */
        private final AtomicBoolean hasFailed = new AtomicBoolean(false);

        private Object proxy;

        private ServiceID serviceID;

        private LookupCache cache;

        public void register(FaultDetectionListener listener) {
            listeners.add(listener);
        }

        public void monitor(Object proxy, ServiceID serviceID, LookupCache cache) {
            this.proxy = proxy;
            this.serviceID = serviceID;
            this.cache = cache;
            if (cache != null) {
                cache.addListener(this);
            }
            // A TimerTask can be scheduled once, so a second monitor call, or one after terminate,
            // makes Timer.schedule throw IllegalStateException.
            timer.schedule(this, PING_INTERVAL, PING_INTERVAL);
        }

        public void run() {
            try {
                // A proxy that is not a Service is never pinged; only its removal from the cache
                // can then signal failure.
                if (proxy instanceof Service) {
                    ((Service) proxy).ping();
                }
            } catch (Exception e) {
                failed();
            }
        }

        private void failed() {
            if (!hasFailed.compareAndSet(false, true)) {
                return;
            }
            terminate();
            for (FaultDetectionListener listener : listeners) {
                listener.serviceFailure(proxy, serviceID);
            }
        }

        public void terminate() {
            cancel();
            timer.cancel();
            if (cache != null) {
                cache.removeListener(this);
            }
        }

        /**
         * Additions and changes are ignored; only removal counts.
         */
        public void serviceAdded(ServiceDiscoveryEvent event) {
        }

        public void serviceRemoved(ServiceDiscoveryEvent event) {
            if (serviceID.equals(event.getPreEventServiceItem().serviceID)) {
                failed();
            }
        }

        public void serviceChanged(ServiceDiscoveryEvent event) {
        }
    }
}
