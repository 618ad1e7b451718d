package com.mileren.internal.newlrmi;

import com.mileren.internal.newlrmi.invocation.ChannelProtocolAdapter;
import com.mileren.internal.newlrmi.invocation.ChannelProtocolAdapterConfiguration;
import com.mileren.lrmi.AsyncRemoteCall;
import com.mileren.lrmi.GenericExporter;
import com.mileren.lrmi.LRMIRuntime;
import com.mileren.lrmi.OneWayRemoteCall;
import com.mileren.lrmi.ProtocolAdapter;
import com.mileren.lrmi.nio.async.FutureContext;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** An object exported through the CHANNEL protocol adapter, called by a client adapter's proxy over 127.0.0.1. */
class ChannelInvocationTest {

    public interface Calculator {
        int add(int a, int b) throws RemoteException;

        @AsyncRemoteCall
        Integer multiply(int a, int b) throws RemoteException;

        @OneWayRemoteCall
        void record(String value) throws RemoteException;

        void open(String file) throws IOException;
    }

    public static class CalculatorImpl implements Calculator {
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

    @Test
    void exportedObjectAnswersSyncAsyncOneWayAndFailingCallsOfARemoteProxy() throws Exception {
        ChannelProtocolAdapterConfiguration config = new ChannelProtocolAdapterConfiguration("127.0.0.1", 0);
        CalculatorImpl calculator = new CalculatorImpl();
        GenericExporter exporter = new GenericExporter(config);
        Object exported = exporter.export(calculator);
        String url = ((GenericExporter.ExportedObjectHandler) Proxy.getInvocationHandler(exported)).getConnectionURL();

        ChannelProtocolAdapter client = new ChannelProtocolAdapter();
        client.init(config, ProtocolAdapter.Side.CLIENT);
        try {
            Calculator remote = (Calculator) Proxy.newProxyInstance(Calculator.class.getClassLoader(),
                    new Class<?>[]{Calculator.class}, client.getClientInvocationHandler(url, config));
            assertEquals(5, remote.add(2, 3));
            assertEquals(1, client.getChannelManager().getNumberOfOpenChannels());

            assertNull(remote.multiply(6, 7));
            assertEquals(42, FutureContext.getFutureResult().get(5, TimeUnit.SECONDS));

            remote.record("one-way");
            assertEquals("one-way", calculator.recorded.poll(5, TimeUnit.SECONDS));

            FileNotFoundException failure = assertThrows(FileNotFoundException.class, () -> remote.open("missing.txt"));
            assertEquals("missing.txt", failure.getMessage());

            exporter.unexport(exported);
            assertThrows(RemoteException.class, () -> remote.add(1, 1));
        } finally {
            client.shutdown();
            LRMIRuntime.getRuntime().getProtocolAdapter(config, ProtocolAdapter.Side.SERVER).shutdown();
        }
    }
}
