/*
 * Starts the processing unit in this JVM with an embedded space, then checks each background job
 * by writing the objects a client or server would write and polling until the job's result shows
 * up. Helpers write a running project with its counters and a server entry, build flow messages,
 * and read commands addressed to a server. eventually polls every 100 ms up to a limit the caller
 * gives, chosen to cover the job's schedule. All tests share the space and the counter set up once
 * at start, so each one uses its own project key and ids.
 */
package com.torrazo.xpi.server.pu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.LockType;
import com.torrazo.xpi.server.data.ProjectCounters;
import com.torrazo.xpi.server.data.RecoveryData;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.BpData;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.project.metadata.BpMetadata;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalRequestType;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.InvokeComponentType;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.messages.TimeoutKillLimitationCommand;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopFsId;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopServer;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;
import com.torrazo.xpi.server.spacebridge.spaceservices.LockServices;
import com.torrazo.xpi.server.spacebridge.spaceservices.ProjectServices.StartProjectResult;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;
import com.torvelio.core.client.SQLQuery;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openspaces.core.GigaSpace;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * The integration server's processing unit (META-INF/spring/pu.xml) run in this JVM on an
 * embedded space: each job is shown by writing its input, as a client does, and waiting for the
 * polling or scheduled bean's result.
 */
class IntegrationServerPuTest {

    private static StandaloneProcessingUnitContainer container;
    /**
     * Direct space handle the tests write their inputs through and read the results from.
     */
    private static GigaSpace gigaSpace;

    @BeforeAll
    static void startProcessingUnit() throws Exception {
        // Set before the container starts so its space gets this name; cleared again after all
        // tests.
        System.setProperty("space.name", "puTestSpace");
        container = new StandaloneProcessingUnitContainer(null);
        container.start();
        gigaSpace = container.getApplicationContext().getBean("gigaSpace", GigaSpace.class);
        // Called once, after the container is running and before any test.
        new SpaceServices().initCounter();
    }

    @AfterAll
    static void stopProcessingUnit() {
        // An empty Object template matches every entry, so the whole space is emptied before the
        // container closes.
        gigaSpace.clear(new Object());
        container.close();
        System.clearProperty("space.name");
    }

    /**
     * Checks the condition every 100 ms and returns false once past millis, leaving the assertion
     * to the caller.
     */
    static boolean eventually(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }

    /**
     * Writes the project as RUNNING together with its ProjectCounters; the cleaner test reads its
     * served count from those counters.
     */
    static void runningProject(String projectKey) {
        ProjectData project = new ProjectData(projectKey);
        project.setProjectState(ProjectState.RUNNING);
        gigaSpace.write(project);
        gigaSpace.write(new ProjectCounters(projectKey));
    }

    /**
     * The grid-agent id is set equal to the server id, and the tests then look for commands
     * addressed to that id.
     */
    static ServerData server(String projectKey, int serverId, ServerData.Status status) {
        ServerData server = new ServerData(projectKey);
        server.setServerId(serverId);
        server.setServerName("localhost");
        server.setGsaID(serverId);
        server.setStatus(status);
        gigaSpace.write(server);
        return server;
    }

    /**
     * Reads, without taking, a command of the given type addressed to the server, or null if none;
     * the parameters bind in order, targetServerId then commandType.
     */
    static ServerCommand command(int serverId, String type) {
        SQLQuery<ServerCommand> query = new SQLQuery<ServerCommand>(ServerCommand.class, "targetServerId = ? AND commandType = ?");
        return gigaSpace.read(query.setParameters(serverId, type));
    }

    /**
     * Builds the message without writing it, so a test can set more fields first.
     */
    static FlowRequest message(String projectKey, long messageId, MessageStatus status) throws Exception {
        FlowRequest request = new FlowRequest();
        request.setMessageId(messageId);
        request.setProjectKey(projectKey);
        request.setMessageStatus(status);
        return request;
    }

    @Test
    void globalSettingsAreWrittenAtStartAndSpaceServicesUseTheProxy() {
        // The entry with id 1 exists right after start; the values checked are 60 s for cleaning
        // done messages and 3 retries on failure.
        GlobalSettings settings = gigaSpace.readById(GlobalSettings.class, 1);
        assertNotNull(settings);
        assertEquals(60, settings.getCleaningDoneMessagesDelaySec());
        assertEquals(3, new SpaceServices().getGlobalSettings().getMaxRetryOnFailure());
    }

    @Test
    void cleanersTakeFinishedMessagesAndCountServedOnes() throws Exception {
        runningProject("cleanP");
        // Two minutes back, older than the 60 s done-message delay checked above.
        Date old = new Date(System.currentTimeMillis() - 120_000);
        // 101 and 102 are old DONE messages, 103 is DONE but recent, 104 ABORTED and 105 FAILED
        // carry no date, and 106 is still READY_FOR_USE but past its timeout.
        FlowRequest served = message("cleanP", 101, MessageStatus.DONE);
        served.setInvokeComponentType(InvokeComponentType.TriggerSync.getInvokeType());
        served.setLastUpdated(old);
        FlowRequest internal = message("cleanP", 102, MessageStatus.DONE);
        internal.setInvokeComponentType(InvokeComponentType.CallFlow.getInvokeType());
        internal.setLastUpdated(old);
        FlowRequest recent = message("cleanP", 103, MessageStatus.DONE);
        recent.setInvokeComponentType(InvokeComponentType.TriggerSync.getInvokeType());
        gigaSpace.write(served);
        gigaSpace.write(internal);
        gigaSpace.write(recent);
        gigaSpace.write(message("cleanP", 104, MessageStatus.ABORTED));
        gigaSpace.write(message("cleanP", 105, MessageStatus.FAILED));
        FlowRequest expired = message("cleanP", 106, MessageStatus.READY_FOR_USE);
        expired.setMessageTimeout(old);
        gigaSpace.write(expired);
        ExternalResponse oldResponse = new ExternalResponse();
        oldResponse.setContextId("ctx-old");
        oldResponse.setCreatedTimestamp(old);
        gigaSpace.write(oldResponse);

        // 101, 102, 104 and 105 must go within 5 s; 103 is too recent, and 106 waits for the
        // slower expiry job.
        for (long id = 101; id <= 106; id++) {
            // An effectively final copy of the loop variable for the lambda.
            final long messageId = id;
            if (id != 103 && id != 106) {
                assertTrue(eventually(() -> gigaSpace.readById(FlowRequest.class, messageId) == null, 5000), "message " + id);
            }
        }
        // The recent DONE message is still younger than the delay, so it stays.
        assertNotNull(gigaSpace.readById(FlowRequest.class, 103L));
        // the expired-message cleaner runs every 10 seconds
        assertTrue(eventually(() -> gigaSpace.readById(FlowRequest.class, 106L) == null
                && gigaSpace.readById(ExternalResponse.class, "ctx-old") == null, 12000));
        // the cleaner counts a message after taking it, and a plain read misses the counters while a transaction holds them
        assertTrue(eventually(() -> {
            // Only 101 counts as served: 102 is also DONE and old, but its invoke type is CallFlow
            // instead of TriggerSync.
            ProjectCounters counters = gigaSpace.readById(ProjectCounters.class, "cleanP");
            return counters != null && counters.getMessagesServed() == 1;
        }, 3000));
    }

    @Test
    void aSecondLockOfTheSameProjectAndNameIsRefused() {
        SpaceServices services = new SpaceServices("lockP");
        // The second argument decides the owner: 11 again gives the same-fsid answer, 12 gives the
        // another-fsid one whatever the third argument is; otherP keeps its own orders lock, and
        // after unLock lockP's lock can be taken by 12.
        assertEquals(LockServices.LOCK_RET_OK, services.Lock("orders", 11L, 1, LockType.WORKER, true));
        assertEquals(LockServices.LOCK_RET_ALLREADY_LOCKED_BY_SAME_FSID, services.Lock("orders", 11L, 2, LockType.WORKER, true));
        assertEquals(LockServices.LOCK_RET_ALLREADY_LOCKED_BY_ANOTHER_FSID, services.Lock("orders", 12L, 2, LockType.WORKER, true));
        assertEquals(LockServices.LOCK_RET_OK, new SpaceServices("otherP").Lock("orders", 12L, 2, LockType.WORKER, true));
        assertEquals(LockServices.UNLOCK_RET_OK, services.unLock("orders"));
        assertEquals(LockServices.LOCK_RET_OK, services.Lock("orders", 12L, 2, LockType.WORKER, true));
    }

    @Test
    void anOverdueTriggerIsMarkedCrashedAndRestartedOnItsServer() throws Exception {
        SpaceServices services = new SpaceServices("trgP");
        // The trigger's lock, named file, is held under 30 and must be gone once the restart is
        // issued.
        assertEquals(LockServices.LOCK_RET_OK, services.Lock("file", 30L, 501, LockType.TRIGGER, false));
        // The 7 is the server that must receive the restart command.
        TriggerData trigger = new TriggerData("trgP", 501L, "trgP", 7, 1L, 2L, 3L, "t", 10, 1, 1);
        // Five minutes since both the last alive signal and the last write, so the trigger counts
        // as overdue.
        Date lastSeen = new Date(System.currentTimeMillis() - 300_000);
        trigger.setLastIsAlive(lastSeen);
        trigger.setLastWriteMessage(lastSeen);
        gigaSpace.write(trigger);

        // Up to 12 s for the scheduled check to write a restart command for server 7.
        assertTrue(eventually(() -> command(7, ServerCommand.COMMAND_TYPE_RESTART_TRIGGER) != null, 12000));
        // The crashed trigger's entry is already removed once the command is there.
        assertNull(gigaSpace.readById(TriggerData.class, 501L));
        assertTrue(eventually(() -> services.getLockObject("trgP", "file") == null, 3000));
    }

    @Test
    void aDeadWorkersMessageIsRestartedByItsFlowsPolicy() throws Exception {
        runningProject("wrkP");
        FlowData flow = new FlowData();
        // The unique id joins project, bp id and flow id, matching the bpId 1 and flowId 2 set on
        // message 301.
        flow.setUniqueId("wrkP_1_2");
        flow.setProjectKey("wrkP");
        flow.setBpId(1);
        flow.setFlowId(2);
        flow.setRecoveryPolicy("S");
        flow.setTimeoutPolicy("A");
        gigaSpace.write(flow);
        FlowRequest root = message("wrkP", 301, MessageStatus.IN_PROCESS);
        root.setBpId(1);
        root.setFlowId(2);
        root.setWorkerId(41);
        gigaSpace.write(root);
        WorkerData worker = new WorkerData();
        worker.setProjectKey("wrkP");
        worker.setServerId(4);
        worker.setWorkerId(41);
        worker.setCurrentMessageId(301L);
        // A dead worker whose current message 301 is IN_PROCESS is what starts the recovery.
        worker.setIsAlive(false);
        gigaSpace.write(worker);

        assertTrue(eventually(() -> {
            FlowRequest recovered = gigaSpace.readById(FlowRequest.class, 301L);
            // Success means the same message is back in READY_FOR_USE with the recovery flag set.
            return recovered != null && recovered.getMessageStatus() == MessageStatus.READY_FOR_USE && Boolean.TRUE.equals(recovered.getIsFromRecovery());
        }, 8000));
        // Both the dead worker's entry and the RecoveryData for 301 are gone at the end.
        assertNull(gigaSpace.readById(WorkerData.class, 41));
        assertNull(gigaSpace.readById(RecoveryData.class, 301L));
    }

    @Test
    void aRecoveryThatFindsItsRootLockedIsTriedAgain() throws Exception {
        // Root 501 is already RECOVERING and is written once outside any transaction.
        FlowRequest root = message("lockedP", 501, MessageStatus.RECOVERING);
        gigaSpace.write(root);
        PlatformTransactionManager transactions = container.getApplicationContext().getBean("transactionManager", PlatformTransactionManager.class);
        // The transaction opened here is the one the next write on this thread runs in, so it
        // holds the root until the rollback.
        TransactionStatus lock = transactions.getTransaction(new DefaultTransactionDefinition());
        gigaSpace.write(root); // another transaction holds the root
        RecoveryData recovery = new RecoveryData();
        recovery.setRootMessageId(501L);
        recovery.setProjectKey("lockedP");
        // The check date lies a minute back, so the recovery is due at once.
        recovery.setCheckDate(System.currentTimeMillis() - 60_000);
        recovery.setRetryCount(0);
        recovery.setCleanupMessageId(502L); // its cleanup flow has ended
        recovery.setRecoveryPolicy("S");
        // Written from another thread so this write stays outside the open transaction; get waits
        // until it is done.
        CompletableFuture.runAsync(() -> gigaSpace.write(recovery)).get();
        // The result is ignored: this only gives the job up to 3 s to meet the lock and count one
        // retry before the lock is released.
        eventually(() -> {
            RecoveryData tried = gigaSpace.readById(RecoveryData.class, 501L);
            return tried != null && tried.getRetryCount() == 1;
        }, 3000);
        // The rollback releases the root, so a later retry can restart it.
        transactions.rollback(lock);

        assertTrue(eventually(() -> {
            FlowRequest restarted = gigaSpace.readById(FlowRequest.class, 501L);
            return restarted.getMessageStatus() == MessageStatus.READY_FOR_USE && Boolean.TRUE.equals(restarted.getIsFromRecovery());
        }, 12000));
    }

    @Test
    void businessProcessesOfProjectsWhoseKeysRunTogetherKeepTheirOwnEntries() {
        // The keys share a prefix and the ids line up too: bpP1 with 23 and bpP12 with 3 both join
        // to bpP123, yet each project must still see exactly one entry.
        gigaSpace.write(new BpData(new BpMetadata(null, "bpP1", 23, "orders")));
        gigaSpace.write(new BpData(new BpMetadata(null, "bpP12", 3, "billing")));
        assertEquals(1, new SpaceServices("bpP1").getBpDataCommited().length);
        assertEquals(1, new SpaceServices("bpP12").getBpDataCommited().length);
    }

    @Test
    void aStopCommandShutsTheProjectDownAndCleansIt() throws Exception {
        runningProject("stopP");
        server("stopP", 21, ServerData.Status.RUNNING);
        // Written after the project and its RUNNING server 21, so the stop finds a server to
        // address.
        gigaSpace.write(new CmdSrvStopServer(0, "stopP"));

        // a plain read misses the project while a transaction holds it
        assertTrue(eventually(() -> {
            ProjectData project = gigaSpace.readById(ProjectData.class, "stopP");
            return project != null && project.getProjectState() == ProjectState.SHUTDOWN_IN_PROGRESS;
        }, 3000));
        // A stop command for server 21 must appear within 3 s.
        assertTrue(eventually(() -> command(21, ServerCommand.COMMAND_TYPE_STOP_SERVER) != null, 3000));
        // no grid agent runs the server's process, so the watcher finds it gone and the project is cleaned
        assertTrue(eventually(() -> gigaSpace.readById(ProjectData.class, "stopP") == null
                && gigaSpace.readById(ProjectCounters.class, "stopP") == null
                && gigaSpace.readById(ServerData.class, 21) == null, 12000));
    }

    @Test
    void externalRequestsBecomeFlowRequestsOrFaults() throws Exception {
        // A USER_REQUEST for this running project must become a FlowRequest with the same context
        // id and program, while the WEB_SERVICE request for a missing project must become an
        // ExternalResponse whose fault names that project.
        runningProject("reqP");
        ExternalRequest user = new ExternalRequest();
        user.setProjectKey("reqP");
        user.setContextId("ctx-user");
        user.setPrgName("orders");
        user.setExternalRequestType(ExternalRequestType.USER_REQUEST);
        user.setRequestTimeoutSec(60);
        gigaSpace.write(user);
        ExternalRequest unknown = new ExternalRequest();
        unknown.setProjectKey("noSuchP");
        unknown.setContextId("ctx-ws");
        unknown.setPrgName("orders");
        unknown.setExternalRequestType(ExternalRequestType.WEB_SERVICE);
        gigaSpace.write(unknown);

        SQLQuery<FlowRequest> flow = new SQLQuery<FlowRequest>(FlowRequest.class, "contextId = ?", "ctx-user");
        assertTrue(eventually(() -> gigaSpace.read(flow) != null, 5000));
        assertEquals("orders", gigaSpace.read(flow).getPrgName());
        SQLQuery<ExternalResponse> fault = new SQLQuery<ExternalResponse>(ExternalResponse.class, "contextId = ?", "ctx-ws");
        assertTrue(eventually(() -> gigaSpace.read(fault) != null, 5000));
        assertTrue(gigaSpace.read(fault).getFault().contains("noSuchP"));
    }

    @Test
    void anHl7ServerErrorKeepsItsFourthParameterApartFromTheTriggerId() throws Exception {
        runningProject("hl7P");
        ExternalRequest error = new ExternalRequest();
        error.setProjectKey("hl7P");
        error.setContextId("ctx-hl7");
        error.setPrgName("GetHL7ServerError");
        error.setExternalRequestType(ExternalRequestType.HL7);
        error.setRequestTimeoutSec(60);
        LinkedHashMap<String, RequesterArgument> arguments = new LinkedHashMap<String, RequesterArgument>();
        // The first three parameters are numeric ('N', length 8) and the fourth is alpha ('A',
        // length 9, for "bad frame").
        arguments.put("magicxpi_Param_1", new RequesterArgument((byte) 'N', 8, 1d));
        arguments.put("magicxpi_Param_2", new RequesterArgument((byte) 'N', 8, 2d));
        arguments.put("magicxpi_Param_3", new RequesterArgument((byte) 'N', 8, 3d));
        arguments.put("magicxpi_Param_4", new RequesterArgument((byte) 'A', 9, "bad frame"));
        error.setArguments(arguments);
        gigaSpace.write(error);

        SQLQuery<FlowRequest> flow = new SQLQuery<FlowRequest>(FlowRequest.class, "contextId = ?", "ctx-hl7");
        assertTrue(eventually(() -> gigaSpace.read(flow) != null, 5000));
        List<Variable> variables = gigaSpace.read(flow).getPayload().getVariableList();
        // Exactly four distinct names: the value 3 must appear under magicxpi_Param_TriggerId, and
        // the entry at index 3 must still be the alpha "bad frame".
        assertEquals(4, variables.stream().map(Variable::getName).distinct().count());
        assertEquals(3d, variables.stream().filter(v -> v.getName().equals("magicxpi_Param_TriggerId")).findFirst().get().getValNumeric());
        assertEquals("A", variables.get(3).getType());
        assertEquals("bad frame", variables.get(3).getValAlpha());
    }

    @Test
    void eachServerToStartIsCheckedAgainstItsOwnProject(@TempDir File dir) throws Exception {
        gigaSpace.write(new ProjectData("busyP")); // UNINITIALIZED: no start is legal
        String server = "<Servers><Server host=\"localhost\"><NumberOfInstances>1</NumberOfInstances><NumberOfWorkers>1</NumberOfWorkers>"
                + "<AutoStart load=\"true\"/><Scheduler load=\"false\"/><Triggers load=\"false\"/></Server></Servers>";
        File startXml = new File(dir, "start.xml");
        Files.write(startXml.toPath(), ("<StartupMessage><Projects><Project Name=\"freshP\" ProjectsDirPath=\"projects\">" + server
                + "</Project><Project Name=\"busyP\" ProjectsDirPath=\"projects\">" + server + "</Project></Projects></StartupMessage>").getBytes());

        // Both projects sit in one file; because busyP cannot be started, the call returns
        // ProjectInIllegalState and no server entry is written for busyP.
        assertEquals(StartProjectResult.ProjectInIllegalState, new SpaceServices().startServers(startXml.getPath(), false, System.out));
        assertEquals(0, gigaSpace.count(new SQLQuery<ServerData>(ServerData.class, "projectKey = ?", "busyP")));
    }

    @Test
    void aFlowPastItsTimeLimitIsKilledOnEveryServer() throws Exception {
        // Server 31 is the only server written for timeP, so the kill must be addressed to it.
        server("timeP", 31, ServerData.Status.RUNNING);
        TimeoutKillLimitationCommand timeout = new TimeoutKillLimitationCommand();
        timeout.setMessageId(401L);
        timeout.setProjectKey("timeP");
        timeout.setMessageStatus(MessageStatus.READY_FOR_USE);
        timeout.setStopFsId(77);
        timeout.setBpId(1L);
        timeout.setFlowId(2L);
        // The limit passed a second ago and the user limit lies ten minutes ahead but is switched
        // off, so the past limit applies.
        timeout.setTimeLimitation(new Date(System.currentTimeMillis() - 1000));
        timeout.setUserTimeLimitation(new Date(System.currentTimeMillis() + 600_000));
        timeout.setIsUserTimeLimitationAct(false);
        gigaSpace.write(timeout);

        assertTrue(eventually(() -> command(31, ServerCommand.COMMAND_TYPE_STOP_FSID) != null, 8000));
        // The kill carries fsid 77 from the command, with action KILL.
        CmdSrvStopFsId kill = (CmdSrvStopFsId) command(31, ServerCommand.COMMAND_TYPE_STOP_FSID).getCommandData();
        assertEquals(77, kill.getFsId());
        assertEquals("KILL", kill.getAction());
        // Once the kill is issued, the timeout command itself must be marked DONE.
        assertTrue(eventually(() -> {
            TimeoutKillLimitationCommand command = gigaSpace.readById(TimeoutKillLimitationCommand.class, 401L);
            return command != null && command.getMessageStatus() == MessageStatus.DONE;
        }, 3000));
    }
}
