package com.mileren.internal.utils.concurrent;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A growing pool of daemon threads whose tasks run under the context class loader of the thread
 * that handed them in.
 */
public class ContextClassLoaderAwareExecutorService extends ThreadPoolExecutor {

    public ContextClassLoaderAwareExecutorService(String name) {
        super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new GSThreadFactory(name, true));
    }

    /**
     * Runs the command under the caller's context class loader. With restoreClassLoader the pool
     * thread gets its own loader back afterwards; otherwise it keeps the caller's.
     */
    public void executeWithContext(final Runnable command, final boolean restoreClassLoader) {
        final ClassLoader callerClassLoader = Thread.currentThread().getContextClassLoader();
        execute(new Runnable() {
            public void run() {
                Thread thread = Thread.currentThread();
                ClassLoader original = thread.getContextClassLoader();
                thread.setContextClassLoader(callerClassLoader);
                try {
                    command.run();
                } finally {
                    if (restoreClassLoader)
                        thread.setContextClassLoader(original);
                }
            }
        });
    }
}
