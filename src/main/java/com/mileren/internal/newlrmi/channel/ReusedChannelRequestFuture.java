/*
 * Completes a request future under the object's monitor: setResult and cancel each return early
 * once _done is set, and notifyAll wakes threads blocked in get. The listener is never called
 * while the monitor is held. It is called either by the thread that completes the future or by
 * setListener when the result is already there.
 */
package com.mileren.internal.newlrmi.channel;

import com.mileren.async.AsyncFutureListener;
import com.mileren.async.AsyncResult;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future of one request on a channel. The channel sets the response buffer, or the exception
 * that ended the request; a waiting caller and a listener, if one is set, get it. A cancelled or
 * timed out future is removed from its channel, so a late response is not matched to it.
 */
public class ReusedChannelRequestFuture implements IChannelFuture {
    private final AbstractChannel _channel;
    /**
     * Holds the response buffer, a Throwable that ended the request, or the CancellationException
     * set by cancel.
     */
    private Object _result;
    private boolean _done;
    private boolean _cancelled;
    private AsyncFutureListener<ICommunicationByteBuffer> _listener;

    public ReusedChannelRequestFuture(AbstractChannel channel) {
        _channel = channel;
    }

    public void setResult(Object result) {
        AsyncFutureListener<ICommunicationByteBuffer> listener;
        synchronized (this) {
            // After the first completion, later results are ignored, so a response arriving after
            // cancel changes nothing.
            if (_done)
                return;
            _result = result;
            _done = true;
            listener = _listener;
            // The listener is captured here but invoked after the monitor is released, so listener
            // code never runs while holding it.
            notifyAll();
        }
        if (listener != null)
            invokeListener(listener);
    }

    public void setListener(AsyncFutureListener<ICommunicationByteBuffer> listener) {
        synchronized (this) {
            _listener = listener;
            // If the future is not done, setResult or cancel will call this listener later;
            // otherwise it is called at once on this thread.
            if (!_done)
                return;
        }
        invokeListener(listener);
    }

    private void invokeListener(AsyncFutureListener<ICommunicationByteBuffer> listener) {
        // Only reached after _done was set or seen under the monitor, so _result no longer
        // changes.
        final Object result = _result;
        listener.onResult(new AsyncResult<ICommunicationByteBuffer>() {
            public ICommunicationByteBuffer getResult() {
                return result instanceof ICommunicationByteBuffer ? (ICommunicationByteBuffer) result : null;
            }

            public Exception getException() {
                if (result instanceof Exception)
                    return (Exception) result;
                // Example: a ConnectionClosedException set by the channel is an Exception and is
                // returned as is, while an Error is wrapped in ExecutionException.
                return result instanceof Throwable ? new ExecutionException((Throwable) result) : null;
            }
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        AsyncFutureListener<ICommunicationByteBuffer> listener;
        synchronized (this) {
            if (_done)
                return false;
            _cancelled = true;
            _done = true;
            // Set as the result so that a listener sees the cancellation through getException.
            _result = new CancellationException();
            listener = _listener;
            _channel.removeChannelFuture(this);
            notifyAll();
        }
        if (listener != null)
            invokeListener(listener);
        return true;
    }

    public synchronized boolean isCancelled() {
        return _cancelled;
    }

    public synchronized boolean isDone() {
        return _done;
    }

    public synchronized ICommunicationByteBuffer get() throws InterruptedException, ExecutionException {
        while (!_done)
            wait();
        return getResult();
    }

    public synchronized ICommunicationByteBuffer get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // An absolute deadline makes early wake-ups wait only for the time left. For example, a 5
        // s timeout woken after 2 s waits about 3 s more.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!_done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                // The future is left not done, so isDone stays false after the TimeoutException.
                _channel.removeChannelFuture(this);
                throw new TimeoutException("No response within " + timeout + " " + unit);
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return getResult();
    }

    private ICommunicationByteBuffer getResult() throws ExecutionException {
        // Checked first so that a cancelled future throws CancellationException directly, not
        // wrapped in ExecutionException.
        if (_cancelled)
            throw new CancellationException();
        if (_result instanceof Throwable)
            throw new ExecutionException((Throwable) _result);
        return (ICommunicationByteBuffer) _result;
    }
}
