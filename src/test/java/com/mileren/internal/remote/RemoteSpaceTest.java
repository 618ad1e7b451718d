package com.mileren.internal.remote;

import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;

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
    public static void main(String[] args) {
        PlatformTransactionManager transactionManager = new DistributedJiniTxManagerConfigurer().transactionManager();
        GigaSpace gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("jini://*/*/remoteTest")
                .lookupLocators(args[0]).space()).transactionManager(transactionManager).gigaSpace();
        Message message = gigaSpace.read(new Message("1", null, null));
        TransactionStatus transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
        Message taken = gigaSpace.take(new Message("1", null, null));
        transactionManager.rollback(transaction);
        gigaSpace.write(new Message("answer", "from another JVM", message.getText() + ", taken: " + (taken != null)));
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

            assertEquals("hello, taken: true", gigaSpace.read(new Message("answer", null, null)).getText());
            assertNotNull(gigaSpace.read(new Message("1", "new", null)), "the rolled back take left the message");
            ((com.sun.jini.admin.DestroyAdmin) ((Administrable) new LookupLocator("jini://" + locator)
                    .getRegistrar(10000)).getAdmin()).destroy();
        } finally {
            System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
        }
    }
}
