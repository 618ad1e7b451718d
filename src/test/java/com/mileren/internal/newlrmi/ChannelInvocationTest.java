/*
 * Exports a CalculatorImpl through GenericExporter on a CHANNEL adapter bound to a free port of
 * 127.0.0.1. It serializes the proxy, Base64-encodes it and passes it as the argument of this
 * class's main in a child JVM. The child calls a sync, an async, a one-way and a throwing method
 * and prints what came back. The parent checks the exit code, that output and the recorded one-way
 * value, and that a proxy copy fails after unexport. The server-side adapter is shut down in
 * finally.
 */
package com.mileren.internal.newlrmi;

import com.mileren.internal.newlrmi.invocation.ChannelProtocolAdapterConfiguration;
import com.mileren.lrmi.AsyncRemoteCall;
import com.mileren.lrmi.GenericExporter;
import com.mileren.lrmi.LRMIRuntime;
import com.mileren.lrmi.OneWayRemoteCall;
import com.mileren.lrmi.ProtocolAdapter;
import com.mileren.lrmi.nio.async.FutureContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** An object exported through the CHANNEL protocol adapter on a port of 127.0.0.1, called through its proxy from another JVM. */
class ChannelInvocationTest {

    /**
     * The annotations choose how a call is made: multiply is asynchronous, record is one-way, and
     * open throws a checked exception.
     */
    public interface Calculator {
        int add(int a, int b) throws RemoteException;

        @AsyncRemoteCall
        Integer multiply(int a, int b) throws RemoteException;

        @OneWayRemoteCall
        void record(String value) throws RemoteException;

        void open(String file) throws IOException;
    }

    public static class CalculatorImpl implements Calculator {
        /**
         * A queue lets the parent wait up to five seconds for the one-way value, since the child
         * gets nothing back from that call.
         */
        final BlockingQueue<String> recorded = new LinkedBlockingQueue<String>();

        public int add(int a, int b) {
            return a + b;
        }

        public Integer multiply(int a, int b) {
            return a * b;
        }

        public void record(String value) {
            recorded.add(value);
        }

        public void open(String file) throws IOException {
            throw new FileNotFoundException(file);
        }
    }

    /** The second JVM: calls the exported proxy of its argument and prints what came back. */
    public static void main(String[] args) {
        try {
            // Rebuilds the proxy from the Base64 bytes the parent passed as the only argument.
            Calculator remote = (Calculator) new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(args[0]))).readObject();
            int sum = remote.add(2, 3);
            // The async call returns null at once; its result is reached through FutureContext
            // below.
            assertNull(remote.multiply(6, 7));
            // Waits up to five seconds for the async result, 6 * 7 = 42.
            Object product = FutureContext.getFutureResult().get(5, TimeUnit.SECONDS);
            remote.record("one-way");
            // The FileNotFoundException thrown by the implementation must arrive with its type and
            // message intact.
            FileNotFoundException failure = assertThrows(FileNotFoundException.class, () -> remote.open("missing.txt"));
            // Prints "5 42 missing.txt", which the parent matches with endsWith, since other
            // output can come first.
            System.out.print(sum + " " + product + " " + failure.getMessage());
            System.exit(0);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    @Test
    void anotherJvmCallsSyncAsyncOneWayAndFailingMethodsOfAnExportedProxy() throws Exception {
        int port;
        // Port 0 asks the system for a free port, and the socket is closed so the adapter can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ChannelProtocolAdapterConfiguration config = new ChannelProtocolAdapterConfiguration("127.0.0.1", port);
        CalculatorImpl calculator = new CalculatorImpl();
        GenericExporter exporter = new GenericExporter(config);
        // The returned proxy object is what gets serialized for the child and unexported later.
        Object exported = exporter.export(calculator);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(exported);
        }
        try {
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    ChannelInvocationTest.class.getName(), Base64.getEncoder().encodeToString(bytes.toByteArray())).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The merged output becomes the message when the exit code is not 0.
            assertEquals(0, process.waitFor(), output);
            assertTrue(output.endsWith("5 42 missing.txt"), output);
            assertEquals("one-way", calculator.recorded.poll(5, TimeUnit.SECONDS));

            // a copy in this JVM finds no object once it is unexported
            Calculator copy = (Calculator) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            exporter.unexport(exported);
            assertThrows(RemoteException.class, () -> copy.add(1, 1));
        } finally {
            // Shuts down the server-side adapter for this configuration, even when an assertion
            // failed.
            LRMIRuntime.getRuntime().getProtocolAdapter(config, ProtocolAdapter.Side.SERVER).shutdown();
        }
    }
}
