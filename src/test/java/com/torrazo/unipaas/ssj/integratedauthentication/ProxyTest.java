/*
 * Starts the Proxy main in a child JVM on a free port and waits for the ready line it prints on
 * stderr. The tests then send raw HTTP requests with absolute target URLs over plain sockets and
 * check the reply. The targets are small JDK HttpServer instances that echo the method, path and
 * body, so the reply shows exactly what the proxy forwarded. One proxy process serves all the
 * tests and is destroyed after them.
 */
package com.torrazo.unipaas.ssj.integratedauthentication;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

/** Runs the Proxy as its own process, the way the SSJ Client starts it. */
class ProxyTest {

    private static Process proxy;
    private static int proxyPort;

    @BeforeAll
    static void startProxy() throws Exception {
        proxyPort = freePort();
        proxy = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), Proxy.class.getName(), String.valueOf(proxyPort)).start();
        BufferedReader err = new BufferedReader(new InputStreamReader(proxy.getErrorStream()));
        // readLine blocks until the child's first stderr line, so no test starts before the proxy
        // has signalled it is ready.
        assertEquals("<Proxy>OK</Proxy>", err.readLine());
    }

    @AfterAll
    static void stopProxy() {
        proxy.destroy();
    }

    @Test
    void postIsForwardedAndTheTargetsBodyComesBack() throws Exception {
        HttpServer target = echoServer(0);
        try {
            // Content-Length 14 matches the 14 bytes of <soap>a</soap>.
            String answer = send("POST http://127.0.0.1:" + target.getAddress().getPort() + "/svc HTTP/1.1\r\n"
                    + "Content-Type: text/xml\r\nContent-Length: 14\r\n\r\n<soap>a</soap>");
            // The status line is expected to end in a bare \n, and the echoed body follows a blank
            // line.
            assertTrue(answer.startsWith("HTTP/1.1 200 OK\n"), answer);
            assertTrue(answer.endsWith("\n\nPOST /svc <soap>a</soap>"), answer);
        } finally {
            target.stop(0);
        }
    }

    @Test
    void aConnectionClosedAtOnceLeavesTheProxyServing() throws Exception {
        // A connection opened and closed without sending anything must not stop the proxy from
        // serving the next request.
        new Socket("127.0.0.1", proxyPort).close();
        HttpServer target = echoServer(0);
        try {
            String answer = send("GET http://127.0.0.1:" + target.getAddress().getPort() + "/next HTTP/1.1\r\n\r\n");
            // A GET carries no body, so the echo ends with the space that follows the path.
            assertTrue(answer.endsWith("GET /next "), answer);
        } finally {
            target.stop(0);
        }
    }

    @Test
    void requestIsRetriedUntilTheTargetIsUp() throws Exception {
        // Nothing listens on this port until the starter thread opens the echo server after one
        // second, so the proxy's first attempts find it closed.
        int port = freePort();
        // A one-element array lets the lambda hand the server back to the test thread.
        HttpServer[] target = new HttpServer[1];
        Thread starter = new Thread(() -> {
            try {
                Thread.sleep(1000);
                target[0] = echoServer(port);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        starter.start();
        try {
            String answer = send("GET http://127.0.0.1:" + port + "/late HTTP/1.1\r\n\r\n");
            assertTrue(answer.endsWith("GET /late "), answer);
        } finally {
            // join comes before stop so target[0] has been assigned.
            starter.join();
            target[0].stop(0);
        }
    }

    /**
     * Port 0 lets the system pick a free port; each response body is the method, URI and request
     * body joined by spaces.
     */
    private static HttpServer echoServer(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String send(String request) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", proxyPort)) {
            socket.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
            // readAllBytes reads until the connection closes, so the proxy is expected to close it
            // after one reply.
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
