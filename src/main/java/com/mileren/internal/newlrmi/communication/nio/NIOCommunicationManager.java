/*
 * Manages TCP connections over Java NIO: it owns a fixed set of read and write selector threads
 * plus any number of accept selector threads, and keeps a map from each socket channel to its
 * NIOConnection. Outgoing connections are opened in blocking mode, then switched to non-blocking
 * and registered. Incoming ones arrive through newIncomingSocketCreated, called with the channel
 * and listener. Each channel is pinned to one read and one write selector by its identity hash, so
 * interest changes for a channel always reach the same selector threads. close shuts the threads
 * down and closes every registered connection.
 */
package com.mileren.internal.newlrmi.communication.nio;

import com.mileren.internal.newlrmi.AbstractStatisticsProvider;
import com.mileren.internal.newlrmi.communication.AbstractConnection;
import com.mileren.internal.newlrmi.communication.CannotAcceptConnectionsException;
import com.mileren.internal.newlrmi.communication.CannotCreateConnectionException;
import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IConnectionListener;
import com.mileren.internal.newlrmi.communication.IConnectionProtocol;
import com.mileren.internal.newlrmi.communication.nio.selector.NIOAbstractSelectorThread;
import com.mileren.internal.newlrmi.communication.nio.selector.NIOAcceptSelectorThread;
import com.mileren.internal.newlrmi.communication.nio.selector.NIOReadSelectorThread;
import com.mileren.internal.newlrmi.communication.nio.selector.NIOWriteSelectorThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NIOCommunicationManager extends AbstractStatisticsProvider
		implements ICommunicationManager {
	private static final Logger _logger = Logger
			.getLogger("com.mileren.lrmi.communication.manager");

	/**
	 * Integer.getInteger yields 0 when the property is absent or not a number; 0 or below leaves
	 * the operating system's default buffer size in place, since createConnection only applies
	 * values above 0.
	 */
	public static final int SEND_BUFFER_SIZE = Integer
			.getInteger(
					"com.gs.transport_protocol.lrmi.tcp-send-buffer-size", 0);
	public static final int RECEIVE_BUFFER_SIZE = Integer
			.getInteger(
					"com.gs.transport_protocol.lrmi.tcp-receive-buffer-size", 0);
	/**
	 * Boolean.valueOf is true only for "true" in any letter case, so any other value turns
	 * keep-alive off; with no property set it stays on.
	 */
	public static final boolean KEEP_ALIVE_MODE = Boolean.valueOf(
			System.getProperty("com.gs.transport_protocol.lrmi.tcp-keep-alive",
					String.valueOf(true))).booleanValue();

	/**
	 * The counts must be at least 1 each: interest calls pick a thread with a modulo by the array
	 * length, which fails on an empty array.
	 */
	private final int _readSelectorThreadsCount;
	private final int _writeSelectorThreadsCount;

	/**
	 * Only touched inside synchronized methods, so the plain ArrayList is guarded by this object's
	 * monitor.
	 */
	private List<NIOAcceptSelectorThread> _acceptSelectorThreads;

	private NIOReadSelectorThread[] _readSelectorThreads;
	private NIOWriteSelectorThread[] _writeSelectorThreads;

	private final IConnectionProtocol _protocol = new NIOConnectionProtocol();

	/**
	 * Open connections.
	 */
	private final ConcurrentHashMap<SocketChannel, NIOConnection> _socketsToConnection;

	/**
	 * Milliseconds handed to Socket.connect after narrowing to int; 0 means wait without limit and
	 * a negative value makes connect throw.
	 */
	private final long _connectionTimeout;

	public NIOCommunicationManager(int readSelectorThreadCount,
			int writeSelectorThreadCount, long connectionTimeout, String name)
			throws IOException {
		super("NIOCommunicationManager [" + name + "]");

		_connectionTimeout = connectionTimeout;
		_readSelectorThreadsCount = readSelectorThreadCount;
		_writeSelectorThreadsCount = writeSelectorThreadCount;

		_socketsToConnection = new ConcurrentHashMap<SocketChannel, NIOConnection>();

		try {
			_acceptSelectorThreads = new ArrayList<NIOAcceptSelectorThread>();

			// Both arrays are filled in order, so if a selector constructor throws, the later
			// slots stay null; the catch block below skips those nulls.
			_readSelectorThreads = new NIOReadSelectorThread[_readSelectorThreadsCount];
			_writeSelectorThreads = new NIOWriteSelectorThread[_writeSelectorThreadsCount];

			for (int i = 0; i < _readSelectorThreads.length; i++) {
				// Each selector runs on its own thread, started at once, so the selectors are live
				// before the constructor returns.
				_readSelectorThreads[i] = new NIOReadSelectorThread(this);
				Thread readThread = new Thread(_readSelectorThreads[i],
						getName() + " Read Selector Thread " + i);
				readThread.start();
			}

			// Create write selector threads and start them
			for (int i = 0; i < _writeSelectorThreads.length; i++) {
				_writeSelectorThreads[i] = new NIOWriteSelectorThread(this);
				Thread writeThread = new Thread(_writeSelectorThreads[i],
						getName() + " Write Selector Thread " + i);
				writeThread.start();
			}

			if (_logger.isLoggable(Level.FINEST)) {
				_logger.log(Level.FINEST,
						createManagerSpecificLogMessage("initialized"));
			}
		} catch (IOException e) {
			if (_logger.isLoggable(Level.SEVERE)) {
				_logger.log(
						Level.SEVERE,
						createManagerSpecificLogMessage("failed initialization, exception caught during creation of selector thread - "),
						e);
			}

			// Only threads built before the failure are stopped; the IOException is then rethrown
			// and no manager is returned.
			for (NIOReadSelectorThread readSelectorThread : _readSelectorThreads) {
				if (readSelectorThread != null)
					readSelectorThread.requestShutdown();
			}
			for (NIOWriteSelectorThread writeSelectorThread : _writeSelectorThreads) {
				if (writeSelectorThread != null)
					writeSelectorThread.requestShutdown();
			}

			throw e;
		}
	}

	public synchronized void acceptConnections(
			IAcceptConnectionConfig connectionConfig,
			IConnectionListener listener)
			throws CannotAcceptConnectionsException {
		// XXX: need to check that the binder and connections config
		// have compatible specific NIO types

		NIOAcceptConnectionConfig acceptConnectionConfig = (NIOAcceptConnectionConfig) connectionConfig;

		try {
			// Binding happens in this constructor; if it throws IOException, no thread is started
			// and nothing is added to the list.
			NIOAcceptSelectorThread acceptSelectorThread = new NIOAcceptSelectorThread(
					this, acceptConnectionConfig, listener);

			Thread connectionAcceptor = new Thread(
					acceptSelectorThread,
					getName()
							+ " Accept Selector Thread ("
							+ acceptSelectorThread.getBindedEndPoint() + ")");

			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, createManagerSpecificLogMessage(
						"start accepting connections ["
								+ acceptSelectorThread.getBindedEndPoint()
								+ "]"));
			}

			connectionAcceptor.start();
			// The thread is added only after it has started, so getBindedAcceptingEndPoints and
			// close never see a thread that failed to bind.
			_acceptSelectorThreads.add(acceptSelectorThread);

		} catch (IOException e) {
			if (_logger.isLoggable(Level.SEVERE)) {
				_logger.log(
						Level.SEVERE,
						createManagerSpecificLogMessage("failure when attemping to bind"
								+ " for incoming connection on "
								+ acceptConnectionConfig), e);
			}

			throw new CannotAcceptConnectionsException(e);
		}
	}

	public synchronized void close() {
		if (_logger.isLoggable(Level.FINEST)) {
			_logger.log(Level.FINEST,
					createManagerSpecificLogMessage("starts closing process"));
		}

		// Accept threads are stopped first so no new incoming sockets get registered while the
		// selectors and connections below are shut down.
		for (NIOAcceptSelectorThread acceptSelectorThread : _acceptSelectorThreads) {
			acceptSelectorThread.requestShutdown();
		}
		_acceptSelectorThreads.clear();

		for (NIOAbstractSelectorThread readSelectorThread : _readSelectorThreads) {
			readSelectorThread.requestShutdown();
		}

		for (NIOWriteSelectorThread writeSelectorThread : _writeSelectorThreads) {
			writeSelectorThread.requestShutdown();
		}

		// Close open connections
		for (NIOConnection connection : _socketsToConnection.values()) {
			connection.close();
		}

		_socketsToConnection.clear();

		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, createManagerSpecificLogMessage("closed"));
		}
	}

	public IConnection createConnection(IConnectionEndPoint endPoint)
			throws CannotCreateConnectionException {
		// XXX: need to check that the binder and connections config
		// have compatible specific NIO types
		NIOConnectionEndPoint connectionEndPoint = (NIOConnectionEndPoint) endPoint;
		InetSocketAddress socketAddress = connectionEndPoint
				.getInetSocketAddress();

		SocketChannel sockChannel = null;
		try {
			sockChannel = SocketChannel.open();
			// The connect runs in blocking mode so the timeout applies; the channel goes
			// non-blocking only once connected.
			sockChannel.configureBlocking(true);

			if (SEND_BUFFER_SIZE > 0)
				sockChannel.socket().setSendBufferSize(SEND_BUFFER_SIZE);
			if (RECEIVE_BUFFER_SIZE > 0)
				sockChannel.socket().setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
			sockChannel.socket().setKeepAlive(KEEP_ALIVE_MODE);

			try {
				// The long timeout is cast to int; for example 5000 stays 5000 ms.
				sockChannel.socket().connect(socketAddress,
						(int) _connectionTimeout);
			} catch (ClosedSelectorException e) {
				// If we get a selector exception we retry the connection once
				// again. If the second try fails as well, the exception
				// propagates to the caller.
				sockChannel.socket().connect(socketAddress,
						(int) _connectionTimeout);
			}

			// Selectors can only register non-blocking channels, so this switch must come before
			// the connection is handed to a selector.
			sockChannel.configureBlocking(false);

			// Zero-length read right after switching to non-blocking mode.
			sockChannel.read(ByteBuffer.allocate(0));

			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE,
						createManagerSpecificLogMessage("created"
								+ " new connection to " + socketAddress));
			}

			return addNewSocket(sockChannel, connectionEndPoint);

		} catch (IOException e) {
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(Level.FINE, createManagerSpecificLogMessage("failed "
						+ "creating a connection to " + socketAddress), e);
			}

			// The channel is closed on any failure after it was opened, so a failed connect leaves
			// no socket open; errors while closing are dropped and the original exception is
			// wrapped.
			if (sockChannel != null) {
				try {
					sockChannel.close();
				} catch (IOException ignored) {
				}
			}
			throw new CannotCreateConnectionException(e);
		}
	}

	public int getOpenConnectionsCount() {
		return _socketsToConnection.size();
	}

	/**
	 * The connection is put into the map before the listener is told, so the listener already sees
	 * it in getOpenConnectionsCount and getCorrespondingConnection.
	 */
	public void newIncomingSocketCreated(SocketChannel channel,
			IConnectionListener listener) {
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, createManagerSpecificLogMessage("new "
					+ "incoming connection " + "created ["
					+ channel.socket().getRemoteSocketAddress() + "]"));
		}

		AbstractConnection connection = addNewSocket(channel, null);
		listener.onConnectionAccepted(connection);
	}

	/**
	 * Builds local and remote endpoints from the connected socket's addresses;
	 * establishedConnectionEndPoint is the dialed endpoint for outgoing sockets and null for
	 * accepted ones. A second call for the same channel replaces the earlier mapping.
	 */
	public NIOConnection addNewSocket(SocketChannel socketChannel,
			NIOConnectionEndPoint establishedConnectionEndPoint) {
		InetSocketAddress localSocketAddress = new InetSocketAddress(
				socketChannel.socket().getLocalAddress(), socketChannel
						.socket().getLocalPort());

		InetSocketAddress remoteSocketAddress = new InetSocketAddress(
				socketChannel.socket().getInetAddress(), socketChannel.socket()
						.getPort());

		NIOConnectionEndPoint localConnectionEndPoint = new NIOConnectionEndPoint(
				localSocketAddress);

		NIOConnectionEndPoint remoteConnectionEndPoint = new NIOConnectionEndPoint(
				remoteSocketAddress);
		NIOConnection connection = new NIOConnection(this, _protocol,
				socketChannel, establishedConnectionEndPoint,
				remoteConnectionEndPoint, localConnectionEndPoint);

		_socketsToConnection.put(socketChannel, connection);
		return connection;
	}

	/**
	 * Drops only the map entry; the channel itself is not closed here.
	 */
	public void removeSocket(SocketChannel socketChannel) {
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, createManagerSpecificLogMessage("removing "
					+ "socket and connection [" + socketChannel + "]"));
		}

		_socketsToConnection.remove(socketChannel);
	}

	/**
	 * Re-registers the connection if it was removed from the map, then passes it to its write
	 * selector.
	 */
	public void setWriteInterest(NIOConnection connection) {
		// Add the sock channel to the hash map if it is not already added.
		if (!_socketsToConnection.containsKey(connection.getSocketChannel())) {
			_socketsToConnection.put(connection.getSocketChannel(), connection);
		}

		// The same channel always maps to the same thread: for example an identity hash of 10 with
		// 4 write threads gives index 10 % 4 = 2 on every call. removeWriteInterest and
		// clearSelectionKeys use the same formula, so they reach this thread too.
		NIOWriteSelectorThread handler = _writeSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _writeSelectorThreads.length];
		handler.setWriteInterest(connection);
	}

	public NIOConnection getCorrespondingConnection(SocketChannel socketChannel) {
		return _socketsToConnection.get(socketChannel);
	}

	public IConnectionProtocol getProtocol() {
		return _protocol;
	}

	public void removeWriteInterest(NIOConnection connection) {
		NIOWriteSelectorThread handler = _writeSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _writeSelectorThreads.length];
		handler.removeWriteInterest(connection);
	}

	public void setReadInterest(NIOConnection connection) {
		// Add the sock channel to the hash map if it is not already added.
		if (!_socketsToConnection.containsKey(connection.getSocketChannel())) {
			_socketsToConnection.put(connection.getSocketChannel(), connection);
		}

		// Read threads are chosen the same way as write threads, so read interest for a channel
		// always goes to one fixed read selector.
		NIOReadSelectorThread handler = _readSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _readSelectorThreads.length];
		handler.setReadInterest(connection);
	}

	public void removeReadInterest(NIOConnection connection) {
		NIOReadSelectorThread handler = _readSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _readSelectorThreads.length];
		handler.removeReadInterest(connection);
	}

	/**
	 * Returns a fresh snapshot array, built under the lock, with one new endpoint per bound accept
	 * thread; the array is empty when nothing is accepting.
	 */
	public synchronized IConnectionEndPoint[] getBindedAcceptingEndPoints() {
		ArrayList<NIOConnectionEndPoint> result = new ArrayList<NIOConnectionEndPoint>();

		for (NIOAcceptSelectorThread acceptSelectorThread : _acceptSelectorThreads) {
			InetSocketAddress bindedEndPoint = acceptSelectorThread
					.getBindedEndPoint();
			result.add(new NIOConnectionEndPoint(bindedEndPoint));
		}

		return result.toArray(new NIOConnectionEndPoint[result.size()]);
	}

	public IConnectionEndPoint fromUrl(String url) throws MalformedURLException {
		return NIOConnectionEndPoint.fromUrl(url);
	}

	public String getUrl(IConnectionEndPoint endPoint) {
		return ((NIOConnectionEndPoint) endPoint).getUrl();
	}

	/**
	 * Prefixes each log line with the manager name so several managers can be told apart in one
	 * log.
	 */
	private String createManagerSpecificLogMessage(String message) {
		return new String("NIO communication mannager [" + getName() + "]: "
				+ message);
	}

	/**
	 * Keys use 1-based thread numbers and are sorted as strings by the TreeMap, so with ten or
	 * more threads "Read Selector Thread 10" comes before "Read Selector Thread 2".
	 */
	public SortedMap<String, Object> getStatistics() {
		SortedMap<String, Object> statistics = new TreeMap<String, Object>();

		for (int i = 0; i < _readSelectorThreadsCount; i++) {
			statistics.put("Read Selector Thread " + (i + 1)
					+ " Handled Connections",
					_readSelectorThreads[i].getHandledKeysCount());
		}

		for (int i = 0; i < _writeSelectorThreadsCount; i++) {
			statistics.put("Write Selector Thread " + (i + 1)
					+ " Handled Connections",
					_writeSelectorThreads[i].getHandledKeysCount());
		}

		return statistics;
	}

	public void resetStatistics() {
	}

	/**
	 * Clears the channel's registration in both its read and its write selector. Each is found
	 * with the same identity-hash rule used when interest was set.
	 */
	public void clearSelectionKeys(NIOConnection connection) {
		NIOReadSelectorThread readHandler = _readSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _readSelectorThreads.length];
		readHandler.clearReadInterest(connection);

		NIOWriteSelectorThread writeHandler = _writeSelectorThreads[System
				.identityHashCode(connection.getSocketChannel())
				% _writeSelectorThreads.length];
		writeHandler.clearWriteInterest(connection);
	}
}
