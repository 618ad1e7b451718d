package com.torvelio.kernel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task on its own daemon thread, after a delay and then at a fixed interval (in seconds),
 * until cancelled. An interval under one second runs it once.
 */
public class ScheduledRunner {
    private final ScheduledExecutorService _executor;

    public ScheduledRunner(Runnable task, String name, long initialDelay, long interval) {
        _executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
        if (interval > 0)
            _executor.scheduleAtFixedRate(task, initialDelay, interval, TimeUnit.SECONDS);
        else
            _executor.schedule(task, initialDelay, TimeUnit.SECONDS);
    }

    public void cancel() {
        _executor.shutdownNow();
    }
}
