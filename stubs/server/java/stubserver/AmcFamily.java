// Backend stand-in: member/anonymous/amc/ (content, statistics, scores, version check).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * The amc endpoints. getVersionMode picks the newest release of the sent appCode from
 * data/versions.json; addUnifiedScore grants a logged-in member (not an anonymous token) the
 * points of data/scoreRules.json within each rule's daily limit (the day's check-in, JifengFamily's
 * sign, fills 每日签到) and keeps the member's total; statistics/clickPlayCount counts clicks per
 * content.
 */
final class AmcFamily extends Family {

    private final Map<String, Integer> clicks = new HashMap<>();
    private static final Map<String, Integer> scoreTotals = new HashMap<>();
    private static final Map<String, Integer> scoreToday = new HashMap<>();

    AmcFamily() {
        super("member/anonymous/amc/", true);
        endpoint("getVersionMode", this::getVersionMode);
        endpoint("addUnifiedScore", this::addUnifiedScore);
        endpoint("statistics/clickPlayCount", this::clickPlayCount);
    }

    @Override
    synchronized void reset() {
        clicks.clear();
        synchronized (AmcFamily.class) {
            scoreTotals.clear();
            scoreToday.clear();
        }
    }

    private void getVersionMode(Req req) throws IOException {
        String appCode = req.param("appCode", "");
        if (appCode.isEmpty()) {
            req.sendJson(200, Json.fail("400", "appCode required"));
            return;
        }
        JsonObject newest = null;
        for (JsonElement element : Json.data("versions.json").getAsJsonObject().getAsJsonArray("releases")) {
            JsonObject release = element.getAsJsonObject();
            if (!appCode.equals(Json.str(release, "appCode", ""))) {
                continue;
            }
            if (newest == null || Json.integer(release, "versionNum", 0) > Json.integer(newest, "versionNum", 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            req.sendJson(200, Json.fail("404", "no release for appCode " + appCode));
            return;
        }
        JsonObject data = newest.deepCopy();
        String sent = req.param("version", "");
        String minVersion = Json.str(newest, "minVersionName", "");
        // a client older than the oldest supported version must update
        data.addProperty("forceUpdate", compareVersions(sent, minVersion) < 0 ? 1 : 0);
        data.remove("minVersionName");
        String url = Json.str(newest, "androidUrl", "");
        if (url.startsWith("/")) {
            data.addProperty("androidUrl", req.baseUrl() + url.substring(1));
        }
        req.sendJson(200, Json.ok("success", data));
    }

    private void addUnifiedScore(Req req) throws IOException {
        TokenStore.Token token = StubServer.TOKENS.of(req);
        // a request that names no member counts for the token's (the share page sends no memberId)
        String memberId = req.param("memberId", ZcScreensFamily.memberId(token));
        // scores are for logged-in members: an anonymous token gets none
        if (memberId.isEmpty() || token == null || "client".equals(token.scope)) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return;
        }
        String code = req.param("code", "");
        JsonObject data = grant(memberId, code);
        if (data == null) {
            req.sendJson(200, Json.fail("404", "no score rule " + code));
            return;
        }
        int points = Json.integer(data, "points", 0);
        req.sendJson(200, Json.ok(points > 0 ? "积分+" + points : "今日该项积分已满", data));
    }

    /**
     * Grants the member the points of the data/scoreRules.json rule with this code, or none once
     * the rule's daily limit is reached; null when no rule has the code. Also used by
     * HuodongFamily, whose activity detail earns a member the 浏览内容 points.
     */
    static JsonObject grant(String memberId, String code) {
        JsonObject rule = null;
        for (JsonElement element : Json.data("scoreRules.json").getAsJsonObject().getAsJsonArray("rules")) {
            if (code.equals(Json.str(element.getAsJsonObject(), "code", ""))) {
                rule = element.getAsJsonObject();
            }
        }
        if (rule == null) {
            return null;
        }
        int points;
        int total;
        synchronized (AmcFamily.class) {
            String todayKey = memberId + "/" + code + "/" + LocalDate.now();
            // the day's first call also counts what is recorded already (a check-in is 每日签到)
            int times = scoreToday.getOrDefault(todayKey, JifengFamily.timesToday(memberId, code));
            points = times < Json.integer(rule, "dailyLimit", Integer.MAX_VALUE) ? Json.integer(rule, "points", 0) : 0;
            scoreToday.put(todayKey, times + 1);
            total = scoreTotals.merge(memberId, points, Integer::sum);
        }
        if (points > 0) {
            JifengFamily.addScore(memberId, code, points, Json.str(rule, "name", code));
        }
        JsonObject data = new JsonObject();
        data.addProperty("points", points);
        data.addProperty("totalScore", total);
        data.addProperty("name", Json.str(rule, "name", code));
        return data;
    }

    private void clickPlayCount(Req req) throws IOException {
        String contentId = req.param("contentId", "");
        if (contentId.isEmpty()) {
            req.sendJson(200, Json.fail("400", "contentId required"));
            return;
        }
        int count;
        synchronized (this) {
            count = clicks.merge(req.param("contentType", "0") + "/" + contentId, 1, Integer::sum);
        }
        JsonObject data = new JsonObject();
        data.addProperty("contentId", contentId);
        data.addProperty("count", count);
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * Compares dotted versions part by part as numbers ("4.0.4" < "4.0.10"); "" is the oldest.
     */
    static int compareVersions(String a, String b) {
        String[] left = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] right = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return Integer.compare(left.length == 0 ? 0 : 1, right.length == 0 ? 0 : 1);
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
