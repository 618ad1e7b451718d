/*
 * These tests start a Jini lookup service and use a space across two JVMs. In the second test, the
 * test JVM hosts an embedded space and writes a message to it. It then runs this class's main in a
 * child JVM, which finds the space through the locator, reads, takes and notifies, and writes back
 * an answer entry that the parent checks. In the first test, the child JVM hosts the space from
 * the datagrid template without the test classes, and the test JVM writes and queries Item entries
 * only it can load. Both tests stop the lookup service in finally.
 */
package com.mileren.internal.remote;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.document.SpaceDocument;
import com.mileren.events.NotifyInfo;
import com.mileren.grid.GridTestSupport;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.start.GSJiniSettings;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.core.client.SQLQuery;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.openspaces.core.GigaSpace;
import org.openspaces.core.GigaSpaceConfigurer;
import org.openspaces.core.space.UrlSpaceConfigurer;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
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
        // The manager is attached to the GigaSpace below, so the take that follows runs inside the
        // transaction opened just before it.
        PlatformTransactionManager transactionManager = new DistributedJiniTxManagerConfigurer().transactionManager();
        // args[0] is the locator the parent passes as the child's only argument.
        GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("jini://*/*/remoteTest")
                .lookupLocators(args[0]).space()).transactionManager(transactionManager).gigaSpace();
        // The read happens before the take so that the text, "hello" in the test, is at hand for
        // the answer.
        Message message = gigaSpace.read(new Message("1", null, null));
        TransactionStatus transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
        Message taken = gigaSpace.take(new Message("1", null, null));
        // Rolling back puts the taken message back in the space, but taken stays non-null here, so
        // the answer still says "taken: true".
        transactionManager.rollback(transaction);
        // the space's events come back to a listener of this JVM
        BlockingQueue<RemoteEvent> events = new LinkedBlockingQueue<RemoteEvent>();
        // The listener only queues events, and the main thread waits on that queue.
        RemoteEventListener listener = new RemoteEventListener() {
            public void notify(RemoteEvent event) {
                events.add(event);
            }
        };
        ((ISpaceProxy) gigaSpace.getSpace()).notify(new Message("note", null, null), null, Lease.FOREVER,
                new NotifyInfo((RemoteEventListener) UnicastRemoteObject.exportObject(listener, 0), null, NotifyModifiers.NOTIFY_WRITE));
        // The id "other" does not match the "note" template, so only the next write should notify.
        // If it did notify, poll would return it first and the answer would read "notified: not
        // noted".
        gigaSpace.write(new Message("other", "new", "not noted"));
        gigaSpace.write(new Message("note", "new", "noted"));
        // This waits up to ten seconds; on a timeout event is null and the answer ends "notified:
        // null".
        EntryArrivedRemoteEvent event = (EntryArrivedRemoteEvent) events.poll(10, TimeUnit.SECONDS);
        // With the test's data, the text becomes "hello, taken: true, notified: noted", which the
        // parent asserts.
        gigaSpace.write(new Message("answer", "from another JVM", message.getText() + ", taken: " + (taken != null)
                + ", notified: " + (event == null ? null : ((Message) event.getObject()).getText())));
        // The exported listener would otherwise keep this JVM alive, and the parent asserts exit
        // status 0.
        System.exit(0);
    }

    /** An entry class that only this JVM holds: the space's JVM runs without the test classes. */
    public static class Item {
        private String id;
        private String name;
        private int count;

        /**
         * The public no-argument constructor builds the empty templates the test uses, such as new
         * Item() for count.
         */
        public Item() {
        }

        Item(String id, String name, int count) {
            this.id = id;
            this.name = name;
            this.count = count;
        }

        @SpaceId
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    @Test
    void entriesOfAClassOnlyTheClientHoldsReadBackWhole() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        String locator = System.getProperty(GSJiniSettings.LOCATORS_PROPERTY);
        // Dropping class path entries that end in test-classes leaves the child without Item and
        // the other test classes.
        String classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !entry.endsWith("test-classes")).collect(Collectors.joining(File.pathSeparator));
        // The child's output goes to a temp file so the loop can watch for " started" and show the
        // log when an assertion fails.
        Path log = Files.createTempFile("datagrid", ".log");
        Process space = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                "-Djava.rmi.server.hostname=localhost", "-D" + GSJiniSettings.LOCATORS_PROPERTY + "=" + locator,
                "-DdataGridName=foreignItems", StandaloneProcessingUnitContainer.class.getName(),
                "-path", "src/main/home/deploy/templates/datagrid")).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        try {
            // This polls at most 600 times at 100 ms, about a minute; if the child dies, the
            // assertion fails with its log.
            for (int i = 0; i < 600 && !Files.readString(log).contains(" started"); i++) {
                assertTrue(space.isAlive(), Files.readString(log));
                Thread.sleep(100);
            }
            // The name foreignItems matches the dataGridName given to the child.
            GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("jini://*/*/foreignItems")
                    .lookupLocators(locator).space()).gigaSpace();
            for (int i = 1; i <= 3; i++) {
                gigaSpace.write(new Item("i" + i, "item " + i, i));
            }

            assertEquals(3, gigaSpace.count(new Item()));
            // The template sets only name, so "item 2" matches the entry written with count 2.
            assertEquals(2, gigaSpace.read(new Item(null, "item 2", 0)).getCount());
            // Counts 1, 2 and 3 were written, so "count > ?" with 1 matches two.
            assertEquals(2, gigaSpace.readMultiple(new SQLQuery<Item>(Item.class, "count > ?", 1)).length);
            assertEquals("item 3", gigaSpace.readById(Item.class, "i3").getName());
            Item[] all = gigaSpace.readMultiple(new Item());
            assertEquals(3, all.length);
            assertEquals("i1", all[0].getId());
            // by type name: objects where this JVM has the class, else documents
            assertEquals(2, gigaSpace.readMultiple(new SQLQuery<Item>(Item.class.getName(), "count > 1")).length);
            // No class exists for "own.Item", so it lives only as a document; weight 5 passes the
            // "weight > 2" take below.
            gigaSpace.write(new SpaceDocument("own.Item").setProperty("id", "o1").setProperty("weight", 5));
            SpaceDocument[] documents = gigaSpace.takeMultiple(new SQLQuery<SpaceDocument>("own.Item", "weight > 2"), 10);
            assertEquals("o1", documents[0].getProperty("id"));
        } finally {
            // The child is destroyed before the lookup it registered with is stopped.
            space.destroy();
            GridTestSupport.stopLookup(registrar);
        }
    }

    @Test
    void anotherJvmFindsTheSpaceByItsJiniUrl() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        String locator = System.getProperty(GSJiniSettings.LOCATORS_PROPERTY);
        try {
            // The space is embedded in this JVM, and the child reaches it through the lookup
            // started above.
            GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("/./remoteTest").space()).gigaSpace();
            gigaSpace.write(new Message("1", "new", "hello"));

            // The full class path lets the child load RemoteSpaceTest and Message and run main
            // with the locator.
            Process process = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), "-Djava.rmi.server.hostname=localhost",
                    RemoteSpaceTest.class.getName(), locator)).redirectErrorStream(true).start();
            // Reading all output before waitFor keeps the child from blocking on a full pipe; the
            // output becomes the failure message.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, process.waitFor(), output);

            assertEquals("hello, taken: true, notified: noted", gigaSpace.read(new Message("answer", null, null)).getText());
            // The template with id "1" and state "new" finds the message only because the child's
            // take was rolled back.
            assertNotNull(gigaSpace.read(new Message("1", "new", null)), "the rolled back take left the message");
        } finally {
            GridTestSupport.stopLookup(registrar);
        }
    }
}
