package com.mileren.cli.model;

/**
 * Paces a polling loop: each iteration waits the interval, and once no progress was seen for the
 * timeout, the iteration fails with the given message.
 */
public class ProgressTracker {
    private final long timeoutMillis;
    private final long intervalMillis;
    private final String timeoutMessage;
    private long lastProgress = System.currentTimeMillis();

    public ProgressTracker(long timeoutMillis, long intervalMillis, String timeoutMessage) {
        this.timeoutMillis = timeoutMillis;
        this.intervalMillis = intervalMillis;
        this.timeoutMessage = timeoutMessage;
    }

    public void onIteration(boolean progressed) throws GSCtlException, InterruptedException {
        long now = System.currentTimeMillis();
        if (progressed) {
            lastProgress = now;
        } else if (now - lastProgress > timeoutMillis) {
            throw new GSCtlException(timeoutMessage);
        }
        Thread.sleep(intervalMillis);
    }
}
