/*
 * Queries and drives a Nomad server through its HTTP API on port 4646: it finds a node by address,
 * drains it, counts its running allocations, waits for a leader and looks up service addresses.
 * Every request goes through call, which uses one shared HttpClient (5 s connect timeout, 10 s per
 * request) and one ObjectMapper. call turns any non-2xx status or transport error into
 * GSCtlException and returns the parsed JSON body.
 */
package com.mileren.cli.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mileren.aws.GSInstance;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.Hosts;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Talks to the cluster's Nomad server over its HTTP API (port 4646 of a master).
 */
public class NomadUtils {

    private static final int NOMAD_PORT = 4646;
    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    private static final ObjectMapper json = new ObjectMapper();

    /**
     * Lists all nodes and returns the ID of the first whose Address equals privateIp, where a
     * missing field reads as ""; throws when no node matches.
     */
    public static String getNodeId(String serverIp, String privateIp) throws GSCtlException {
        for (JsonNode node : call(serverIp, "GET", "/v1/nodes", null)) {
            if (privateIp.equals(node.path("Address").asText()))
                return node.path("ID").asText();
        }
        throw new GSCtlException("No nomad node with address " + privateIp);
    }

    /**
     * Marks the node for draining: its allocations move to other nodes within a minute.
     */
    public static void drainNode(String serverIp, String nodeId) throws GSCtlException {
        // The drain deadline is sent in nanoseconds, so one minute goes out as 60000000000.
        call(serverIp, "POST", "/v1/node/" + nodeId + "/drain", "{\"DrainSpec\":{\"Deadline\":" + Duration.ofMinutes(1).toNanos() + "}}");
    }

    /**
     * Counts the node's allocations whose ClientStatus is "running"; the result is 0 when there
     * are none.
     */
    public static int getRunningTasksCount(String serverIp, String nodeId) throws GSCtlException {
        int count = 0;
        for (JsonNode allocation : call(serverIp, "GET", "/v1/node/" + nodeId + "/allocations", null)) {
            if ("running".equals(allocation.path("ClientStatus").asText()))
                count++;
        }
        return count;
    }

    /**
     * Polls the server until it has a leader, for at most timeoutMillis.
     */
    public static boolean awaitNomadServer(String serverIp, long timeoutMillis) throws InterruptedException {
        // The deadline is checked after each attempt, so even a timeout of 0 makes one request;
        // errors from call count as "not up yet".
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try {
                if (!call(serverIp, "GET", "/v1/status/leader", null).asText().isEmpty())
                    return true;
            } catch (GSCtlException e) {
                // not up yet
            }
            if (System.currentTimeMillis() >= deadline)
                return false;
            // When call was interrupted it restored the interrupt flag before throwing, and that
            // exception is swallowed above, so this sleep then throws InterruptedException at once
            // unless the deadline had already passed.
            Thread.sleep(1000);
        }
    }

    public static String getNomadServerUrl(Hosts hosts) {
        return "http://" + serverIp(hosts) + ":" + NOMAD_PORT + "/";
    }

    public static String getGrafanaUrl(Hosts hosts) throws GSCtlException {
        return getServiceUrl(hosts, "grafana");
    }

    public static String getManagerUrl(Hosts hosts) throws GSCtlException {
        return getServiceUrl(hosts, "manager");
    }

    public static String getZeppelinUrl(Hosts hosts) throws GSCtlException {
        return getServiceUrl(hosts, "zeppelin");
    }

    /**
     * The address and port under which the service is registered in Nomad.
     */
    private static String getServiceUrl(Hosts hosts, String service) throws GSCtlException {
        JsonNode registrations = call(serverIp(hosts), "GET", "/v1/service/" + service, null);
        // A service with no registrations fails; with several registrations, the first one is
        // used.
        if (registrations.size() == 0)
            throw new GSCtlException("Service " + service + " is not registered in nomad");
        JsonNode registration = registrations.get(0);
        return "http://" + registration.path("Address").asText() + ":" + registration.path("Port").asInt() + "/";
    }

    private static String serverIp(Hosts hosts) {
        // The first server entry is cast to GSInstance for its public ip, and an empty server list
        // fails on get(0).
        return ((GSInstance) hosts.getServers().get(0)).getPublicIp();
    }

    private static JsonNode call(String serverIp, String method, String path, String body) throws GSCtlException {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + serverIp + ":" + NOMAD_PORT + path))
                .timeout(Duration.ofSeconds(10))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        try {
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            // Integer division buckets the status: 200 and 204 give 2 and pass, while 404 gives 4
            // and fails with the body in the message.
            if (response.statusCode() / 100 != 2)
                throw new GSCtlException("nomad " + method + " " + path + " answered " + response.statusCode() + ": " + response.body());
            return json.readTree(response.body());
        } catch (GSCtlException e) {
            throw e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new GSCtlException(e);
        } catch (Exception e) {
            throw new GSCtlException(e);
        }
    }
}
