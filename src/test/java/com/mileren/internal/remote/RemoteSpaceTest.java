package com.mileren.internal.remote;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.NotifyModifiers;

import java.net.ServerSocket;
import java.rmi.server.UnicastRemoteObject;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;
import org.openspaces.core.GigaSpace;
import org.openspaces.core.GigaSpaceConfigurer;
import org.openspaces.core.space.UrlSpaceConfigurer;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainerTest.Message;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

import static org.junit.jupiter.api.Assertions.*;

class RemoteSpaceTest {

    /**
     * The second JVM: finds the space by its jini URL, reads the message, takes it in a
     * distributed transaction that it rolls back, and writes its answer.
     */
    public static void main(String[] args) throws Exception {
        PlatformTransactionManager transactionManager = new DistributedJiniTxManagerConfigurer().transactionManager();
        GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("jini://*/*/remoteTest")
                .lookupLocators(args[0]).space()).transactionManager(transactionManager).gigaSpace();
        Message message = gigaSpace.read(new Message("1", null, null));
        TransactionStatus transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
        Message taken = gigaSpace.take(new Message("1", null, null));
        transactionManager.rollback(transaction);
        // the space's events come back to a listener of this JVM
        BlockingQueue<RemoteEvent> events = new LinkedBlockingQueue<RemoteEvent>();
        RemoteEventListener listener = new RemoteEventListener() {
            public void notify(RemoteEvent event) {
                events.add(event);
            }
        };
        ((ISpaceProxy) gigaSpace.getSpace()).notify(new Message("note", null, null), null, Lease.FOREVER,
                new NotifyInfo((RemoteEventListener) UnicastRemoteObject.exportObject(listener, 0), null, NotifyModifiers.NOTIFY_WRITE));
        gigaSpace.write(new Message("other", "new", "not noted"));
        gigaSpace.write(new Message("note", "new", "noted"));
        EntryArrivedRemoteEvent event = (EntryArrivedRemoteEvent) events.poll(10, TimeUnit.SECONDS);
        gigaSpace.write(new Message("answer", "from another JVM", message.getText() + ", taken: " + (taken != null)
                + ", notified: " + (event == null ? null : ((Message) event.getObject()).getText())));
        System.exit(0);
    }

    @Test
    void anotherJvmFindsTheSpaceByItsJiniUrl() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String locator = "localhost:" + port;
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, locator);
        try {
            SystemBoot.start("LUS", new String[]{"-"});
            GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("/./remoteTest").space()).gigaSpace();
            gigaSpace.write(new Message("1", "new", "hello"));

            Process process = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), "-Djava.rmi.server.hostname=localhost",
                    RemoteSpaceTest.class.getName(), locator)).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, process.waitFor(), output);

            assertEquals("hello, taken: true, notified: noted", gigaSpace.read(new Message("answer", null, null)).getText());
            assertNotNull(gigaSpace.read(new Message("1", "new", null)), "the rolled back take left the message");
            ((com.sun.jini.admin.DestroyAdmin) ((Administrable) new LookupLocator("jini://" + locator)
                    .getRegistrar(10000)).getAdmin()).destroy();
        } finally {
            System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
        }
    }
}
