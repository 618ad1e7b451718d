package com.mileren.cluster.loadbalance;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the results of the parts of a scattered operation; a part reports its result, or the
 * Throwable it failed with, when it ends.
 */
public class ParallelOperationsCoordinator {
    private final List<Object> _results = new ArrayList<Object>();
    private int _pending;

    /**
     * @param pending the number of parts still running when the first part reports
     * @param first whether the reporting part is the one that started the others
     */
    public synchronized void reportTermination(Object result, int pending, boolean first) {
        _results.add(result);
        _pending = first ? pending : _pending - 1;
        notifyAll();
    }

    /** a part other than the first reports its result */
    public void reportTermination(Object result, int part) {
        reportTermination(result, part, false);
    }

    /** @return the result a part reported, in the order they came; waits for one */
    public synchronized Object getNextResult() throws InterruptedException {
        while (_results.isEmpty()) {
            wait();
        }
        return _results.remove(0);
    }

    /** drops the results not taken yet */
    public synchronized void cancel() {
        _results.clear();
    }
}
