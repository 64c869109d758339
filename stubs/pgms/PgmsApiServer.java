/*
 * Stand-in for the PGMS API server, which can't be had here: a small HTTP server on localhost, on
 * the JDK's com.sun.net.httpserver. It takes POST api/Category/InsertLog, keeps each entry with
 * the Authorization header it came with, and answers with what it stored. The app's fixed base URL
 * reaches it through http.proxyHost and http.proxyPort pointed at its port (useAsProxy).
 */
package pgms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PgmsApiServer implements AutoCloseable {

    public static final class Entry {
        public final String authorization;
        public final String body;

        Entry(String authorization, String body) {
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Entry> logs = new LinkedBlockingQueue<>();

    public PgmsApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/Category/InsertLog", this::insertLog);
        server.start();
    }

    /**
     * Sends this JVM's plain-http requests to the stand-in, whatever host they name.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * The oldest entry not taken yet, waiting for one up to the timeout; null when none came.
     */
    public Entry takeLog(long timeoutSeconds) throws InterruptedException {
        return logs.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    private void insertLog(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        logs.add(new Entry(exchange.getRequestHeaders().getFirst("Authorization"), new String(body, StandardCharsets.UTF_8)));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
