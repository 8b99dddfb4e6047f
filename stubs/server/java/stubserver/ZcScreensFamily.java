// Backend stand-in: the member behind a user token (getMemberByToken), for the app's login screen.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * member/anonymous/amc/getMemberByToken?Authorization=<access token>: the member of
 * data/zcscreens.json whose mobile phone is the user name the token was issued to (OAuthFamily's
 * password grant), in the memberInfo shape the app's member parser reads.
 */
final class ZcScreensFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";

    ZcScreensFamily() {
        super(PREFIX, true);
        endpoint("getMemberByToken", this::getMemberByToken);
    }

    @Override
    boolean accepts(String path) {
        return path.equals(PREFIX + "getMemberByToken");
    }

    private void getMemberByToken(Req req) throws IOException {
        TokenStore.Token token = StubServer.TOKENS.find(req.param("Authorization", ""));
        JsonObject member = token == null ? null : member(token.username);
        if (member == null) {
            req.sendJson(200, Json.fail("401", "no member for this token"));
            return;
        }
        JsonObject info = member.deepCopy();
        int userType = Json.integer(info, "userType", 1);
        info.remove("userType");
        info.addProperty("score", JifengFamily.balance(info.get("id").getAsString()));
        JsonObject data = new JsonObject();
        data.add("memberInfo", info);
        data.addProperty("userType", userType); // JsonParser.memberLogin reads it beside memberInfo
        JsonObject answer = Json.ok("success", data);
        answer.addProperty("userType", userType);
        req.sendJson(200, answer);
    }

    private static JsonObject member(String phone) {
        for (JsonElement element : Json.data("zcscreens.json").getAsJsonObject().getAsJsonArray("members")) {
            if (Json.str(element.getAsJsonObject(), "mobilePhone", "").equals(phone)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
