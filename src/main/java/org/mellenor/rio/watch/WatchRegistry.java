package org.mellenor.rio.watch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The watches of a service bean, by id.
 */
public class WatchRegistry {

    private final Map<String, Watch> watches = new ConcurrentHashMap<String, Watch>();

    public void register(Watch watch) {
        watches.put(watch.getId(), watch);
    }

    public void deregister(Watch watch) {
        if (watch != null) {
            watches.remove(watch.getId());
        }
    }

    public Watch findWatch(String id) {
        return watches.get(id);
    }
}
