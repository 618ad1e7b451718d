package com.mileren.gsctl.server;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.*;

class GsctlServerTest {

    @TempDir
    Path workDir;

    private Process server;
    private int port;
    private final HttpClient client = HttpClient.newHttpClient();

    @BeforeEach
    void start() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/gsctl.yaml"), "currentRepository: https://repo.test/a\nrepositories: [https://repo.test/a]\n"
                + "product: xap\nproducts: [xap, insightedge]\nversion: '1.0'\nversions: ['1.0', '1.1']\nearlyAccessVersions: ['2.0-m1']\n");
        Files.writeString(workDir.resolve("cluster.yaml"), "onPremise:\n  userName: u\n  keyFile: key.pem\n");
        Files.writeString(workDir.resolve("key.pem"), "-----BEGIN RSA PRIVATE KEY-----\n");
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // the server serves the gsctl files of its current directory
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                GsctlServer.class.getName(), String.valueOf(port)).directory(workDir.toFile()).redirectErrorStream(true)
                .redirectOutput(workDir.resolve("server.log").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        fail("server did not start: " + Files.readString(workDir.resolve("server.log")));
    }

    @AfterEach
    void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }

    private HttpResponse<byte[]> call(String path, String postBody) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path));
        if (postBody != null)
            request.POST(HttpRequest.BodyPublishers.ofString(postBody));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private String text(String path, String postBody, int status) throws Exception {
        HttpResponse<byte[]> response = call(path, postBody);
        String body = new String(response.body());
        assertEquals(status, response.statusCode(), body);
        return body;
    }

    private List<String> zipEntries(String path) throws Exception {
        HttpResponse<byte[]> response = call(path, null);
        assertEquals(200, response.statusCode());
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.body()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
                names.add(entry.getName());
        }
        return names;
    }

    @Test
    void listAndUseRoutesAnswerFromSettings() throws Exception {
        assertEquals("{\"current\":\"https://repo.test/a\",\"repositories\":[\"https://repo.test/a\"]}", text("/config/artifact/list", null, 200));
        assertEquals("{\"current\":\"https://repo.test/b\",\"repositories\":[\"https://repo.test/a\",\"https://repo.test/b\"]}",
                text("/config/artifact/use", "{\"repository\":\"https://repo.test/b\"}", 200));
        assertTrue(text("/config/artifact/use", "{\"repository\":\"repo.test/c\"}", 400).contains("Illegal artifact-repo url"));

        assertEquals("{\"type\":\"xap\",\"products\":[\"xap\",\"insightedge\"]}", text("/config/product/list", null, 200));
        assertEquals("{\"type\":\"insightedge\",\"products\":[\"xap\",\"insightedge\"]}", text("/config/product/use", "{\"product\":\"InsightEdge\"}", 200));

        assertEquals("{\"version\":\"1.0\",\"versions\":[\"1.0\",\"1.1\"]}", text("/config/version/list", null, 200));
        assertEquals("{\"version\":\"1.0\",\"versions\":[\"1.0\",\"1.1\",\"2.0-m1\"]}", text("/config/version/list?ea=TRUE", null, 200));
        assertTrue(text("/config/version/use", "{\"version\":\"2.0-m1\"}", 400).contains("Unknown version 2.0-m1"));
        assertEquals("{\"version\":\"1.1\",\"versions\":[\"1.0\",\"1.1\"]}", text("/config/version/use", "{\"version\":\"1.1\"}", 200));
        assertEquals("{\"current\":\"https://repo.test/b\",\"repositories\":[\"https://repo.test/a\",\"https://repo.test/b\"]}",
                text("/config/artifact/list", null, 200));
    }

    @Test
    void downloadRoutesZipConfigAndExport() throws Exception {
        assertEquals(List.of(".gsctl/services.yaml", "cluster.yaml", ".gsctl/original-provision.yaml", ".gsctl/gsctl.yaml",
                ".gsctl/hosts.yaml", ".gsctl/dynamic-resources.yaml", "key.pem"), zipEntries("/config/download"));
        List<String> exported = zipEntries("/export/download?location=out");
        assertTrue(exported.containsAll(List.of("out/cluster.yaml", "out/.gsctl/gsctl.yaml", "out/.gsctl/hosts.yaml")), exported.toString());
        assertEquals("server error", text("/export/download?location=../out", null, 500));
    }
}
