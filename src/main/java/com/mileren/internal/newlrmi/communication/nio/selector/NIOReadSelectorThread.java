/*
 * Registers connections for reads on its selector with the connection as the key's attachment, and
 * on each read event passes control to that connection's handleRead. Removing or clearing interest
 * both cancel the key.
 */
package com.mileren.internal.newlrmi.communication.nio.selector;

import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;
import com.mileren.internal.newlrmi.communication.nio.NIOConnection;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;

/**
 * Reads the connections it is given whenever data arrives.
 */
public class NIOReadSelectorThread extends NIOAbstractSelectorThread {

    public NIOReadSelectorThread(NIOCommunicationManager communicationManager) throws IOException {
        super(communicationManager);
    }

    public void setReadInterest(final NIOConnection connection) {
        addPendingChange(() -> {
            try {
                // The attachment is what handleKey casts back to the connection; a channel already
                // closed closes its connection instead.
                connection.getSocketChannel().register(_selector, SelectionKey.OP_READ, connection);
            } catch (ClosedChannelException e) {
                connection.close();
            }
        });
    }

    public void removeReadInterest(NIOConnection connection) {
        cancelKey(connection);
    }

    public void clearReadInterest(NIOConnection connection) {
        cancelKey(connection);
    }

    @Override
    protected void handleKey(SelectionKey key) {
        ((NIOConnection) key.attachment()).handleRead();
    }
}
