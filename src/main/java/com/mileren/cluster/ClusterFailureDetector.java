/*
 * Pings every registered space on a single daemon scheduler thread, one pass per interval. When a
 * space's ping throws a RemoteException or a runtime exception, the space is dropped from the map
 * and its listener is called with that space and its service id. register can run on any thread
 * because the map is concurrent. terminate stops the scheduler and forgets all spaces.
 */
package com.mileren.cluster;

import com.torvelio.core.IJSpace;
import com.torvelio.core.cluster.startup.FaultDetectionListener;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watches the spaces of a cluster by pinging them; a listener is told once when its space stops
 * answering, and the space is then no longer watched.
 */
public class ClusterFailureDetector {
    /**
     * Keyed by service id, so registering an id again replaces its listener and space.
     */
    private final Map<Object, Watched> _watched = new ConcurrentHashMap<Object, Watched>();
    private final ScheduledExecutorService _executor;

    private static final class Watched {
        final FaultDetectionListener listener;
        final IJSpace space;

        Watched(FaultDetectionListener listener, IJSpace space) {
            this.listener = listener;
            this.space = space;
        }
    }

    public ClusterFailureDetector(long pingIntervalMillis) {
        _executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "ClusterFailureDetector");
            thread.setDaemon(true);
            return thread;
        });
        // With a fixed delay, passes never overlap; the first pass comes one full interval after
        // construction.
        _executor.scheduleWithFixedDelay(this::check, pingIntervalMillis, pingIntervalMillis, TimeUnit.MILLISECONDS);
    }

    public void register(FaultDetectionListener listener, Object serviceId, IJSpace space) {
        _watched.put(serviceId, new Watched(listener, space));
    }

    private void check() {
        for (Map.Entry<Object, Watched> entry : _watched.entrySet()) {
            try {
                entry.getValue().space.ping();
            } catch (RemoteException | RuntimeException e) {
                // The entry is removed before the listener runs, so a listener may register a
                // replacement for the same id without that replacement being dropped.
                _watched.remove(entry.getKey());
                try {
                    entry.getValue().listener.serviceFailure(entry.getValue().space, entry.getKey());
                } catch (RuntimeException listenerFailure) {
                    // a failing listener must not stop the watching of the other spaces
                }
            }
        }
    }

    public void terminate() {
        _executor.shutdownNow();
        _watched.clear();
    }
}
