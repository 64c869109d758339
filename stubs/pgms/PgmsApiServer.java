/*
 * Stand-in for the PGMS API server, which can't be had here: a small HTTPS server on localhost, on
 * the JDK's com.sun.net.httpserver, with a certificate that keytool makes for the given host on
 * start. It takes POST api/Category/InsertLog, keeps each entry with the Authorization header it
 * came with, and answers with what it stored. The app's fixed base URL reaches it through
 * https.proxyHost and https.proxyPort pointed at a small CONNECT proxy beside it (useAsProxy).
 */
package pgms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class PgmsApiServer implements AutoCloseable {

    public static final class Entry {
        public final String authorization;
        public final String body;

        Entry(String authorization, String body) {
            this.authorization = authorization;
            this.body = body;
        }
    }

    private static final char[] STORE_PASSWORD = "pgms-stand-in".toCharArray();

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final SSLContext tls;
    private final SSLSocketFactory defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final BlockingQueue<Entry> logs = new LinkedBlockingQueue<>();

    /**
     * Serves HTTPS for host, which the certificate names.
     */
    public PgmsApiServer(String host) throws Exception {
        tls = selfSignedContext(host);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/Category/InsertLog", this::insertLog);
        server.start();
        proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
    }

    /**
     * Sends this JVM's https requests to the stand-in, whatever host they name, and trusts its
     * certificate.
     */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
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

    /**
     * Answers each CONNECT with 200 and then joins the connection to the HTTPS server.
     */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                skipHeaders(client.getInputStream());
                Socket upstream = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                daemon(() -> pipe(client, upstream));
                daemon(() -> pipe(upstream, client));
            } catch (IOException e) {
                // The proxy was closed, or one client went away; the loop's test tells which.
            }
        }
    }

    private static void skipHeaders(InputStream in) throws IOException {
        String end = "\r\n\r\n";
        for (int matched = 0; matched < end.length(); ) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            matched = b == end.charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // Either side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable job) {
        Thread thread = new Thread(job);
        thread.setDaemon(true);
        thread.start();
    }

    private static SSLContext selfSignedContext(String host) throws Exception {
        Path dir = Files.createTempDirectory("pgms");
        Path file = dir.resolve("pgms.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12",
                "-storepass", new String(STORE_PASSWORD), "-alias", "pgms", "-keyalg", "EC",
                "-dname", "CN=" + host, "-ext", "san=dns:" + host, "-validity", "2")
                .inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, STORE_PASSWORD);
        }
        Files.delete(file);
        Files.delete(dir);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory);
        proxy.close();
        server.stop(0);
    }
}
