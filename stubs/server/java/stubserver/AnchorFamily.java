// Backend stand-in: the anchor show endpoints of member/anonymous/amc/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Anchors, categories, live lines and barrages of data/anchor.json. An anchor is live (liveStatus
 * 2) while one of its lines is; live lines carry their anchor's name. liveStatus: 1 upcoming,
 * 2 live, 3 past, 0 any.
 */
final class AnchorFamily extends Family {
    private static final int NOTICE = 1;
    private static final int LIVE = 2;
    private static final int REVIEW = 3;
    private static final int HOME_ANCHORS = 6;
    private static final int HOME_LIVES = 4;

    private final Set<String> names = new HashSet<>();

    AnchorFamily() {
        super(MediaSubFamily.PREFIX, true);
        register("getAnchorCategoryList", this::categories);
        register("getAnchorHome", this::home);
        register("getAnchorList", this::anchors);
        register("getAnchorLiveList", this::lives);
        register("getTextBarrageLogList", this::barrages);
    }

    private void register(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(MediaSubFamily.PREFIX) && names.contains(path.substring(MediaSubFamily.PREFIX.length()));
    }

    private static JsonObject data() {
        return Json.data("anchor.json").getAsJsonObject();
    }

    private void categories(Req req) throws IOException {
        req.sendJson(200, Json.ok("success", list(data().getAsJsonArray("categories"))));
    }

    private void home(Req req) throws IOException {
        JsonObject anchorData = data();
        List<JsonObject> anchors = anchors(req, anchorData, 0);
        anchors.sort(Comparator.comparingInt((JsonObject a) -> Json.integer(a, "fansNum", 0)).reversed());
        JsonObject home = new JsonObject();
        home.add("anchorList", first(anchors, HOME_ANCHORS));
        home.add("liveList", first(lives(req, anchorData, LIVE, 0, ""), HOME_LIVES));
        home.add("noticeList", first(lives(req, anchorData, NOTICE, 0, ""), HOME_LIVES));
        home.add("reviewList", first(lives(req, anchorData, REVIEW, 0, ""), HOME_LIVES));
        req.sendJson(200, Json.ok("success", home));
    }

    private void anchors(Req req) throws IOException {
        List<JsonObject> anchors = anchors(req, data(), req.intParam("categoryId", 0));
        req.sendJson(200, Json.ok("success", list(MediaSubFamily.page(req, anchors))));
    }

    private void lives(Req req) throws IOException {
        List<JsonObject> lives = lives(req, data(), req.intParam("liveStatus", 0), req.intParam("anchorId", 0),
                req.param("anchorliveName", ""));
        req.sendJson(200, Json.ok("success", list(MediaSubFamily.page(req, lives))));
    }

    private void barrages(Req req) throws IOException {
        int liveId = req.intParam("anchorLiveId", 0);
        List<JsonObject> barrages = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("barrages")) {
            if (Json.integer(element.getAsJsonObject(), "anchorLiveId", 0) == liveId) {
                barrages.add(element.getAsJsonObject());
            }
        }
        req.sendJson(200, Json.ok("success", list(MediaSubFamily.page(req, barrages))));
    }

    /**
     * Anchors of a category (0: all) with their current liveStatus.
     */
    private static List<JsonObject> anchors(Req req, JsonObject anchorData, int categoryId) {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonElement element : anchorData.getAsJsonArray("anchors")) {
            JsonObject anchor = element.getAsJsonObject();
            if (categoryId > 0 && Json.integer(anchor, "categoryId", 0) != categoryId) {
                continue;
            }
            JsonObject copy = anchor.deepCopy();
            int anchorId = Json.integer(anchor, "anchorId", 0);
            boolean live = !lives(req, anchorData, LIVE, anchorId, "").isEmpty();
            copy.addProperty("liveStatus", live ? LIVE : 0);
            copy.addProperty("headImgUrl", MediaSubFamily.absolute(req, Json.str(anchor, "headImgUrl", "")));
            anchors.add(copy);
        }
        return anchors;
    }

    /**
     * Lines of a state (0: any), of an anchor (0: any) and whose name holds the text; upcoming
     * ones soonest first, the others newest first.
     */
    private static List<JsonObject> lives(Req req, JsonObject anchorData, int liveStatus, int anchorId, String name) {
        JsonArray anchors = anchorData.getAsJsonArray("anchors");
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement element : anchorData.getAsJsonArray("lives")) {
            JsonObject live = element.getAsJsonObject();
            if ((liveStatus > 0 && Json.integer(live, "liveStatus", 0) != liveStatus)
                    || (anchorId > 0 && Json.integer(live, "anchorId", 0) != anchorId)
                    || !Json.str(live, "anchorliveName", "").contains(name)) {
                continue;
            }
            JsonObject copy = live.deepCopy();
            JsonObject anchor = MediaSubFamily.find(anchors, "anchorId", Json.integer(live, "anchorId", 0));
            copy.addProperty("anchorName", anchor == null ? "" : Json.str(anchor, "anchorName", ""));
            copy.addProperty("coverImgUrl", MediaSubFamily.absolute(req, Json.str(live, "coverImgUrl", "")));
            copy.addProperty("playUrl", MediaSubFamily.absolute(req, Json.str(live, "playUrl", "")));
            lives.add(copy);
        }
        Comparator<JsonObject> byStart = Comparator.comparing((JsonObject l) -> Json.str(l, "startTime", ""));
        lives.sort(liveStatus == NOTICE ? byStart : byStart.reversed());
        return lives;
    }

    private static JsonArray first(List<JsonObject> items, int count) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < Math.min(count, items.size()); i++) {
            array.add(items.get(i));
        }
        return array;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }
}
