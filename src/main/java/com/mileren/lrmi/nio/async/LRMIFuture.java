package com.mileren.lrmi.nio.async;

import com.mileren.exception.lrmi.ApplicationException;
import com.mileren.lrmi.nio.ReplyPacket;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The pending reply of an async invocation. The first reply packet set is the one kept; an
 * exception of the remote method is the cause of the ExecutionException that get throws.
 */
public class LRMIFuture<T> implements IFuture<T> {
    private ReplyPacket<T> _replyPacket;

    /** The reply is read under the caller's class loader before it is set, so none is kept here. */
    public LRMIFuture(ClassLoader contextClassLoader) {
    }

    /** Makes the future wait for a new reply. */
    public synchronized void reset(ClassLoader contextClassLoader) {
        _replyPacket = null;
    }

    public synchronized void setResultPacket(ReplyPacket<T> replyPacket) {
        if (_replyPacket != null)
            return;
        _replyPacket = replyPacket;
        notifyAll();
    }

    public synchronized T get() throws InterruptedException, ExecutionException {
        while (_replyPacket == null)
            wait();
        return result();
    }

    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (_replyPacket == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0)
                throw new TimeoutException("No reply within " + timeout + " " + unit);
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private T result() throws ExecutionException {
        Exception exception = _replyPacket.getException();
        if (exception instanceof ApplicationException)
            throw new ExecutionException(exception.getCause());
        if (exception != null)
            throw new ExecutionException(exception);
        return _replyPacket.getResult();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public boolean isCancelled() {
        return false;
    }

    public synchronized boolean isDone() {
        return _replyPacket != null;
    }
}
