package com.mileren.lrmi.nio.async;

import java.util.concurrent.Future;

/**
 * The future of the last async invocation made on this thread. An async method's proxy returns
 * null; its caller takes the future from here before the thread's next async call reuses it.
 */
public class FutureContext {
    private static final ThreadLocal<LRMIFuture<?>> _futureResult = new ThreadLocal<LRMIFuture<?>>();

    public static Future<?> getFutureResult() {
        return _futureResult.get();
    }

    public static void setFutureResult(LRMIFuture<?> futureResult) {
        _futureResult.set(futureResult);
    }
}
