package com.torrazo.xpi.server.example;

import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.metadata.BpMetadata;
import com.torrazo.xpi.server.data.project.metadata.FlowMetadata;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.entities.MonitorEntity;
import com.torrazo.xpi.server.entities.ServerManagerEntity;
import com.torrazo.xpi.server.entities.TriggerEntity;
import com.torrazo.xpi.server.entities.WorkerEntity;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.messages.RequesterArgumentType;

import java.util.ArrayList;

/**
 * Example: does the integration engine's part through the entity API, which the engine (a host
 * outside this program) calls. A server is registered and connects, loads a project with one
 * flow, and marks the project RUNNING; a trigger registers and writes a request; a worker reads
 * requests under the licence rules and ends each one, writing the response that an Mgrequest
 * waits for; the monitor's XML report of the project is printed. The licence is the engine's own
 * to load; the example loads none, so its worker takes no message.
 * <p>
 * Arguments: space name, lookup group, lookup locators (either may be empty), project key and the
 * seconds the worker keeps serving requests.
 */
public class EngineExample {

    public static void main(String[] args) throws Exception {
        String space = args[0];
        String group = args[1];
        String locators = args[2];
        String project = args[3];
        long serveMillis = Long.parseLong(args[4]) * 1000;

        MonitorEntity monitor = new MonitorEntity();
        monitor.connect(space, group, locators);
        ServerData server = monitor.startNewServer(project, "localhost", "projects", true, false, false, 1);
        int serverId = server.getServerId();

        ServerManagerEntity manager = new ServerManagerEntity(space, group, locators, project, "localhost", serverId);
        manager.connect();
        ProjectMetadata metadata = new ProjectMetadata(project, serverId);
        BpMetadata bp = new BpMetadata("", project, 1, "orders");
        bp.addFlow(new FlowMetadata(project, "", 1, 1, "receive", 0, true, true, 0, "A", "A", 0, 0));
        metadata.addBP(bp);
        manager.loadProject(metadata, false);
        manager.updateProjectStateInitialized();
        manager.updateServerRunning();
        System.out.println("Server " + serverId + " runs project " + project + ": " + manager.getProjectState());

        TriggerEntity trigger = new TriggerEntity(project, serverId);
        trigger.connect(1, 1, 1, 1, "receive", 10, 0, 0);
        long requestId = trigger.writeMessage(1, 1, 1, 15, 0, 0L, "", new ArrayList<Variable>(), null);
        System.out.println("Trigger wrote request " + requestId);

        WorkerEntity worker = new WorkerEntity(project, serverId);
        worker.connect();
        worker.initWorkerLicenseType();
        long deadline = System.currentTimeMillis() + serveMillis;
        do {
            FlowRequest request = worker.readMessage();
            if (request != null) {
                ExternalResponse response = new ExternalResponse(request.getContextId(), project);
                String answer = "done " + request.getMessageId() + (request.getPrgName() == null ? "" : " " + request.getPrgName());
                response.setResponse(new RequesterArgument((byte) RequesterArgumentType.ALPHA.getValue(), answer.length(), answer));
                worker.writeResponseMessage(response);
                worker.updateMessageDone(request.getMessageId());
                System.out.println("Worker ended request " + request.getMessageId() + " of context " + request.getContextId());
            }
        } while (System.currentTimeMillis() < deadline);

        System.out.println(monitor.getProjecstList(project));
        worker.disconnect();
        trigger.disconnect();
        System.exit(0);
    }
}
