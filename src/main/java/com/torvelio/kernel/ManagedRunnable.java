package com.torvelio.kernel;

/**
 * The body of a worker thread that is asked to stop: its loop runs until shouldShutdown, and
 * requestShutdown raises the flag and then waits as long as the worker says it needs to finish.
 */
public abstract class ManagedRunnable {
    private volatile boolean _shutdownRequested;

    public void requestShutdown() {
        _shutdownRequested = true;
        waitWhileFinish();
    }

    protected boolean shouldShutdown() {
        return _shutdownRequested;
    }

    /** Waits until the worker has finished after a shutdown request. */
    protected abstract void waitWhileFinish();
}
