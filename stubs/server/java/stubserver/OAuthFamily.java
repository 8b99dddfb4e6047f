// Backend stand-in: oauth/token, the anonymous (and user) token endpoint.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Password and refresh_token grants for the clients and users in data/oauth.json. Answers in the
 * OAuth shape TokenBean reads.
 */
final class OAuthFamily extends Family {

    OAuthFamily() {
        super("oauth/", false);
        endpoint("token", this::token);
    }

    private void token(Req req) throws IOException {
        JsonObject oauth = Json.data("oauth.json").getAsJsonObject();
        // Client credentials are read only from the client_id and client_secret parameters. An
        // HTTP Basic Authorization header is never read here, although OAuth 2.0 token endpoints
        // must also accept client authentication that way.
        JsonObject client = findClient(oauth, req.param("client_id"), req.param("client_secret"));
        if (client == null) {
            error(req, 401, "invalid_client", "unknown client or wrong secret");
            return;
        }
        int lifetime = Json.integer(client, "accessTokenSeconds", 2400);
        String grant = req.param("grant_type", "");
        TokenStore.Token token;
        if ("password".equals(grant)) {
            JsonObject user = findUser(oauth, req.param("username"), req.param("password", ""));
            if (user == null) {
                error(req, 400, "invalid_grant", "bad credentials");
                return;
            }
            token = StubServer.TOKENS.issue(Json.str(user, "username", ""), Json.str(user, "scope", "client"), lifetime);
        } else if ("refresh_token".equals(grant)) {
            token = StubServer.TOKENS.refresh(req.param("refresh_token", ""), lifetime);
            if (token == null) {
                error(req, 400, "invalid_grant", "unknown refresh token");
                return;
            }
        } else {
            error(req, 400, "unsupported_grant_type", "grant_type " + grant);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token.access);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", token.refresh);
        answer.addProperty("expires_in", lifetime);
        answer.addProperty("scope", token.scope);
        req.sendJson(200, answer);
    }

    private static JsonObject findClient(JsonObject oauth, String id, String secret) {
        for (JsonElement element : oauth.getAsJsonArray("clients")) {
            JsonObject client = element.getAsJsonObject();
            if (Json.str(client, "clientId", "").equals(id) && Json.str(client, "clientSecret", "").equals(secret)) {
                return client;
            }
        }
        return null;
    }

    private static JsonObject findUser(JsonObject oauth, String username, String password) {
        for (JsonElement element : oauth.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (Json.str(user, "username", "").equals(username) && Json.str(user, "password", "").equals(password)) {
                return user;
            }
        }
        return null;
    }

    private static void error(Req req, int status, String error, String description) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        req.sendJson(status, answer);
    }
}
