/*
 * Runs one selector on its own thread. Other threads queue channel changes with addPendingChange,
 * which wakes the selector, and run applies them right after each select returns and before it
 * handles the selected keys. Subclasses supply handleKey for each ready key and may free their own
 * resources in closeImpl, which run calls once the loop ends, just before it closes the selector.
 */
package com.mileren.internal.newlrmi.communication.nio.selector;

import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;
import com.mileren.internal.newlrmi.communication.nio.NIOConnection;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A thread that runs one selector. Changes to the registered channels are queued and made by the
 * thread itself between two selections.
 */
public abstract class NIOAbstractSelectorThread implements Runnable {
    protected static final Logger _logger = Logger.getLogger("com.mileren.lrmi.communication.manager");

    protected final NIOCommunicationManager _communicationManager;
    protected final Selector _selector;
    private final ConcurrentLinkedQueue<Runnable> _pendingChanges = new ConcurrentLinkedQueue<Runnable>();
    /**
     * Volatile so the loop sees a shutdown set by another thread. The flag is only checked after
     * select returns, which is why requestShutdown also wakes the selector.
     */
    private volatile boolean _shutdownRequested;

    protected NIOAbstractSelectorThread(NIOCommunicationManager communicationManager) throws IOException {
        _communicationManager = communicationManager;
        _selector = Selector.open();
    }

    protected void addPendingChange(Runnable change) {
        _pendingChanges.add(change);
        _selector.wakeup();
    }

    public void requestShutdown() {
        _shutdownRequested = true;
        _selector.wakeup();
    }

    /**
     * keys() throws ClosedSelectorException once run has closed the selector, so a stopped thread
     * reports 0.
     */
    public int getHandledKeysCount() {
        try {
            return _selector.keys().size();
        } catch (ClosedSelectorException e) {
            return 0;
        }
    }

    /** Cancels the key of the connection's channel in this selector, if it has one. */
    protected void cancelKey(final NIOConnection connection) {
        addPendingChange(() -> {
            // Runs on the selector thread. A channel never registered here has no key, so nothing
            // is cancelled.
            SelectionKey key = connection.getSocketChannel().keyFor(_selector);
            if (key != null)
                key.cancel();
        });
    }

    public void run() {
        try {
            while (!_shutdownRequested) {
                _selector.select();
                Runnable change;
                while ((change = _pendingChanges.poll()) != null)
                    change.run();
                Iterator<SelectionKey> keys = _selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The selector never removes keys from its selected set itself; without this
                    // removal a handled key would be reported again on the next pass.
                    keys.remove();
                    // Failures of one key are caught here so the other keys and later selections
                    // go on; only failures of select itself end the loop.
                    try {
                        if (key.isValid())
                            handleKey(key);
                    } catch (CancelledKeyException e) {
                        // the connection closed meanwhile
                    } catch (IOException e) {
                        if (_logger.isLoggable(Level.WARNING))
                            _logger.log(Level.WARNING, "Selector thread " + Thread.currentThread().getName() + " failed to handle a key", e);
                    }
                }
            }
        } catch (IOException | ClosedSelectorException e) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, "Selector thread " + Thread.currentThread().getName() + " failed", e);
        } finally {
            closeImpl();
            try {
                _selector.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    protected abstract void handleKey(SelectionKey key) throws IOException;

    protected void closeImpl() {
    }
}
