/*
 * Keeps a write key per connection on its selector: setWriteInterest creates or reuses it with
 * OP_WRITE, removeWriteInterest keeps the key but sets no interest, and clearWriteInterest cancels
 * it. On each write event the connection's handleWrite is called.
 */
package com.mileren.internal.newlrmi.communication.nio.selector;

import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;
import com.mileren.internal.newlrmi.communication.nio.NIOConnection;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;

/**
 * Writes the rest of the buffers that a connection could not send at once, as the socket takes them.
 */
public class NIOWriteSelectorThread extends NIOAbstractSelectorThread {

    public NIOWriteSelectorThread(NIOCommunicationManager communicationManager) throws IOException {
        super(communicationManager);
    }

    public void setWriteInterest(final NIOConnection connection) {
        addPendingChange(() -> {
            SelectionKey key = connection.getSocketChannel().keyFor(_selector);
            try {
                // An invalid key cannot take new interest ops, so a fresh registration is asked
                // for; otherwise the existing key is switched back to OP_WRITE.
                if (key == null || !key.isValid())
                    connection.getSocketChannel().register(_selector, SelectionKey.OP_WRITE, connection);
                else
                    key.interestOps(SelectionKey.OP_WRITE);
            } catch (ClosedChannelException e) {
                connection.close();
            }
        });
    }

    public void removeWriteInterest(final NIOConnection connection) {
        addPendingChange(() -> {
            SelectionKey key = connection.getSocketChannel().keyFor(_selector);
            if (key != null && key.isValid())
                key.interestOps(0);
        });
    }

    public void clearWriteInterest(NIOConnection connection) {
        cancelKey(connection);
    }

    @Override
    protected void handleKey(SelectionKey key) {
        // When handleWrite returns false the key stays registered with no interest, so the
        // selector stops reporting it until setWriteInterest sets OP_WRITE again.
        if (!((NIOConnection) key.attachment()).handleWrite() && key.isValid())
            key.interestOps(0);
    }
}
