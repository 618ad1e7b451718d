/*
 * Opens a non-blocking server socket in the constructor and registers it for accepts. On each
 * accept event handleKey takes every pending socket, makes it non-blocking with the manager's
 * keep-alive mode and passes it with the listener to the manager.
 */
package com.mileren.internal.newlrmi.communication.nio.selector;

import com.mileren.internal.newlrmi.communication.IConnectionListener;
import com.mileren.internal.newlrmi.communication.nio.NIOAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * Binds a server socket to the configured address and hands each accepted socket to the manager.
 */
public class NIOAcceptSelectorThread extends NIOAbstractSelectorThread {
    private final ServerSocketChannel _serverSocketChannel;
    private final IConnectionListener _listener;

    public NIOAcceptSelectorThread(NIOCommunicationManager communicationManager,
                                   NIOAcceptConnectionConfig config, IConnectionListener listener) throws IOException {
        super(communicationManager);
        _listener = listener;
        _serverSocketChannel = ServerSocketChannel.open();
        try {
            _serverSocketChannel.bind(config.getInetSocketAddress());
            _serverSocketChannel.configureBlocking(false);
            _serverSocketChannel.register(_selector, SelectionKey.OP_ACCEPT);
        } catch (IOException e) {
            // The selector opened by the super constructor is closed too, since a constructor that
            // throws leaves no thread to run and close it.
            _serverSocketChannel.close();
            _selector.close();
            throw e;
        }
    }

    public InetSocketAddress getBindedEndPoint() {
        // Reads the address and port the socket got, so a configured port 0 yields the port
        // actually chosen.
        return new InetSocketAddress(_serverSocketChannel.socket().getInetAddress(),
                _serverSocketChannel.socket().getLocalPort());
    }

    @Override
    protected void handleKey(SelectionKey key) throws IOException {
        SocketChannel socketChannel;
        // A non-blocking accept returns null when no connection is waiting, so this loop drains
        // all pending ones in a single event.
        while ((socketChannel = _serverSocketChannel.accept()) != null) {
            try {
                socketChannel.configureBlocking(false);
                socketChannel.socket().setKeepAlive(NIOCommunicationManager.KEEP_ALIVE_MODE);
            } catch (IOException e) {
                socketChannel.close();
                // The IOException reaches run, which logs it and keeps selecting.
                throw e;
            }
            _communicationManager.newIncomingSocketCreated(socketChannel, _listener);
        }
    }

    @Override
    protected void closeImpl() {
        try {
            _serverSocketChannel.close();
        } catch (IOException e) {
            // closing anyway
        }
    }
}
