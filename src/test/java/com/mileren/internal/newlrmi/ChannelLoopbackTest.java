/*
 * Runs pairs of ChannelManagers over NIO communication managers on 127.0.0.1. serve binds an
 * accepting end point on a free port and gives every accepted channel the same request listener.
 * request fills a buffer prepared for the request type with one int, and answerDoubled replies
 * with twice that int through the request's context. The tests cover the three channel modes in
 * both directions, async responses out of order, one-way requests, an added connection under load,
 * a failed attachment, close notification, pending requests failing, a malformed frame, and the
 * scaling strategies. Every manager in the list is closed after each test.
 */
package com.mileren.internal.newlrmi;

import com.mileren.internal.newlrmi.channel.AbstractChannel;
import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.HandshakeFailureException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IChannelFuture;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.IRequestListener;
import com.mileren.internal.newlrmi.channel.RequestType;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionInterestScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionInterestSelectionStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorSelectionStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConstantConnectionCountScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.IConnectionScalingStrategy;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.nio.NIOAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;
import com.mileren.internal.newlrmi.communication.nio.NIOConnectionEndPoint;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Two channel managers over NIO on 127.0.0.1. */
class ChannelLoopbackTest {
    /**
     * Managers closed after each test; a manager built without manager() must be added here by
     * hand, as in asymmetricChannelAddsABlockingConnectionWhenEveryOneIsBusy.
     */
    private final List<ChannelManager> managers = new ArrayList<ChannelManager>();

    @AfterEach
    void close() {
        for (ChannelManager manager : managers)
            manager.close();
    }

    private ChannelManager manager(String name) throws Exception {
        // A random UUID gives each manager a distinct identifier, which the symmetric test uses to
        // find the client's channel from the server.
        ChannelManager manager = new ChannelManager(UUID.randomUUID(), new NIOCommunicationManager(1, 1, 5000, name));
        managers.add(manager);
        return manager;
    }

    /** A server manager accepting channels in the mode; its channels answer with the listener. */
    private IConnectionEndPoint serve(ChannelManager server, ChannelMode mode, IRequestListener listener) throws Exception {
        // The mode is set before accepting starts, so accepted channels take that mode.
        server.configureAcceptingChannelMode(mode);
        // Port 0 picks a free port; ClosedChannelException is wrapped because the lambda cannot
        // throw a checked exception.
        server.acceptChannels(new NIOAcceptConnectionConfig("127.0.0.1", 0), channel -> {
            try {
                channel.setRequestListener(listener);
            } catch (ClosedChannelException e) {
                throw new IllegalStateException(e);
            }
        });
        // The first bound end point carries the actual port clients connect to.
        return server.getBindedAcceptingEndPoints()[0];
    }

    /**
     * The prepare call must match the request type the channel is sent with; the int is then
     * written at the position that call left.
     */
    private static ICommunicationByteBuffer request(IChannel channel, int value, RequestType type) {
        ICommunicationByteBuffer buffer = new CommunicationByteBuffer();
        if (type == RequestType.ASYNC)
            channel.prepareBufferForAsyncRequest(buffer);
        else if (type == RequestType.ONE_WAY)
            channel.prepareBufferForOneWayRequest(buffer);
        else
            channel.prepareBufferForRequest(buffer);
        buffer.getByteBuffer().putInt(value);
        return buffer;
    }

    /**
     * Reads the request's int, prepares a response tied to the request's context, and writes twice
     * the value, for example 21 becomes 42.
     */
    private static void answerDoubled(IRequestContext context, ICommunicationByteBuffer request) {
        int value = request.getByteBuffer().getInt();
        ICommunicationByteBuffer response = new CommunicationByteBuffer();
        context.getChannel().prepareBufferForResponse(response, context);
        response.getByteBuffer().putInt(value * 2);
        try {
            context.getChannel().writeResponse(context, response);
        } catch (ClosedChannelException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Consumes the next int at the buffer's current position.
     */
    private static int value(ICommunicationByteBuffer buffer) {
        return buffer.getByteBuffer().getInt();
    }

    @Test
    void symmetricChannelMatchesResponsesToTheirRequestsInBothDirections() throws Exception {
        ChannelManager server = manager("server");
        ChannelManager client = manager("client");
        BlockingQueue<Integer> oneWay = new LinkedBlockingQueue<Integer>();
        List<IRequestContext> held = new ArrayList<IRequestContext>();
        List<ICommunicationByteBuffer> heldBuffers = new ArrayList<ICommunicationByteBuffer>();
        IConnectionEndPoint endPoint = serve(server, ChannelMode.SYMMETRIC_MULTIPLEX, (context, buffer) -> {
            // The async branch peeks with an absolute getInt at the current position, so the value
            // is still there for answerDoubled when the request is answered.
            if (context.getRequestType() == RequestType.ONE_WAY) {
                oneWay.add(value(buffer));
            } else if (context.getRequestType() == RequestType.ASYNC && buffer.getByteBuffer().getInt(buffer.getByteBuffer().position()) < 0) {
                // requests for negative values are held until three are in, then answered last first
                held.add(context);
                // Each held buffer is kept at the same index as its context, so every answer pairs
                // the right request with its context.
                heldBuffers.add(buffer);
                // Answering held.get(2) first sends the responses in the order -3, -2, -1.
                if (held.size() == 3)
                    for (int i = 2; i >= 0; i--)
                        answerDoubled(held.get(i), heldBuffers.get(i));
            } else {
                answerDoubled(context, buffer);
            }
        });

        IChannel channel = client.getChannel(endPoint);
        assertEquals(ChannelMode.SYMMETRIC_MULTIPLEX, channel.getMode());
        // A second getChannel for the same end point returns the same channel.
        assertSame(channel, client.getChannel(endPoint));
        assertEquals(42, value(channel.writeRequest(request(channel, 21, RequestType.SYNC))));

        IChannelFuture[] futures = new IChannelFuture[3];
        // Sends -1, -2, -3 as async requests, each with its own future; despite the reversed
        // answers, future i must get -2 * (i + 1), for example future 0 gets -2.
        for (int i = 0; i < 3; i++) {
            futures[i] = channel.getChannelFuture();
            channel.writeRequest(request(channel, -(i + 1), RequestType.ASYNC), futures[i]);
        }
        for (int i = 0; i < 3; i++)
            assertEquals(-2 * (i + 1), value(futures[i].get(5, TimeUnit.SECONDS)));

        // The one-way value goes to the queue and gets no response.
        channel.writeRequestOneWay(request(channel, 7, RequestType.ONE_WAY));
        assertEquals(7, oneWay.poll(5, TimeUnit.SECONDS));

        // the server reaches the client through the channel the client opened
        channel.setRequestListener(ChannelLoopbackTest::answerDoubled);
        // The server finds the client's channel by the client manager's identifier and sends a
        // sync request that the client answers: 5 becomes 10.
        IChannel backReference = server.getChannel(client.getIdentifier());
        assertEquals(10, value(backReference.writeRequest(request(backReference, 5, RequestType.SYNC))));
    }

    @Test
    void asymmetricAndUnsharedChannelsCarrySyncAndAsyncRequests() throws Exception {
        // Each mode gets fresh managers named after the mode, and the mode string serves as the
        // assertion message.
        for (ChannelMode mode : Arrays.asList(ChannelMode.ASYMMETRIC_MULTIPLEX, ChannelMode.UNSHARED_CONNECTION)) {
            ChannelManager server = manager("server-" + mode);
            ChannelManager client = manager("client-" + mode);
            IConnectionEndPoint endPoint = serve(server, mode, ChannelLoopbackTest::answerDoubled);
            IChannel channel = client.getChannel(endPoint);
            assertEquals(mode, channel.getMode());
            assertEquals(8, value(channel.writeRequest(request(channel, 4, RequestType.SYNC))), mode.toString());
            // The async request 6 completes its future with 12.
            IChannelFuture future = channel.getChannelFuture();
            channel.writeRequest(request(channel, 6, RequestType.ASYNC), future);
            assertEquals(12, value(future.get(5, TimeUnit.SECONDS)), mode.toString());
            // the accepting side answers the requests it sends as well
            channel.setRequestListener(ChannelLoopbackTest::answerDoubled);
            // Here the server finds the channel by the channel's id rather than by the client
            // manager's identifier.
            IChannel backReference = server.getChannel(channel.getId());
            // The client listener set above answers 9 with 18.
            assertEquals(18, value(backReference.writeRequest(request(backReference, 9, RequestType.SYNC))), mode.toString());
        }
    }

    @Test
    void asymmetricChannelAddsABlockingConnectionWhenEveryOneIsBusy() throws Exception {
        ChannelManager server = manager("server");
        // Built by hand so the test can read its open connection count, and added to managers so
        // it is closed after the test.
        NIOCommunicationManager clientCommunication = new NIOCommunicationManager(1, 1, 5000, "client");
        ChannelManager client = new ChannelManager(UUID.randomUUID(), clientCommunication);
        managers.add(client);
        client.configureMultiplexScale(1, 1);
        // Counts down once for each request the server gets; the answers wait until it reaches
        // zero.
        CountDownLatch twoRequestsIn = new CountDownLatch(2);
        IConnectionEndPoint endPoint = serve(server, ChannelMode.ASYMMETRIC_MULTIPLEX, (context, buffer) -> {
            // blocking requests are answered once both are in, so both callers are busy together
            new Thread(() -> {
                twoRequestsIn.countDown();
                try {
                    twoRequestsIn.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                answerDoubled(context, buffer);
            }).start();
        });
        // Opening the channel makes two connections at once, as the trailing comment on the next
        // line says.
        IChannel channel = client.getChannel(endPoint);
        assertEquals(2, clientCommunication.getOpenConnectionsCount()); // the blocking root and the non-blocking root

        List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>());
        // The first caller records -1 on failure, so the final list shows that a request failed.
        Thread first = new Thread(() -> {
            try {
                results.add(value(channel.writeRequest(request(channel, 1, RequestType.SYNC))));
            } catch (Exception e) {
                results.add(-1);
            }
        });
        first.start();
        // Waits up to five seconds (500 x 10 ms) until the first request reaches the server, so
        // the second is sent while the first is in progress.
        for (int i = 0; i < 500 && twoRequestsIn.getCount() == 2; i++)
            Thread.sleep(10);
        // Both requests are answered only after both have arrived: 1 gives 2 and 2 gives 4, and
        // sorting removes any difference in arrival order.
        results.add(value(channel.writeRequest(request(channel, 2, RequestType.SYNC))));
        first.join(5000);
        Collections.sort(results);
        assertEquals(Arrays.asList(2, 4), results);
        // One connection more than the two at start shows that the busy channel added a blocking
        // connection for the second caller.
        assertEquals(3, clientCommunication.getOpenConnectionsCount());
    }

    @Test
    void attachingAConnectionToAChannelTheRemoteManagerDoesNotKnowFails() throws Exception {
        ChannelManager server = manager("server");
        ChannelManager other = manager("other");
        ChannelManager client = manager("client");
        // The channel is opened to server, while the connection below goes to the other manager,
        // which has never seen this channel.
        IChannel channel = client.getChannel(serve(server, ChannelMode.SYMMETRIC_MULTIPLEX, ChannelLoopbackTest::answerDoubled));
        NIOCommunicationManager communication = new NIOCommunicationManager(1, 1, 5000, "attach");
        try {
            IConnection connection = communication.createConnection(serve(other, ChannelMode.SYMMETRIC_MULTIPLEX, ChannelLoopbackTest::answerDoubled));
            // Attaching the channel to that connection must fail its handshake; the preemptive
            // ten-second timeout fails the test if the attachment hangs instead.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(HandshakeFailureException.class,
                    () -> client.executeMultiplexConnectionAttachment((AbstractChannel) channel, connection,
                            MultiplexAttachmentType.SCALE_NON_BLOCKING_CONNECTION)));
        } finally {
            // This communication manager belongs to no channel manager, so it is closed here.
            communication.close();
        }
    }

    @Test
    void aListenerSetAfterTheChannelClosedIsToldOfTheClose() throws Exception {
        ChannelManager server = manager("server");
        ChannelManager client = manager("client");
        IChannel channel = client.getChannel(serve(server, ChannelMode.SYMMETRIC_MULTIPLEX, ChannelLoopbackTest::answerDoubled));
        channel.close();
        CountDownLatch closed = new CountDownLatch(1);
        // The latch reaching zero right after the listener is set shows the listener learns of the
        // earlier close during that call.
        channel.setChannelStateListener(closed::countDown);
        assertEquals(0, closed.getCount());
    }

    @Test
    void closingTheRemoteEndFailsPendingRequestsWithClosedChannel() throws Exception {
        ChannelManager server = manager("server");
        ChannelManager client = manager("client");
        // The server's listener never answers, so the async request stays pending until the server
        // closes.
        IConnectionEndPoint endPoint = serve(server, ChannelMode.SYMMETRIC_MULTIPLEX, (context, buffer) -> {
        });
        IChannel channel = client.getChannel(endPoint);
        IChannelFuture future = channel.getChannelFuture();
        channel.writeRequest(request(channel, 1, RequestType.ASYNC), future);
        server.close();

        // The pending future fails with ClosedChannelException as its cause once the server is
        // closed.
        ExecutionException failure = assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS));
        assertInstanceOf(ClosedChannelException.class, failure.getCause());
        assertFalse(channel.isOpen());
        // The closed channel refuses new requests, and the client counts no open channels.
        assertThrows(ClosedChannelException.class, () -> channel.writeRequest(request(channel, 2, RequestType.SYNC)));
        assertEquals(0, client.getNumberOfOpenChannels());
    }

    @Test
    void aFrameWithANegativeLengthClosesOnlyItsConnection() throws Exception {
        ChannelManager server = manager("server");
        ChannelManager client = manager("client");
        // The cast gives the socket address a raw socket can connect to.
        NIOConnectionEndPoint endPoint = (NIOConnectionEndPoint) serve(server, ChannelMode.SYMMETRIC_MULTIPLEX, ChannelLoopbackTest::answerDoubled);
        // A raw socket sends a length header that the method name calls negative and nothing else;
        // the five-second read timeout keeps the test from hanging.
        try (Socket stranger = new Socket()) {
            stranger.connect(endPoint.getInetSocketAddress());
            stranger.setSoTimeout(5000);
            stranger.getOutputStream().write(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
            // End of stream (-1) shows the server closed this connection.
            assertEquals(-1, stranger.getInputStream().read());
        }
        // A proper channel to the same end point still gets answers, so only the bad connection
        // was closed.
        IChannel channel = client.getChannel(endPoint);
        assertEquals(42, value(channel.writeRequest(request(channel, 21, RequestType.SYNC))));
    }

    @Test
    void scalingStrategiesSelectAndScaleByLoadCountAndInterest() throws Exception {
        // A server socket that is never accepted from or read, so anything written to it stays
        // queued.
        try (ServerSocket neverReads = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
            NIOCommunicationManager communication = new NIOCommunicationManager(1, 1, 5000, "strategies-connections");
            NIOConnectionEndPoint endPoint = new NIOConnectionEndPoint((InetSocketAddress) neverReads.getLocalSocketAddress());
            IConnection busy = communication.createConnection(endPoint);
            IConnection idle = communication.createConnection(endPoint);
            try {
                // a buffer the peer never reads stays queued: the connection is loaded
                ICommunicationByteBuffer big = new CommunicationByteBuffer();
                // 32 << 20 is 32 MiB; the position is set to the end so the whole capacity is
                // written and stays queued.
                big.ensureCapacity(32 << 20);
                big.prepareForSerialization();
                busy.prepareBuffer(big);
                big.getByteBuffer().position(32 << 20);
                busy.writeBuffer(big);
                // The queued write gives busy a load factor of 1 while idle stays at 0.
                assertEquals(1, busy.getLoadFactor());
                assertEquals(0, idle.getLoadFactor());

                IConnectionScalingStrategy byLoad = new ConnectionLoadFactorScalingStrategy(new ConnectionLoadFactorSelectionStrategy(1), false, 1);
                // The load strategy picks idle over busy, does not scale up while idle is a
                // candidate, and scales up when no candidate is left.
                assertSame(idle, byLoad.selectConnection(busy, Collections.singletonList(idle)));
                assertFalse(byLoad.shouldScaleUp(busy, Collections.singletonList(idle)));
                assertTrue(byLoad.shouldScaleUp(busy, Collections.<IConnection>emptyList()));

                IConnectionScalingStrategy constant = new ConstantConnectionCountScalingStrategy(new ConnectionLoadFactorSelectionStrategy(1), false, 3);
                // With the count argument 3, the calls give true twice and then false.
                assertTrue(constant.shouldScaleUp(idle, Collections.<IConnection>emptyList()));
                assertTrue(constant.shouldScaleUp(idle, Collections.<IConnection>emptyList()));
                assertFalse(constant.shouldScaleUp(idle, Collections.<IConnection>emptyList()));

                // interest: a connection with as many users as the threshold passes the next one on
                IConnectionScalingStrategy byInterest = new ConnectionInterestScalingStrategy(new ConnectionInterestSelectionStrategy(1), 1);
                List<IConnection> scaled = Collections.singletonList(busy);
                // Trace: the first select keeps idle, which leaves no reason to scale up; the next
                // select passes on to busy, and scaling up is then asked for; releasing busy makes
                // it not asked for again.
                assertSame(idle, byInterest.selectConnection(idle, scaled));
                assertFalse(byInterest.shouldScaleUp(idle, scaled));
                assertSame(busy, byInterest.selectConnection(idle, scaled));
                assertTrue(byInterest.shouldScaleUp(idle, scaled));
                byInterest.doneUsingConnection(busy);
                assertFalse(byInterest.shouldScaleUp(idle, scaled));
            } finally {
                // Closes both raw connections through their communication manager.
                communication.close();
            }
        }
    }
}
