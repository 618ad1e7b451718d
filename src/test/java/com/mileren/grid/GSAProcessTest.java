/*
 * Tests of the agent service. The first copies the lus, gsm and gsc configurations from classpath
 * resources into a temporary folder, with initial-instances=script changed to vm, and starts an
 * agent that runs one of each. It then kills the container's process and waits for the agent to
 * report a different live process id. The second runs the boot class in a child JVM with the help
 * flag and checks the usage text and exit code. The third checks that type names without a count
 * or without a configuration are refused, and that admin API arguments replace a type's configured
 * ones.
 */
package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.grid.gsa.AgentProcessDetails;
import com.mileren.grid.gsa.GSA;
import com.mileren.grid.gsa.GSAImpl;
import com.mileren.grid.gsa.GSProcessOptions;
import com.mileren.grid.gsc.GSC;
import com.mileren.grid.gsm.GSM;
import com.mileren.start.GSJiniSettings;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.openspaces.admin.gsa.GridServiceAgent;
import org.openspaces.admin.gsa.GridServiceOptions;
import org.junit.jupiter.api.io.TempDir;

class GSAProcessTest {

    /**
     * The agent starts a lookup service, a manager and a container, each in its own JVM, and
     * starts the container again when it is killed.
     */
    @Test
    void startsServiceProcessesAndRestartsAKilledOne(@TempDir File configDir) throws Exception {
        for (String type : new String[]{"lus", "gsm", "gsc"}) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config/gsa/" + type + ".properties")) {
                // A missing resource would leave in null; the replacement runs on the whole text,
                // so every occurrence is changed.
                String props = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("initial-instances=script", "initial-instances=vm");
                Files.write(new File(configDir, type + ".properties").toPath(), props.getBytes(StandardCharsets.UTF_8));
            }
        }
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed so the lookup service
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, "localhost:" + port);
        // Both properties are set before the agent is built; the folder path is given with a
        // trailing separator.
        System.setProperty("com.mileren.grid.gsa.config-directory", configDir.getPath() + File.separator);
        // A count of 1 each for the global lus and gsm and for gsc, and both monitor intervals set
        // to 1.
        GSAImpl agent = new GSAImpl(new String[]{"-", "gsa.global.lus=\"1\"", "gsa.global.gsm=\"1\"", "gsa.gsc=\"1\"",
                "gsa.initialGlobalMonitorInterval=\"1\"", "gsa.globalMonitorInterval=\"1\""}, null);
        try {
            ServiceRegistrar registrar = null;
            // Up to 100 tries, each waiting up to 1000 ms for the registrar; an IOException means
            // the lookup service is not up yet, so it sleeps 200 ms and tries again.
            for (int i = 0; i < 100 && registrar == null; i++) {
                try {
                    registrar = new LookupLocator("jini://localhost:" + port).getRegistrar(1000);
                } catch (java.io.IOException e) {
                    Thread.sleep(200);
                }
            }
            // Looked up only to wait until the manager has registered.
            GridTestSupport.find(registrar, GSM.class);
            GSC gsc = GridTestSupport.find(registrar, GSC.class);
            GSA gsa = GridTestSupport.find(registrar, GSA.class);
            // Three processes: one lookup service, one manager, one container.
            assertEquals(3, gsa.getDetails().getProcessDetails().length);
            // The container reports the agent id and the agent service id of the agent that
            // started it.
            assertEquals(gscProcess(gsa).getAgentId(), gsc.getAgentId());
            assertEquals(gsa.getDetails().getServiceID().toString(), gsc.getGSAServiceID());

            long gscPid = gscProcess(gsa).getProcessId();
            // of returns an Optional, and get throws if no live process has that id.
            ProcessHandle killed = ProcessHandle.of(gscPid).get();
            killed.destroyForcibly();
            // Waits until the OS reports the exit, so the agent's next check sees a dead process.
            killed.onExit().get();
            // The check rejects the old id and also -1, so it passes only once a different process
            // id is reported.
            GridTestSupport.await(() -> gscProcess(gsa).getProcessId() != gscPid && gscProcess(gsa).getProcessId() != -1);
            assertNotEquals(gscPid, gscProcess(gsa).getProcessId());
            assertTrue(ProcessHandle.of(gscProcess(gsa).getProcessId()).get().isAlive());
        } finally {
            // Also run if the test fails, and the properties are cleared so later tests in this
            // JVM don't inherit them.
            agent.destroy(true);
            System.clearProperty("com.mileren.grid.gsa.config-directory");
            System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
        }
    }

    /**
     * Fetches fresh details on every call, so repeated calls see a restarted process; the first
     * gsc entry is returned, and none at all throws.
     */
    private static AgentProcessDetails gscProcess(GSA gsa) throws Exception {
        for (AgentProcessDetails details : gsa.getDetails().getProcessDetails()) {
            if (details.getServiceType().equals("gsc")) {
                return details;
            }
        }
        throw new IllegalStateException("No gsc process");
    }

    @Test
    void helpPrintsUsageAndExits() throws Exception {
        // Output is merged and read to the end before waitFor, so the child can't block on a full
        // pipe.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "com.mileren.start.SystemBoot", "services=GSA", "gsa.help").redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        assertTrue(output.contains("Usage: gs-agent [gsa.{name} {count}] [gsa.global.{name} {count}]"), output);
    }

    @Test
    void refusesServiceTypesWithoutConfigurationOrCount() throws Exception {
        // A type given without a count is refused when the agent is built.
        assertThrows(IllegalArgumentException.class, () -> new GSAImpl(new String[]{"-", "gsa.gsc"}, null));
        // Counts of zero are accepted and start no process.
        GSAImpl agent = new GSAImpl(new String[]{"-", "gsa.gsc=\"0\"", "gsa.global.gsm=\"0\"", "gsa.global.lus=\"0\""}, null);
        try {
            assertEquals(0, agent.getDetails().getProcessDetails().length);
            // Refused both for a type with no configuration and for a name holding a relative
            // path.
            assertThrows(IllegalArgumentException.class, () -> agent.startProcess(new GSProcessOptions("nosuch")));
            assertThrows(IllegalArgumentException.class, () -> agent.startProcess(new GSProcessOptions("../gsm")));
            // the admin API's arguments, in place of those of the type's configuration
            new GridServiceAgent(agent).startGridService(new GridServiceOptions("gsc").useScript().overrideArguments().argument("-version"));
            // With no other processes, index 0 is the one just started; its command is the JVM
            // binary followed by only the overriding argument.
            assertEquals(List.of(System.getProperty("java.home") + "/bin/java", "-version"), List.of(agent.getDetails().getProcessDetails()[0].getCommand()));
        } finally {
            agent.destroy(true);
        }
    }
}
