/*
 * Compacts MapDB stores, one store per given DB, either on a timer in the background thread or on
 * request. A timed or plain request compacts whichever store currently reports the largest size,
 * and an id-based request compacts the store picked by hashing the id. Both compact paths go
 * through synchronized methods that re-check a minimal interval against lastCompactTimestamp, so
 * near-simultaneous requests produce one compaction. The run loop keeps going until stopCompact is
 * set.
 */
package com.mileren.blobstore.mapdb.memory_monitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.mapdb.DB;
import org.mapdb.Store;

public class DirectMemoryCompactor extends Thread {

    /**
     * Volatile so the unlocked checks in compactNow see the value written inside the synchronized
     * methods; it starts at 0, so the first request always passes the interval check.
     */
    private volatile long lastCompactTimestamp;
    private int compactTimeout;
    private List<Store> stores;
    private volatile boolean stopCompact;
    private int compactMinimalInterval;

    public DirectMemoryCompactor(List<DB> dbs, int compactTimeout,int compactMinimalInterval) {
        this.compactTimeout = compactTimeout;
        stores = createMapDBStores(dbs);
        this.compactMinimalInterval = compactMinimalInterval;
    }

    public void compactNow() {
        // Cheap unlocked check: with an interval of 1000 ms, a last compaction at 5000 and a call
        // at 5800, the difference is 800, which is at most 1000, so the call returns without
        // compacting.
        if (System.currentTimeMillis() - lastCompactTimestamp <= compactMinimalInterval)
            return;
        compactImpl();
    }

    public void compactNow(Serializable id) {
        if (System.currentTimeMillis() - lastCompactTimestamp <= compactMinimalInterval)
            return;
        compactImpl(id);
    }

    private synchronized void compactImpl(Serializable id) {
        //check again in case of few compacter tries till the lock (i.e stop compact + compact now task)
        if (System.currentTimeMillis() - lastCompactTimestamp <= compactMinimalInterval)
            return;
        // The same id always maps to the same store, so repeated calls for one id compact the same
        // store.
        Store store = getContainerFromId(id);
        store.compact();
        lastCompactTimestamp = System.currentTimeMillis();
    }
    private synchronized void compactImpl() {
        //check again in case of few compacter tries till the lock (i.e stop compact + compact now task)
        if (System.currentTimeMillis() - lastCompactTimestamp <= compactMinimalInterval)
            return;
        Store store = getMostLoadedDB(stores);
        store.compact();
        lastCompactTimestamp = System.currentTimeMillis();
    }

    public void stopCompact() {
        this.stopCompact = true;
    }

    public boolean isStopped() {
        return stopCompact;
    }

    @Override
    public void run() {
        try {
            // Initial delay of one full timeout before the first timed compaction.
            Thread.sleep(compactTimeout);
        } catch (InterruptedException e) {

        }
        while (!stopCompact) {
            try {
                long diff = System.currentTimeMillis() - lastCompactTimestamp;
                // Sleeps only the rest of the timeout, counted from the last compaction by any
                // path: with a timeout of 60000 ms and a compaction 20000 ms ago, it sleeps 40000
                // ms.
                if (diff < compactTimeout) {
                    Thread.sleep(compactTimeout - diff);
                } else {
                    Thread.sleep(compactTimeout);
                }
                compactImpl();

            } catch (InterruptedException e) {
            } catch (NullPointerException ne) {

            }

        }
    }

    private List<Store> createMapDBStores(List<DB> dbs) {
        List<Store> stores = new ArrayList<Store>();
        for (DB db : dbs)
            stores.add(Store.forDB(db));
        return stores;
    }

    private Store getMostLoadedDB(List<Store> stores) {
        // Sorts the shared list in place, ascending by getCurrSize, so the last element is the
        // largest; callers hold the instance lock while it runs.
        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store o1, Store o2) {
                return o1.getCurrSize() < o2.getCurrSize() ? -1 : o1.getCurrSize() == o2.getCurrSize() ? 0 : 1;
            }
        });
        return stores.get(stores.size() - 1);   //get store with max size

    }

    private Store getDBById(Serializable id) {
        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store o1, Store o2) {
                return o1.getCurrSize() < o2.getCurrSize() ? -1 : o1.getCurrSize() == o2.getCurrSize() ? 0 : 1;
            }
        });
        return stores.get(stores.size() - 1);   //get store with max size
    }

    private Store getContainerFromId(Serializable id) {

        // A negative hashCode gives a negative remainder, so Math.abs keeps the index within 0 to
        // size minus 1; for example, hashCode -7 with 3 stores gives -1, which becomes index 1.
        return stores.get(Math.abs(id.hashCode() % stores.size()));

    }
}
