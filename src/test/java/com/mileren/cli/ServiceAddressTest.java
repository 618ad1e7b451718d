/*
 * Serves the Nomad endpoints the service-address command queries, from a small HTTP server on
 * loopback. The command runs in a child JVM whose working directory holds a hosts.yaml with one
 * master. It must print the URL built from the address and port the server returns for the grafana
 * service.
 */
package com.mileren.cli;

import com.mileren.cli.commands.XapPremiumMainCommand;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ServiceAddressTest {

    @TempDir
    Path workDir;

    /** A Nomad server on loopback (the code's port 4646) that has a leader and knows where grafana runs. */
    private static HttpServer nomad() throws Exception {
        // Binds the fixed port, so the test fails at once if another process already holds it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 4646), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The leader path returns a quoted JSON string, and the grafana service path a
            // one-element array with address and port. Every other path returns an empty array.
            byte[] body = (path.equals("/v1/status/leader") ? "\"127.0.0.1:4647\""
                    : path.equals("/v1/service/grafana") ? "[{\"Address\":\"127.0.0.1\",\"Port\":3000}]" : "[]")
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, and closing the body stream
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @Test
    void printsTheAddressNomadHasForTheService() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        // The only master is on loopback, the same address the server listens on.
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), "masters:\n- {id: m1, privateIp: 127.0.0.1, publicIp: 127.0.0.1}\n");
        HttpServer nomad = nomad();
        try {
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    XapPremiumMainCommand.class.getName(), "service-address", "grafana")
                    .directory(workDir.toFile()).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, process.waitFor(), out);
            assertTrue(out.contains("http://127.0.0.1:3000/"), out);
        } finally {
            // Stopping with no delay frees the port before another test needs it.
            nomad.stop(0);
        }
    }
}
