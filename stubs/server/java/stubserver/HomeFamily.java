// Backend stand-in: the home tab (column subscriptions, a column's contents, float ads, the feed's ad cards, top button config) and the fhshare/ H5 pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers from data/home.json. The subscribed columns are stored per user (the token's user,
 * anonymous and member paths apart): until a user saves a list, the columns with subscribed 1 or 2
 * are theirs. A column's contents are the contents whose columnIds hold it, paged (pageNo from 0);
 * on the first page the "focus" ones also make the banner (focusList) and the "stick" ones the
 * scrolling headlines (stickList); a vote card shows its ballot's counts and the member's vote
 * (LiveFamily). Addresses in the data that start with "/" are sent under the
 * server's own address.
 */
final class HomeFamily extends Family {

    private static final String MEMBER = "member/anonymous/member/";
    private static final String MEMBER_LOGGED = "member/unanonymous/member/";
    private static final String AMC = "member/anonymous/amc/";
    private static final String H5 = "fhshare/";

    private final Set<String> names = new HashSet<>();
    /** user key -> saved subscription list (channelId, subscribed, order) */
    private final Map<String, JsonArray> subscriptions = new HashMap<>();

    HomeFamily() {
        super("", true);
        for (String prefix : new String[]{MEMBER, MEMBER_LOGGED}) {
            add(prefix + "listMemberSubscribe", this::listMemberSubscribe);
            add(prefix + "listFreeMemberSubscribe", this::listFreeMemberSubscribe);
            add(prefix + "addMemberSubscribe", this::addMemberSubscribe);
        }
        add(AMC + "listContentByColumn", this::listContentByColumn);
        add(AMC + "getFloatAd", this::getFloatAd);
        add(AMC + "getPlAdInfo", this::getPlAdInfo);
        add(AMC + "getAppFunButtonConfigNew", this::getAppFunButtonConfigNew);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return names.contains(path) || path.startsWith(H5);
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().startsWith(H5)) {
            servePage(req);
            return;
        }
        super.serve(req);
    }

    @Override
    synchronized void reset() {
        subscriptions.clear();
    }

    private static JsonObject data() {
        return Json.data("home.json").getAsJsonObject();
    }

    private static JsonElement absolute(JsonElement element, Req req) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue(), req));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item, req));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(req.baseUrl() + element.getAsString().substring(1));
        }
        return element.deepCopy();
    }

    /**
     * Whose subscriptions: the token's user, kept apart for the anonymous and the member paths.
     */
    private static String user(Req req) {
        TokenStore.Token token = StubServer.TOKENS.of(req);
        String name = token == null ? "" : token.username;
        return (req.path().startsWith(MEMBER_LOGGED) ? "member:" : "anonymous:") + name;
    }

    /**
     * The requested column kinds ("0,6,9,11"); null means all.
     */
    private static Set<Integer> kinds(Req req) {
        String param = req.param("contentType", "");
        if (param.isEmpty()) {
            return null;
        }
        Set<Integer> kinds = new HashSet<>();
        for (String piece : param.split(",")) {
            try {
                kinds.add(Integer.parseInt(piece.trim()));
            } catch (NumberFormatException ignored) {
                // not a kind
            }
        }
        return kinds;
    }

    private static JsonObject column(int channelId) {
        for (JsonElement element : data().getAsJsonArray("columns")) {
            if (Json.integer(element.getAsJsonObject(), "channelId", 0) == channelId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The user's columns in their order, each with its subscribed state.
     */
    private JsonArray subscribed(Req req) {
        JsonArray saved;
        synchronized (this) {
            saved = subscriptions.get(user(req));
            saved = saved == null ? null : saved.deepCopy();
        }
        JsonArray mine = new JsonArray();
        if (saved == null) {
            for (JsonElement element : data().getAsJsonArray("columns")) {
                if (Json.integer(element.getAsJsonObject(), "subscribed", 0) != 0) {
                    mine.add(element.getAsJsonObject().deepCopy());
                }
            }
            return mine;
        }
        for (JsonElement element : saved) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject column = column(Json.integer(entry, "channelId", 0));
            if (column == null) {
                continue;
            }
            JsonObject copy = column.deepCopy();
            int fixed = Json.integer(column, "subscribed", 0) == 2 ? 2 : 1;
            copy.addProperty("subscribed", fixed);
            mine.add(copy);
        }
        return mine;
    }

    private static JsonObject columnList(JsonArray columns, Set<Integer> kinds, Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement element : columns) {
            if (kinds == null || kinds.contains(Json.integer(element.getAsJsonObject(), "channelContentType", -1))) {
                list.add(absolute(element, req));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isEdit", true);
        answer.add("list", list);
        return answer;
    }

    private void listMemberSubscribe(Req req) throws IOException {
        req.sendJson(200, Json.ok("success", columnList(subscribed(req), kinds(req), req)));
    }

    private void listFreeMemberSubscribe(Req req) throws IOException {
        Set<Integer> mine = new HashSet<>();
        for (JsonElement element : subscribed(req)) {
            mine.add(Json.integer(element.getAsJsonObject(), "channelId", 0));
        }
        JsonArray free = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            if (!mine.contains(Json.integer(column, "channelId", 0))) {
                JsonObject copy = column.deepCopy();
                copy.addProperty("subscribed", 0);
                free.add(copy);
            }
        }
        req.sendJson(200, Json.ok("success", columnList(free, kinds(req), req)));
    }

    /**
     * The body is the JSON array the app sends (channelId, subscribed, ...); unknown columns and
     * unsubscribed entries are dropped, fixed columns are always kept (first when left out).
     */
    private void addMemberSubscribe(Req req) throws IOException {
        JsonElement body;
        try {
            body = JsonParser.parseString(req.bodyText());
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray()) {
            req.sendJson(200, Json.fail("400", "subscription list required"));
            return;
        }
        JsonArray saved = new JsonArray();
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : body.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = element.getAsJsonObject();
            int channelId = Json.integer(entry, "channelId", 0);
            if (column(channelId) == null || Json.integer(entry, "subscribed", 1) == 0 || !ids.add(channelId)) {
                continue;
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("channelId", channelId);
            saved.add(kept);
        }
        JsonArray fixedFirst = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            int channelId = Json.integer(column, "channelId", 0);
            if (Json.integer(column, "subscribed", 0) == 2 && !ids.contains(channelId)) {
                JsonObject kept = new JsonObject();
                kept.addProperty("channelId", channelId);
                fixedFirst.add(kept);
            }
        }
        fixedFirst.addAll(saved);
        saved = fixedFirst;
        synchronized (this) {
            subscriptions.put(user(req), saved);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", saved.size());
        req.sendJson(200, Json.ok("订阅成功", answer));
    }

    /**
     * One page of a column: contentList (the contents of the column), and on the first page the
     * banner (focusList), the headlines (stickList) and the column's app buttons (listAppButton).
     */
    private void listContentByColumn(Req req) throws IOException {
        int columnId = req.intParam("column", req.intParam("columnId", 0));
        if (columnId == LiveFamily.COLUMN) {
            LiveFamily.listColumn(req);
            return;
        }
        if (ServicesFamily.isChildColumn(columnId)) {
            ServicesFamily.listChildColumn(req);
            return;
        }
        if (column(columnId) == null) {
            req.sendJson(200, Json.fail("404", "该栏目不存在"));
            return;
        }
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonObject data = data();
        JsonArray inColumn = new JsonArray();
        JsonArray focus = new JsonArray();
        JsonArray stick = new JsonArray();
        String columnName = Json.str(column(columnId), "channelName", "");
        for (JsonElement element : data.getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            boolean member = false;
            for (JsonElement id : content.getAsJsonArray("columnIds")) {
                member |= id.getAsInt() == columnId;
            }
            if (!member) {
                continue;
            }
            JsonObject copy = content.deepCopy();
            copy.addProperty("channelId", String.valueOf(columnId));
            copy.addProperty("channelName", columnName);
            LiveFamily.ballotCard(copy, "0".equals(req.param("memberId", "0")) ? "" : req.param("memberId", ""));
            HuodongFamily.activityCard(copy);
            inColumn.add(copy);
            if (content.has("focus") && content.get("focus").getAsBoolean()) {
                focus.add(copy);
            }
            if (content.has("stick") && content.get("stick").getAsBoolean()) {
                stick.add(copy);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(inColumn.size(), (pageNo + 1) * pageSize); i++) {
            page.add(absolute(inColumn.get(i), req));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("style", 1);
        answer.addProperty("total", inColumn.size());
        answer.addProperty("pageNo", pageNo);
        answer.add("contentList", page);
        boolean first = pageNo == 0;
        answer.add("focusList", first ? limit(absolute(focus, req).getAsJsonArray(), req.intParam("focusNo", 5)) : new JsonArray());
        answer.add("stickList", first ? limit(absolute(stick, req).getAsJsonArray(), req.intParam("stickNo", 5)) : new JsonArray());
        JsonObject buttons = data.getAsJsonObject("appButtons");
        JsonElement columnButtons = buttons.get(String.valueOf(columnId));
        answer.addProperty("listAppButton", first && columnButtons != null
                ? Json.GSON.toJson(absolute(columnButtons, req)) : "[]");
        // the column's cards (services grid, self-media group) name the page and place they go to
        JsonElement cards = data.getAsJsonObject("columnCards").get(String.valueOf(columnId));
        if (cards != null) {
            for (Map.Entry<String, JsonElement> card : cards.getAsJsonObject().entrySet()) {
                answer.add(card.getKey(), absolute(card.getValue(), req));
            }
        }
        req.sendJson(200, Json.ok("success", answer));
    }

    private static JsonArray limit(JsonArray array, int max) {
        JsonArray limited = new JsonArray();
        for (int i = 0; i < Math.min(array.size(), Math.max(0, max)); i++) {
            limited.add(array.get(i));
        }
        return limited;
    }

    private void getFloatAd(Req req) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("jsonArray", absolute(data().getAsJsonArray("floatAds"), req));
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * An ad card of the feed (contentType 8) as OpenHandler.openAd reads it: a link ad (type 1)
     * to the card's outer link.
     */
    private void getPlAdInfo(Req req) throws IOException {
        for (JsonElement element : data().getAsJsonArray("contents")) {
            JsonObject item = element.getAsJsonObject();
            if (Json.integer(item, "id", 0) == req.intParam("adId", 0) && Json.integer(item, "contentType", 0) == 8) {
                JsonObject ad = new JsonObject();
                ad.add("adId", item.get("id"));
                ad.add("title", item.get("title"));
                ad.addProperty("type", 1);
                ad.add("resultContent", absolute(item.get("externalLinkURL"), req));
                ad.addProperty("isLinkShare", 0);
                ad.addProperty("editor", "");
                ad.addProperty("editorId", "");
                req.sendJson(200, Json.ok("success", ad));
                return;
            }
        }
        req.sendJson(200, Json.fail("404", "no such ad"));
    }

    private void getAppFunButtonConfigNew(Req req) throws IOException {
        req.sendJson(200, Json.ok("success", absolute(data().getAsJsonObject("appFunButtons"), req)));
    }

    /**
     * fhshare/: the H5 shell; the page named after "#/" (or by the file's name) comes from aiPages
     * (the hash is not sent).
     */
    private void servePage(Req req) throws IOException {
        StringBuilder pages = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : data().getAsJsonObject("aiPages").entrySet()) {
            pages.append('"').append(entry.getKey()).append("\":\"").append(entry.getValue().getAsString()).append("\",");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>fhshare</title></head><body>"
                + "<h3 id=\"title\"></h3><p id=\"page\"></p><script>"
                + "var pages={" + pages + "};var name=location.hash ? location.hash.replace(/^#\\//,'').split('?')[0]"
                + " : location.pathname.split('/').pop().replace(/\\.html$/,'');"
                + "document.title=document.getElementById('title').textContent=pages[name]||name;"
                + "document.getElementById('page').textContent=name;</script></body></html>";
        req.send(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
