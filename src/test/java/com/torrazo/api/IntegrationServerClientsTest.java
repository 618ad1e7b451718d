/*
 * Starts a lookup service on a free local port and a processing unit whose space is registered
 * with it, then drives that space through the client classes and checks what lands in the space or
 * what they print. The setup sets the locator and space name as system properties in a fixed
 * order: port, lookup service, processing unit, then the client properties. Helpers bring a
 * project up the way the engine does, launch a main in a child JVM with this classpath and capture
 * its merged output, and poll a condition for up to ten seconds. All tests share one space, so
 * each one uses its own project key.
 */
package com.torrazo.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.grid.GridTestSupport;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.metadata.BpMetadata;
import com.torrazo.xpi.server.data.project.metadata.FlowMetadata;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.entities.MonitorEntity;
import com.torrazo.xpi.server.entities.ReqesterEntity;
import com.torrazo.xpi.server.entities.ServerManagerEntity;
import com.torrazo.xpi.server.entities.TriggerEntity;
import com.torrazo.xpi.server.entities.WorkerEntity;
import com.torrazo.xpi.server.example.EngineExample;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility;
import com.torrazo.xpi.server.messages.ExternalRequestType;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.messages.RequesterArgumentType;
import com.torrazo.xpi.server.spacebridge.spaceservices.Space;
import com.torvelio.core.client.SQLQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.openspaces.core.GigaSpace;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

/**
 * The clients of the integration server's processing unit: the entity API that the engine calls
 * (here through {@link EngineExample}), the requester API {@link Mgrequest}, the command-line
 * utility and the mains, each run against a processing unit of this JVM that is registered with
 * a lookup service, the command-line ones from another JVM.
 */
class IntegrationServerClientsTest {

    /**
     * Space name used both for the processing unit's space and for every client connection; tests
     * keep apart by project key, not by space.
     */
    private static final String SPACE = "clientsSpace";
    /**
     * host:port of the lookup service, filled in by the setup and passed to every entity connect
     * call and every child JVM.
     */
    private static String locator;
    private static StandaloneProcessingUnitContainer container;
    private static GigaSpace gigaSpace;

    @BeforeAll
    static void startLookupAndProcessingUnit() throws Exception {
        // Binding port 0 lets the OS pick a free port, and the socket is closed at once so the
        // lookup service can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            locator = "localhost:" + socket.getLocalPort();
        }
        // Set before SystemBoot.start so the locators are in place when the lookup service boots.
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, locator);
        SystemBoot.start("LUS", new String[]{"-"});
        // Set before the container is built and started so the processing unit's space gets the
        // name the clients connect to.
        System.setProperty("space.name", SPACE);
        container = new StandaloneProcessingUnitContainer(null);
        container.start();
        // Handle the tests use to write and read space objects directly, without going through the
        // client classes.
        gigaSpace = container.getApplicationContext().getBean("gigaSpace", GigaSpace.class);
        // Set only after the container is up; Mgrequest below is built without any space or
        // locator arguments.
        System.setProperty("com.torrazo.xpi.SpaceName", SPACE);
        System.setProperty("com.torrazo.xpi.LookupLocators", locator);
    }

    @AfterAll
    static void stopProcessingUnitAndLookup() throws Exception {
        // An empty Object template matches every entry, so the whole space is emptied before the
        // container closes.
        gigaSpace.clear(new Object());
        // The processing unit closes before the lookup service goes; the lookup is reached through
        // its registrar, with a ten-second timeout, and destroyed through its admin.
        container.close();
        ((com.sun.jini.admin.DestroyAdmin) ((Administrable) new LookupLocator("jini://" + locator)
                .getRegistrar(10000)).getAdmin()).destroy();
        // Clears all four properties that the setup set, so later test classes in the same JVM do
        // not inherit them.
        for (String property : Arrays.asList(GSJiniSettings.LOCATORS_PROPERTY, "space.name",
                "com.torrazo.xpi.SpaceName", "com.torrazo.xpi.LookupLocators")) {
            System.clearProperty(property);
        }
    }

    /**
     * Polls every 100 ms and returns false once more than 10 s have passed, rather than failing,
     * so the caller's assertTrue does the reporting.
     */
    static boolean eventually(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }

    /** The engine's start: a server of the project connects and loads it, and it runs. */
    static int runningProject(String project) throws Exception {
        // Order matters: the monitor requests a server, a manager then connects as that server,
        // loads one business process with one flow, and marks the project initialized.
        MonitorEntity monitor = new MonitorEntity();
        monitor.connect(SPACE, "", locator);
        // Only the server id is kept from the result; later entities pass it to act as that
        // server.
        int serverId = monitor.startNewServer(project, "localhost", "projects", true, false, false, 1).getServerId();
        ServerManagerEntity manager = new ServerManagerEntity(SPACE, "", locator, project, "localhost", serverId);
        manager.connect();
        ProjectMetadata metadata = new ProjectMetadata(project, serverId);
        BpMetadata bp = new BpMetadata("", project, 1, "bp");
        bp.addFlow(new FlowMetadata(project, "", 1, 1, "flow", 0, true, true, 0, "A", "A", 0, 0));
        metadata.addBP(bp);
        manager.loadProject(metadata, false);
        manager.updateProjectStateInitialized();
        return serverId;
    }

    /**
     * Uses this JVM's own java binary and classpath, so the child sees the test classes and all
     * dependencies; the args follow the class name.
     */
    static List<String> command(Class<?> main, String... args) {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(Arrays.asList(args));
        return command;
    }

    /** Runs the main in another JVM and gives its output; one that has not ended within a minute is stopped. */
    static String run(Class<?> main, String... args) throws Exception {
        // Output goes to a temp file rather than a pipe, so a child that writes a lot cannot block
        // on a full pipe buffer while this thread waits.
        File output = File.createTempFile("run", ".txt");
        try {
            Process process = new ProcessBuilder(command(main, args)).redirectErrorStream(true).redirectOutput(output).start();
            // A child still alive after 60 s is killed, and whatever it wrote so far is still
            // returned, which gives the failing assertion its output as message.
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
            return new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        } finally {
            // Deleted in finally so the temp file goes even when starting or reading fails.
            output.delete();
        }
    }

    @Test
    void theEngineExampleRunsItsProjectAndTheMonitorReportsIt() throws Exception {
        // Arguments are the space, an empty string, the locator, a project key and the number 2,
        // in the order the example's main takes them.
        String report = run(EngineExample.class, SPACE, "", locator, "ordersX", "2");
        assertTrue(report.contains("runs project ordersX: RUNNING"), report);
        assertTrue(report.contains("Trigger wrote request"), report);
        assertTrue(report.indexOf("<ProjectStatus>RUNNING</ProjectStatus>") >= 0, report);
        // the example loads no licence, so its worker takes no message
        assertTrue(!report.contains("Worker ended request"), report);
    }

    @Test
    void anMgrequestGetsTheReplyWrittenThroughTheEntityApi() throws Exception {
        // The returned server id is what the manager and worker below must use to act as that
        // server.
        int serverId = runningProject("replyP");
        ServerManagerEntity manager = new ServerManagerEntity(SPACE, "", locator, "replyP", "localhost", serverId);
        manager.connect();
        manager.updateServerRunning();
        WorkerEntity worker = new WorkerEntity("replyP", serverId);
        worker.connect();
        // behind the licence check-out: the request is taken as a licensed worker would read it
        Thread replier = new Thread(() -> {
            // Waits up to 10 s for the FlowRequest that the Mgrequest below writes, matching it by
            // project key.
            FlowRequest request = gigaSpace.take(new SQLQuery<FlowRequest>(FlowRequest.class, "projectKey = ?", "replyP"), 10000);
            // The response carries the request's context id, which is what lets the reply reach
            // the waiting requester.
            ExternalResponse response = new ExternalResponse(request.getContextId(), "replyP");
            String answer = "done " + request.getPrgName();
            // The length argument is the answer's length, e.g. 11 for "done lookup".
            response.setResponse(new RequesterArgument((byte) RequesterArgumentType.ALPHA.getValue(), answer.length(), answer));
            worker.writeResponseMessage(response);
        });
        // Started before execute so the taker is already waiting when the request is written.
        replier.start();
        Mgrequest request = new Mgrequest("replyP", "lookup", ExternalRequestType.USER_REQUEST);
        // With the wait flag, execute returns only after the response, so getReturnValue holds the
        // reply.
        request.setflags(Mgrequest.RQ_REQ_FLAG_WAIT);
        assertTrue(request.execute());
        assertEquals("done lookup", request.getReturnValue());
        // join makes sure the replier has written its response before the next test uses the
        // shared space.
        replier.join();
    }

    @Test
    void withNoLicenceLoadedNoWorkerTakesAMessage() throws Exception {
        int serverId = runningProject("nolicP");
        TriggerEntity trigger = new TriggerEntity("nolicP", serverId);
        trigger.connect(1, 1, 1, 1, "flow", 10, 0, 0);
        // The message is written before the feature is changed and the worker is built, so it is
        // already ready when the worker tries to read.
        long messageId = trigger.writeMessage(1, 1, 0, 15, 0, 0L, "", new ArrayList<Variable>(), null);
        // LICENSE_FEATURE is static, so this value stays in effect for the tests that run after
        // this one in the same JVM.
        ServerManagerEntity.LICENSE_FEATURE = "unlicensed";
        WorkerEntity worker = new WorkerEntity("nolicP", serverId);
        worker.connect();
        worker.initWorkerLicenseType();

        // A null read together with a status still READY_FOR_USE shows the message was neither
        // taken nor marked as in process.
        assertNull(worker.readMessage());
        assertEquals(MessageStatus.READY_FOR_USE, gigaSpace.readById(FlowRequest.class, messageId).getMessageStatus());
    }

    @Test
    void aTriggersRequestCarriesItsTriggerId() throws Exception {
        int serverId = runningProject("trigP");
        TriggerEntity trigger = new TriggerEntity("trigP", serverId);
        trigger.connect(1, 1, 1, 1, "flow", 10, 0, 0);
        long messageId = trigger.writeMessage(1, 1, 0, 15, 0, 500L, "", new ArrayList<Variable>(), null);
        // The message is read back by the id that writeMessage returned.
        assertEquals(Long.valueOf(1), gigaSpace.readById(FlowRequest.class, messageId).getTriggerId());
    }

    @Test
    void theMonitorTellsAProjectThatIsNotRunningFromAMissingOne() throws Exception {
        // A bare ProjectData with no state set yields 0, while a key with no ProjectData at all
        // yields -99.
        gigaSpace.write(new ProjectData("loadedP"));
        MonitorEntity monitor = new MonitorEntity();
        monitor.connect(SPACE, "", locator);
        assertEquals(0, monitor.checkProjectIsRunning("loadedP"));
        assertEquals(-99, monitor.checkProjectIsRunning("noSuchP"));
    }

    @Test
    void aRequestBuiltFromApplicationAndProgramRuns() {
        // Built from only project and program, the request still reaches the project check and
        // fails with -99.
        Mgexception refused = assertThrows(Mgexception.class, () -> new Mgrequest("noSuchProject", "p").execute());
        assertEquals(-99, refused.get_code());
    }

    @Test
    void aRequestToAProjectThatIsNotRunningFailsWith99() {
        Mgexception refused = assertThrows(Mgexception.class,
                () -> new Mgrequest("noSuchProject", "p", ExternalRequestType.USER_REQUEST).execute());
        assertEquals(-99, refused.get_code());
        assertTrue(refused.getMessage().contains("noSuchProject"));
        // A code alone gives the fixed text for that code.
        assertEquals("Program name required", new Mgexception(Mgrequest.RQGNRC_ERR_PRGNAME_REQUIRED).getMessage());
    }

    @Test
    void theCommandLineUtilityStartsServersAndStopsTheProject(@TempDir File dir) throws Exception {
        File startXml = new File(dir, "start.xml");
        // One server entry with two instances, so two ServerData entries in START_REQUESTED are
        // expected for cliP.
        Files.write(startXml.toPath(), ("<StartupMessage><Projects><Project Name=\"cliP\" ProjectsDirPath=\"projects\"><Servers>"
                + "<Server host=\"localhost\"><NumberOfInstances>2</NumberOfInstances><NumberOfWorkers>1</NumberOfWorkers>"
                + "<AutoStart load=\"true\"/><Scheduler load=\"false\"/><Triggers load=\"true\"/></Server>"
                + "</Servers></Project></Projects></StartupMessage>").getBytes());
        String started = run(CommandLineUtility.class, "start-servers", "-startup-config-file", startXml.getPath(),
                "-space-name", SPACE, "-locators", locator);
        assertTrue(started.contains("configuration sent to space successfully"), started);
        SQLQuery<ServerData> requested = new SQLQuery<ServerData>(ServerData.class, "projectKey = ? AND status = ?",
                "cliP", ServerData.Status.START_REQUESTED);
        assertEquals(2, gigaSpace.readMultiple(requested).length);

        // Brings cliP up so that stop-project has a loaded project to stop.
        runningProject("cliP");
        String stopped = run(CommandLineUtility.class, "stop-project", "-project", "cliP", "-space-name", SPACE,
                "-locators", locator);
        assertTrue(stopped.contains("project stop command sent to space successfully"), stopped);
        // Either the project is already cleaned away or it is shutting down; both count as the
        // stop having taken effect.
        assertTrue(eventually(() -> {
            ProjectData project = gigaSpace.readById(ProjectData.class, "cliP");
            return project == null || project.getProjectState() == ProjectState.SHUTDOWN_IN_PROGRESS;
        }));
    }

    @Test
    void theCommandLineUtilityDeploysAndUndeploysAProcessingUnit(@TempDir File dir) throws Exception {
        // A grid manager and a grid container are booted in this JVM for the deploy and destroyed
        // in finally, even when an assertion fails.
        Object gsm = SystemBoot.start("GSM", new String[]{"-"});
        Object gsc = SystemBoot.start("GSC", new String[]{"-"});
        try {
            File jar = new File(dir, "hello-pu.jar");
            // A minimal processing-unit jar whose only entry is a Spring pu.xml declaring one
            // bean; undeploy then names it hello-pu, the jar name without .jar.
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
                out.putNextEntry(new JarEntry("META-INF/spring/pu.xml"));
                out.write(GridTestSupport.puXml("<bean id=\"hello\" class=\"java.lang.StringBuilder\"/>").getBytes());
            }
            String deployed = run(CommandLineUtility.class, "deploy", "-jar-path", jar.getPath(), "-locators", locator, "-timeout", "30");
            assertTrue(deployed.contains("deployed successfully"), deployed);
            String undeployed = run(CommandLineUtility.class, "undeploy", "-pu-name", "hello-pu", "-locators", locator);
            assertTrue(undeployed.contains("undeployed successfully"), undeployed);
        } finally {
            ((ServiceBeanAdapter) gsm).destroy();
            ((ServiceBeanAdapter) gsc).destroy();
        }
    }

    @Test
    void theCommandLineUtilityReportsWrongParameters() throws Exception {
        // A missing -project parameter and a config file that does not exist must each be reported
        // in the output.
        assertTrue(run(CommandLineUtility.class, "stop-project", "-space-name", SPACE, "-locators", locator)
                .contains("parameter project missing"));
        assertTrue(run(CommandLineUtility.class, "start-servers", "-startup-config-file", "no-such.xml", "-space-name",
                SPACE, "-locators", locator).contains("startup-config-file no-such.xml not exist."));
    }

    @Test
    void theCommandLineUtilityExitsWithAnErrorWhenItsCommandFails() throws Exception {
        // Output is discarded because only the exit status matters here: 1 when the -project
        // parameter is missing.
        Process process = new ProcessBuilder(command(CommandLineUtility.class, "stop-project", "-space-name", SPACE,
                "-locators", locator)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // waitFor must succeed within 60 s; exitValue would throw for a process that is still
        // alive.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(1, process.exitValue());
    }

    @Test
    void theMainsConnectToTheNamedSpace() throws Exception {
        runningProject("mainP");
        // Each main takes the space, an empty string and the locator, plus a project for the
        // requester, and is judged by a line it prints.
        assertTrue(run(ReqesterEntity.class, SPACE, "", locator, "mainP").contains("Exist?true"));
        assertTrue(run(Space.class, SPACE, "", locator).contains("Connected to space " + SPACE));
    }
}
