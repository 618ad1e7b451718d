/*
 * Sends and receives length-prefixed frames over a non-blocking SocketChannel. The
 * NIOCommunicationManager's selector threads drive the delayed writes and all reads. A write first
 * goes to the socket from the caller's thread; whatever the socket does not take is copied into a
 * queue, counted as pending load and finished by handleWrite. handleRead collects the header and
 * then the body over as many calls as needed, and passes each complete buffer to onBufferReceived.
 * closeImpl removes the socket from the manager and wakes every writer still waiting on a queued
 * buffer.
 */
package com.mileren.internal.newlrmi.communication.nio;

import com.mileren.internal.newlrmi.communication.AbstractConnection;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IConnectionProtocol;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.logging.Level;

/**
 * A connection over a non-blocking socket channel. A buffer is written from the caller's thread as
 * far as the socket takes it; the rest waits for the write selector thread. The read selector
 * thread reads the length headers and the data and hands each complete buffer on.
 */
public class NIOConnection extends AbstractConnection {
    private final NIOCommunicationManager _communicationManager;
    private final IConnectionProtocol _protocol;
    private final SocketChannel _socketChannel;
    private final NIOConnectionEndPoint _establishedEndPoint;
    private final NIOConnectionEndPoint _remoteEndPoint;
    private final NIOConnectionEndPoint _localEndPoint;

    private final ArrayDeque<ByteBuffer> _writeQueue = new ArrayDeque<ByteBuffer>();
    /**
     * Runs in step with _writeQueue: the buffer each queued frame came from, polled together with
     * it so the right writer is told.
     */
    private final ArrayDeque<ICommunicationByteBuffer> _writeQueueOwners = new ArrayDeque<ICommunicationByteBuffer>();
    /**
     * Reused for every frame's length header and cleared after each complete header.
     */
    private final ByteBuffer _readHeader = ByteBuffer.allocate(NIOConnectionProtocol.HEADER_SIZE);
    /**
     * Body of the frame being read, or null while the next header is awaited; it is kept across
     * handleRead calls.
     */
    private ByteBuffer _readData;

    public NIOConnection(NIOCommunicationManager communicationManager, IConnectionProtocol protocol,
                         SocketChannel socketChannel, NIOConnectionEndPoint establishedEndPoint,
                         NIOConnectionEndPoint remoteEndPoint, NIOConnectionEndPoint localEndPoint) {
        super("NIOConnection [" + localEndPoint + "->" + remoteEndPoint + "]");
        _communicationManager = communicationManager;
        _protocol = protocol;
        _socketChannel = socketChannel;
        _establishedEndPoint = establishedEndPoint;
        _remoteEndPoint = remoteEndPoint;
        _localEndPoint = localEndPoint;
        // Reads are registered from the constructor, so handleRead may deliver buffers before a
        // listener is set; those buffers wait in the pending deque.
        _communicationManager.setReadInterest(this);
    }

    public SocketChannel getSocketChannel() {
        return _socketChannel;
    }

    public IConnectionProtocol getProtocol() {
        return _protocol;
    }

    public IConnectionEndPoint getEstablishedEndPoint() {
        return _establishedEndPoint;
    }

    public IConnectionEndPoint getRemoteConnectionEndPoint() {
        return _remoteEndPoint;
    }

    public IConnectionEndPoint getLocalConnectionEndPoint() {
        return _localEndPoint;
    }

    public void writeBuffer(ICommunicationByteBuffer buffer) throws ConnectionClosedException {
        checkOpen();
        ByteBuffer byteBuffer = buffer.getByteBuffer();
        // The end is the marked end of data, or the current position when there is no mark.
        int end = buffer.getEndOfData() >= 0 ? buffer.getEndOfData() : byteBuffer.position();
        // The header at offset 0 counts only the bytes after the connection header; with an offset
        // of 4 and an end of 100 it holds 96.
        byteBuffer.putInt(0, end - _protocol.getHeaderOffset());
        // A duplicate is sent so the caller's position and limit do not move.
        ByteBuffer frame = byteBuffer.duplicate();
        frame.limit(end).position(0);
        try {
            synchronized (_writeQueue) {
                // A direct write happens only when nothing is queued, so frames leave in order;
                // otherwise this frame goes behind the queued ones.
                if (_writeQueue.isEmpty()) {
                    _socketChannel.write(frame);
                    if (!frame.hasRemaining()) {
                        onBufferSent();
                        buffer.notifySendOverCommunicationComplete();
                        return;
                    }
                }
                // the caller may reuse its buffer, so the unsent rest is copied
                ByteBuffer rest = ByteBuffer.allocate(frame.remaining());
                rest.put(frame).flip();
                _writeQueue.add(rest);
                _writeQueueOwners.add(buffer);
                onWritePending();
            }
            // Outside the lock; asks the write selector to call handleWrite when the socket can
            // take more.
            _communicationManager.setWriteInterest(this);
        } catch (IOException e) {
            close();
            throw new ConnectionClosedException("Failed writing to " + getName() + ": " + e.getMessage(), e);
        }
    }

    /** Called by the write selector thread when the socket takes more data; false when nothing waits. */
    public boolean handleWrite() {
        try {
            synchronized (_writeQueue) {
                while (!_writeQueue.isEmpty()) {
                    ByteBuffer frame = _writeQueue.peek();
                    _socketChannel.write(frame);
                    // The socket is full, so the frame stays at the head and true keeps the write
                    // interest.
                    if (frame.hasRemaining())
                        return true;
                    _writeQueue.poll();
                    onWriteCompleted();
                    onBufferSent();
                    _writeQueueOwners.poll().notifySendOverCommunicationComplete();
                }
                return false;
            }
        } catch (IOException e) {
            close();
            return false;
        }
    }

    /** Called by the read selector thread when the socket has data; reads every complete buffer. */
    public void handleRead() {
        try {
            while (true) {
                if (_readData == null) {
                    if (_socketChannel.read(_readHeader) < 0) {
                        close();
                        return;
                    }
                    if (_readHeader.hasRemaining())
                        return;
                    int length = _readHeader.getInt(0);
                    _readHeader.clear();
                    // A negative length, or one that would overflow the allocation below, closes
                    // the connection.
                    if (length < 0 || length > Integer.MAX_VALUE - _protocol.getHeaderOffset()) {
                        close();
                        return;
                    }
                    // The received buffer holds the header too, rebuilt from the length, so its
                    // layout matches a sent frame; a length of 96 with an offset of 4 gives 100
                    // bytes.
                    _readData = ByteBuffer.allocate(_protocol.getHeaderOffset() + length);
                    _readData.putInt(length);
                }
                // An empty body skips the read; an end of stream in the middle of a frame closes
                // the connection.
                if (_readData.hasRemaining() && _socketChannel.read(_readData) < 0) {
                    close();
                    return;
                }
                if (_readData.hasRemaining())
                    return;
                // Positions the buffer just after the connection header, where received buffers
                // are meant to start.
                _readData.flip().position(_protocol.getHeaderOffset());
                ICommunicationByteBuffer buffer = new CommunicationByteBuffer(_readData);
                // Cleared before the buffer is handed on so the loop reads the next header; every
                // frame gets a new ByteBuffer, so a delivered buffer is never overwritten.
                _readData = null;
                onBufferReceived(buffer);
            }
        } catch (IOException e) {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, "Connection [" + getName() + "]: read failed, closing", e);
            close();
        }
    }

    @Override
    protected void closeImpl() {
        _communicationManager.clearSelectionKeys(this);
        _communicationManager.removeSocket(_socketChannel);
        try {
            _socketChannel.close();
        } catch (IOException e) {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, "Connection [" + getName() + "]: close failed", e);
        }
        // Queued data is dropped, and each writer waiting in writeBufferBlocking on it is woken so
        // it does not wait on a closed socket.
        synchronized (_writeQueue) {
            _writeQueue.clear();
            for (ICommunicationByteBuffer owner : _writeQueueOwners)
                owner.notifySendOverCommunicationComplete();
            _writeQueueOwners.clear();
        }
    }
}
