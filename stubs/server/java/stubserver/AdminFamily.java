// Backend stand-in: /__stub/ control endpoints for tests (reset, token expiry, counters).
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;

final class AdminFamily extends Family {

    AdminFamily() {
        super("__stub/", false);
        endpoint("ping", req -> req.send(200, "text/plain", "pong".getBytes()));
        endpoint("reset", req -> {
            StubServer.resetLocal();
            req.sendJson(200, Json.ok("reset", null));
        });
        endpoint("expireTokens", req -> {
            StubServer.TOKENS.expireAll();
            req.sendJson(200, Json.ok("expired", null));
        });
        endpoint("stats", this::stats);
    }

    private void stats(Req req) throws IOException {
        JsonObject stats = StubServer.STATS.toJson();
        req.sendJson(200, stats);
    }
}
