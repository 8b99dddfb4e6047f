// Backend stand-in: the member behind a user token (getMemberByToken), for the app's login screen,
// the profile the member saves (completeUserInfo) and the accounts it binds (boundOrRemoveBoundOpenid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * member/anonymous/amc/getMemberByToken?Authorization=<access token>: the member of
 * data/zcscreens.json whose mobile phone is the user name the token was issued to (OAuthFamily's
 * password grant), in the memberInfo shape the app's member parser reads, with the profile fields
 * the member last saved through member/anonymous/amc/completeUserInfo (an uploaded avatar's picture
 * id gives its address), and whether the member checked in today (JifengFamily's records). A
 * member who cancelled the account (MineFamily's accountCancel) is not given, so its login fails.
 * Its thirdPlatform lists the WeChat, QQ or Weibo accounts the member bound (type 1) and did not
 * unbind (type 2) through member/anonymous/amc/boundOrRemoveBoundOpenid.
 */
final class ZcScreensFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";
    private static final String[] PROFILE = {"nickName", "email", "province", "city", "county"};

    /** member id -> the profile fields it saved */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** member id -> platformFlag -> the bound account (platformFlag, openid, nickName) */
    private final Map<String, Map<Integer, JsonObject>> bound = new HashMap<>();

    ZcScreensFamily() {
        super(PREFIX, true);
        endpoint("getMemberByToken", this::getMemberByToken);
        endpoint("completeUserInfo", this::completeUserInfo);
        endpoint("boundOrRemoveBoundOpenid", this::boundOrRemoveBoundOpenid);
    }

    @Override
    boolean accepts(String path) {
        return path.equals(PREFIX + "getMemberByToken") || path.equals(PREFIX + "completeUserInfo")
                || path.equals(PREFIX + "boundOrRemoveBoundOpenid");
    }

    @Override
    synchronized void reset() {
        profiles.clear();
        bound.clear();
    }

    private void completeUserInfo(Req req) throws IOException {
        String memberId = req.param("memberId", "");
        if (member("id", memberId) == null) {
            req.sendJson(200, Json.fail("404", "no member " + memberId));
            return;
        }
        JsonObject profile = new JsonObject();
        for (String field : PROFILE) {
            profile.addProperty(field, req.param(field, ""));
        }
        profile.addProperty("sex", req.intParam("sex", 0));
        int pictureId = req.intParam("pictureId", 0);
        if (pictureId > 0) {
            profile.addProperty("pictureId", String.valueOf(pictureId));
            profile.addProperty("resourceUrl", ResourceFamily.pictureUrl(pictureId));
        }
        synchronized (this) {
            profiles.put(memberId, profile);
        }
        req.sendJson(200, Json.ok("保存成功", profile));
    }

    private synchronized void boundOrRemoveBoundOpenid(Req req) throws IOException {
        Map<Integer, JsonObject> accounts = bound.computeIfAbsent(req.param("memberId", ""), k -> new TreeMap<>());
        int flag = req.intParam("platformFlag", 0);
        if (req.intParam("type", 1) == 2) {
            accounts.remove(flag);
        } else {
            JsonObject account = new JsonObject();
            account.addProperty("platformFlag", flag);
            account.addProperty("openid", req.param("openid", ""));
            account.addProperty("nickName", req.param("nickName", ""));
            accounts.put(flag, account);
        }
        JsonObject data = new JsonObject();
        data.addProperty("suc", 1);
        req.sendJson(200, Json.ok("success", data));
    }

    private void getMemberByToken(Req req) throws IOException {
        TokenStore.Token token = StubServer.TOKENS.find(req.param("Authorization", ""));
        JsonObject member = token == null ? null : member("mobilePhone", token.username);
        if (member == null || MineFamily.cancelled(Json.integer(member, "id", 0))) {
            req.sendJson(200, Json.fail("401", "no member for this token"));
            return;
        }
        JsonObject info = member.deepCopy();
        synchronized (this) {
            JsonObject profile = profiles.get(info.get("id").getAsString());
            if (profile != null) {
                profile.entrySet().forEach(field -> info.add(field.getKey(), field.getValue()));
            }
            JsonArray platforms = new JsonArray();
            bound.getOrDefault(info.get("id").getAsString(), new HashMap<>()).values().forEach(platforms::add);
            info.add("thirdPlatform", platforms);
        }
        int userType = Json.integer(info, "userType", 1);
        info.remove("userType");
        info.addProperty("score", JifengFamily.balance(info.get("id").getAsString()));
        JsonObject signToday = new JsonObject();
        signToday.addProperty("signed", JifengFamily.signedToday(info.get("id").getAsString()) ? 1 : 0);
        info.addProperty("signToday", signToday.toString()); // MineFragment parses this text
        JsonObject data = new JsonObject();
        data.add("memberInfo", info);
        data.addProperty("userType", userType); // JsonParser.memberLogin reads it beside memberInfo
        JsonObject answer = Json.ok("success", data);
        answer.addProperty("userType", userType);
        req.sendJson(200, answer);
    }

    /** The id of the member a token was given to, or "". */
    static String memberId(TokenStore.Token token) {
        JsonObject member = token == null ? null : member("mobilePhone", token.username);
        return member == null ? "" : member.get("id").getAsString();
    }

    /** The member's name as it stands now (the saved profile first), for what the member posts. */
    static String nickname(int memberId) {
        return field(memberId, "nickName", "用户" + memberId);
    }

    /** The member's picture as it stands now, or "". */
    static String picture(int memberId) {
        return field(memberId, "resourceUrl", "");
    }

    private static String field(int memberId, String name, String fallback) {
        ZcScreensFamily family = StubServer.family(ZcScreensFamily.class);
        synchronized (family) {
            JsonObject profile = family.profiles.get(String.valueOf(memberId));
            if (profile != null && !Json.str(profile, name, "").isEmpty()) {
                return Json.str(profile, name, "");
            }
        }
        JsonObject member = member("id", String.valueOf(memberId));
        return member == null ? fallback : Json.str(member, name, fallback);
    }

    private static JsonObject member(String field, String value) {
        for (JsonElement element : Json.data("zcscreens.json").getAsJsonObject().getAsJsonArray("members")) {
            if (Json.str(element.getAsJsonObject(), field, "").equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
