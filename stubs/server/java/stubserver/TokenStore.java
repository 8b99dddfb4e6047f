// Backend stand-in: the OAuth tokens it has issued.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Issued access and refresh tokens with their user, scope and expiry. Requests to families that
 * need a token must carry "authorization: bearer <access token>" of a live token, else 401.
 */
final class TokenStore {

    static final class Token {
        final String access;
        final String refresh;
        final String username;
        final String scope;
        long expiresAt;

        Token(String access, String refresh, String username, String scope, long expiresAt) {
            this.access = access;
            this.refresh = refresh;
            this.username = username;
            this.scope = scope;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();

    synchronized Token issue(String username, String scope, int lifetimeSeconds) {
        Token token = new Token(UUID.randomUUID().toString(), UUID.randomUUID().toString(), username, scope,
                System.currentTimeMillis() + lifetimeSeconds * 1000L);
        byAccess.put(token.access, token);
        byRefresh.put(token.refresh, token);
        StubServer.STATS.add("token.issued");
        return token;
    }

    /**
     * Swaps a known refresh token for a new token of the same user; the old pair is dropped.
     */
    synchronized Token refresh(String refreshToken, int lifetimeSeconds) {
        Token old = byRefresh.remove(refreshToken);
        if (old == null) {
            return null;
        }
        byAccess.remove(old.access);
        return issue(old.username, old.scope, lifetimeSeconds);
    }

    synchronized Token find(String access) {
        Token token = byAccess.get(access);
        return token != null && token.expiresAt > System.currentTimeMillis() ? token : null;
    }

    synchronized void expireAll() {
        for (Token token : byAccess.values()) {
            token.expiresAt = 0;
        }
    }

    synchronized void reset() {
        byAccess.clear();
        byRefresh.clear();
    }

    /**
     * @return true when the request carries a live token; otherwise a 401 answer has been sent
     */
    boolean authorize(Req req) throws IOException {
        String header = req.header("authorization");
        String access = null;
        if (header != null && header.regionMatches(true, 0, "bearer ", 0, 7)) {
            access = header.substring(7).trim();
        }
        if (access != null && find(access) != null) {
            return true;
        }
        StubServer.STATS.add("token.rejected");
        JsonObject body = Json.fail("401", access == null ? "missing token" : "invalid or expired token");
        body.addProperty("error", "invalid_token");
        req.sendJson(401, body);
        return false;
    }

    /**
     * The user behind the request's token, null when there is none.
     */
    Token of(Req req) {
        String header = req.header("authorization");
        if (header == null || !header.regionMatches(true, 0, "bearer ", 0, 7)) {
            return null;
        }
        return find(header.substring(7).trim());
    }
}
