package org.mellenor.rio.watch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watches of a service bean.
 */
public class WatchRegistry {

    private final List<Watch> watches = new CopyOnWriteArrayList<Watch>();

    public void register(Watch watch) {
        watches.add(watch);
    }

    public void deregister(Watch watch) {
        watches.remove(watch);
    }

    /**
     * @return the watches registered with the id, in the order they were registered
     */
    public Watch[] findWatch(String id) {
        List<Watch> found = new ArrayList<Watch>();
        for (Watch watch : watches) {
            if (watch.getId().equals(id)) {
                found.add(watch);
            }
        }
        return found.toArray(new Watch[found.size()]);
    }
}
