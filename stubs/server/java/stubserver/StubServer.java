// Backend stand-in: the app's server, played by a small in-process HTTP server for runs and tests.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backend stand-in on http://127.0.0.1:18080/. Requests go to the first family whose path prefix
 * matches; each family answers from the JSON under stubs/server/data (or -Dstubserver.data) and
 * from what was sent to it before. Tests call start() (idempotent) and reset(); both, and the
 * counters, also work over HTTP under /__stub/ so a server started by another class loader or
 * process is driven the same way.
 */
public final class StubServer {
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    private static HttpServer server;
    private static final List<Family> FAMILIES = new ArrayList<>();
    static final Stats STATS = new Stats();
    static final TokenStore TOKENS = new TokenStore();

    private StubServer() {
    }

    static {
        // more specific prefixes first; the static JSON family takes whatever is left
        FAMILIES.add(new FeedbackFamily()); // saveFeedback and __stub/feedback only, so before Admin and Amc
        FAMILIES.add(new HuodongFamily()); // its own __stub/huodong/ and amc names, so before Admin and Amc
        FAMILIES.add(new AdminFamily());
        FAMILIES.add(new OAuthFamily());
        FAMILIES.add(new TemplateFamily());
        FAMILIES.add(new ResourceFamily());
        FAMILIES.add(new FileFamily());
        FAMILIES.add(new MediaSubFamily()); // its amc names only, so before Amc
        FAMILIES.add(new AnchorFamily()); // its amc names only, so before Amc
        FAMILIES.add(new JifengFamily()); // its amc names, jifeng/pics/ and share/ only, so before Amc
        FAMILIES.add(new ZcFamily()); // its amc names and zc/ only, so before Amc
        FAMILIES.add(new ZcScreensFamily()); // getMemberByToken only, so before Amc
        FAMILIES.add(new HomeFamily()); // the core's families: their own names only, so before Amc
        FAMILIES.add(new DetailFamily());
        FAMILIES.add(new MediaFamily());
        FAMILIES.add(new LiveFamily());
        FAMILIES.add(new MineFamily());
        FAMILIES.add(new ServicesFamily());
        FAMILIES.add(new GlueFamily());
        FAMILIES.add(new AmcFamily());
        FAMILIES.add(new StaticJsonFamily());
    }

    /**
     * The server's family of the type, for the families whose answers read what another stored.
     */
    static <T extends Family> T family(Class<T> type) {
        for (Family family : FAMILIES) {
            if (type.isInstance(family)) {
                return type.cast(family);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /**
     * Starts the server once; later calls (also from another class loader) find it running.
     */
    public static synchronized void start() {
        if (server != null || ping()) {
            return;
        }
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            created.setExecutor(executor);
            created.createContext("/", StubServer::dispatch);
            // started from a daemon thread so the dispatcher thread is a daemon too
            CountDownLatch started = new CountDownLatch(1);
            Thread starter = new Thread(() -> {
                created.start();
                started.countDown();
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            started.await();
            server = created;
        } catch (BindException e) {
            if (!ping()) {
                throw new IllegalStateException("port " + PORT + " is taken by something else", e);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /**
     * Forgets everything stored since start: tokens, uploads, scores, counters.
     */
    public static void reset() {
        admin("POST", "reset");
    }

    /**
     * Makes every access token issued so far expired (refresh tokens stay valid).
     */
    public static void expireTokens() {
        admin("POST", "expireTokens");
    }

    /**
     * @return a counter, e.g. "token.issued", "token.rejected", "file.stored"
     */
    public static int stat(String name) {
        JsonObject stats = JsonParser.parseString(admin("GET", "stats")).getAsJsonObject();
        return stats.has(name) ? stats.get(name).getAsInt() : 0;
    }

    static void resetLocal() {
        for (Family family : FAMILIES) {
            family.reset();
        }
        TOKENS.reset();
        STATS.reset();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange);
        try {
            for (Family family : FAMILIES) {
                if (family.accepts(req.path())) {
                    family.serve(req);
                    return;
                }
            }
            req.notFound();
        } catch (RuntimeException e) {
            req.sendJson(500, Json.fail("500", "stand-in error: " + e));
        } finally {
            exchange.close();
        }
    }

    static File dataDir() {
        String configured = System.getProperty("stubserver.data");
        if (configured != null) {
            return new File(configured);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    private static boolean ping() {
        try {
            return admin("GET", "ping").contains("pong");
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String admin(String method, String name) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + "__stub/" + name).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server not reachable: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on " + BASE_URL + " data=" + dataDir());
        Thread.currentThread().join();
    }

    /**
     * The answer body of a plain GET, for tests that fetch an address the server handed out.
     */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
