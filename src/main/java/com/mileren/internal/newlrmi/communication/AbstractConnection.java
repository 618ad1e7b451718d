/*
 * Holds the transport-independent state of a connection: its listeners, blocking or non-blocking
 * mode, a load counter and send and receive statistics. Subclasses do the socket work and call the
 * protected hooks. In blocking mode each incoming buffer from onBufferReceived goes to a queue
 * that readBufferBlocking drains. Otherwise it goes to a pending deque that at most one task on a
 * shared daemon pool drains into the incoming buffer listener, in arrival order. Load rises when a
 * buffer arrives or a write must wait, and falls when the buffer is read, delivered or sent. close
 * runs closeImpl once, wakes blocked readers and tells the state listener.
 */
package com.mileren.internal.newlrmi.communication;

import com.mileren.internal.newlrmi.AbstractStatisticsProvider;

import java.util.ArrayDeque;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The transport-independent part of a connection: the listeners, the blocking and non-blocking
 * modes, the load factor and the statistics. Incoming buffers of a non-blocking connection are
 * handed to its listener on a shared thread pool, one at a time and in the order they arrived, so
 * a listener never holds up the reading thread.
 */
public abstract class AbstractConnection extends AbstractStatisticsProvider implements IConnection {
    protected static final Logger _logger = Logger.getLogger("com.mileren.lrmi.communication.transport");

    /**
     * Shared by all connections; threads are created as needed and are daemons, so they never keep
     * the JVM running.
     */
    private static final ExecutorService _deliveryThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Connection incoming buffer dispatcher");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Sentinel that close puts on the blocking queue to wake threads waiting in
     * readBufferBlocking.
     */
    private static final Object CLOSED_MARKER = new Object();

    /**
     * Buffers waiting for the listener in non-blocking mode; its monitor also guards _delivering
     * and the choice to start a delivery task.
     */
    private final ArrayDeque<ICommunicationByteBuffer> _pendingBuffers = new ArrayDeque<ICommunicationByteBuffer>();
    private final LinkedBlockingQueue<Object> _blockingBuffers = new LinkedBlockingQueue<Object>();
    private final AtomicBoolean _closed = new AtomicBoolean();
    private final AtomicInteger _load = new AtomicInteger();
    private final AtomicLong _sentBuffers = new AtomicLong();
    private final AtomicLong _receivedBuffers = new AtomicLong();
    private volatile IIncomingBufferListener _incomingBufferListener;
    private volatile IConnectionStateListener _connectionStateListener;
    private volatile boolean _blocking;
    /**
     * True while a delivery task is queued or running; it is only touched under the
     * _pendingBuffers lock, which keeps one task per connection and so keeps the order.
     */
    private boolean _delivering;

    protected AbstractConnection(String name) {
        super(name);
    }

    public void prepareBuffer(ICommunicationByteBuffer buffer) {
        buffer.ensureCapacity(getProtocol().getHeaderOffset());
        buffer.getByteBuffer().position(getProtocol().getHeaderOffset());
    }

    public void writeBufferBlocking(ICommunicationByteBuffer buffer) throws ConnectionClosedException {
        // Set before writeBuffer because writeBuffer may finish the send and notify on this
        // thread; setting it afterward would erase that completion, and the wait would never
        // return.
        buffer.setWaitForSendOverCommunicationCompleteInterest();
        writeBuffer(buffer);
        try {
            buffer.waitForSendOverCommunicationComplete();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ConnectionClosedException("Interrupted while sending on " + getName(), e);
        }
    }

    public ICommunicationByteBuffer readBufferBlocking() throws ConnectionClosedException {
        Object buffer;
        try {
            buffer = _blockingBuffers.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ConnectionClosedException("Interrupted while reading from " + getName(), e);
        }
        if (buffer == CLOSED_MARKER) {
            // Put back so every later reader, and any thread still waiting, also ends with
            // ConnectionClosedException instead of blocking.
            _blockingBuffers.add(CLOSED_MARKER);
            throw new ConnectionClosedException("Connection " + getName() + " is closed");
        }
        // The buffer was added to the load when it arrived; reading it takes it out.
        _load.decrementAndGet();
        return (ICommunicationByteBuffer) buffer;
    }

    public void setIncomingBufferListener(IIncomingBufferListener listener) {
        _incomingBufferListener = listener;
        // Buffers that arrived while no listener was set are delivered now.
        scheduleDelivery();
    }

    public void clearIncomingBufferListener() {
        // A running delivery stops after the buffer in hand; later buffers wait in the deque for
        // the next listener.
        _incomingBufferListener = null;
    }

    public void setConnectionStateListener(IConnectionStateListener listener) {
        _connectionStateListener = listener;
        // A listener set after close is told at once, so it still hears of the close.
        if (_closed.get() && listener != null)
            listener.onConnectionClosed();
    }

    public void configureAsBlocking() throws ConnectionClosedException {
        checkOpen();
        // Buffers already in the non-blocking deque stay there; only buffers that arrive from now
        // on go to the blocking queue.
        _blocking = true;
    }

    public void configureAsNonBlocking() throws ConnectionClosedException {
        checkOpen();
        _blocking = false;
        // Starts delivering the buffers that waited in the deque while the connection was
        // blocking.
        scheduleDelivery();
    }

    protected void checkOpen() throws ConnectionClosedException {
        if (_closed.get())
            throw new ConnectionClosedException("Connection " + getName() + " is closed");
    }

    public int getLoadFactor() {
        return _load.get();
    }

    /** A buffer waits to be sent. */
    protected void onWritePending() {
        _load.incrementAndGet();
    }

    /** A buffer that waited is sent. */
    protected void onWriteCompleted() {
        _load.decrementAndGet();
    }

    protected void onBufferSent() {
        _sentBuffers.incrementAndGet();
    }

    /** Called by the transport for each complete incoming buffer, in order. */
    protected void onBufferReceived(ICommunicationByteBuffer buffer) {
        _receivedBuffers.incrementAndGet();
        _load.incrementAndGet();
        if (_blocking) {
            _blockingBuffers.add(buffer);
            return;
        }
        synchronized (_pendingBuffers) {
            _pendingBuffers.add(buffer);
        }
        // Starts a task unless one is running; a running task picks this buffer up in its loop.
        scheduleDelivery();
    }

    private void scheduleDelivery() {
        synchronized (_pendingBuffers) {
            // Each stop condition is checked under the same lock the delivery loop uses to give
            // up, so a buffer added just after the loop's last check still gets a new task.
            if (_delivering || _pendingBuffers.isEmpty() || _incomingBufferListener == null || _blocking)
                return;
            _delivering = true;
        }
        // Submitted outside the lock; the task runs on a pool thread.
        _deliveryThreads.execute(this::deliverPendingBuffers);
    }

    private void deliverPendingBuffers() {
        while (true) {
            IIncomingBufferListener listener;
            ICommunicationByteBuffer buffer;
            synchronized (_pendingBuffers) {
                listener = _incomingBufferListener;
                // _delivering is cleared in the same locked step that finds nothing to do, so
                // scheduleDelivery cannot skip a buffer.
                if (listener == null || _blocking || _pendingBuffers.isEmpty()) {
                    _delivering = false;
                    return;
                }
                buffer = _pendingBuffers.poll();
            }
            // Taken out of the load as it leaves the deque, before the listener runs.
            _load.decrementAndGet();
            // The listener runs outside the lock so onBufferReceived is not held up; a runtime
            // failure is logged and the loop moves on to the next buffer.
            try {
                listener.onIncomingBuffer(buffer);
            } catch (RuntimeException e) {
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, "Connection [" + getName() + "]: incoming buffer listener failed", e);
            }
        }
    }

    public boolean isOpen() {
        return !_closed.get();
    }

    /** Closes the transport once and tells the state listener. */
    public void close() {
        // Only the first caller does the closing work; later calls return at once.
        if (!_closed.compareAndSet(false, true))
            return;
        closeImpl();
        // Queued after closeImpl to wake any readBufferBlocking waiter.
        _blockingBuffers.add(CLOSED_MARKER);
        IConnectionStateListener listener = _connectionStateListener;
        if (listener != null)
            listener.onConnectionClosed();
    }

    protected abstract void closeImpl();

    public SortedMap<String, Object> getStatistics() {
        SortedMap<String, Object> statistics = new TreeMap<String, Object>();
        statistics.put("Sent buffers", _sentBuffers.get());
        statistics.put("Received buffers", _receivedBuffers.get());
        statistics.put("Load factor", _load.get());
        return statistics;
    }

    public void resetStatistics() {
        // Load is a live count, so it is left as it is.
        _sentBuffers.set(0);
        _receivedBuffers.set(0);
    }

    @Override
    public String toString() {
        return getName();
    }
}
