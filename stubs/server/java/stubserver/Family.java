// Backend stand-in: one path family of the server (e.g. member/anonymous/amc/).
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A path prefix with its endpoints. An endpoint is registered under the rest of the path after
 * the prefix; families that need a token check it before the endpoint runs.
 */
abstract class Family {

    interface Endpoint {
        void handle(Req req) throws IOException;
    }

    private final String prefix;
    private final boolean tokenRequired;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    Family(String prefix, boolean tokenRequired) {
        this.prefix = prefix;
        this.tokenRequired = tokenRequired;
    }

    final void endpoint(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    boolean accepts(String path) {
        return path.startsWith(prefix);
    }

    /**
     * Forgets what was stored.
     */
    void reset() {
    }

    void serve(Req req) throws IOException {
        if (tokenRequired && !StubServer.TOKENS.authorize(req)) {
            return;
        }
        String name = req.path().substring(prefix.length());
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            req.notFound();
            return;
        }
        endpoint.handle(req);
    }
}
