// Backend stand-in: the app's own amc endpoints (zc net.BaseApi, api.Api) and its pictures and pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The member/anonymous/amc/ endpoints of the app that AmcFamily does not serve, answered from
 * data/zc.json: hot search words, search (through the lists DetailFamily.listedContents reads),
 * special column contents, start ad, live-room guests and speeches (with the replies DetailFamily
 * stored). Likes are stored: content likes per liker (member id, else device id), speech likes
 * as counts. Addresses in the data that start with "/" are sent under the server's own address;
 * "zc/*.png" (and the program's own "img/*.png") is a small picture and "zc/h5/*.html" a page.
 */
final class ZcFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";

    private final Set<String> names = new HashSet<>();
    /** "contentType/contentId" -> likers */
    private final Map<String, Set<String>> contentLikes = new HashMap<>();
    /** speechId -> likes sent */
    private final Map<String, Integer> speechLikes = new HashMap<>();

    ZcFamily() {
        super(PREFIX, true);
        add("listHotSearchWord", this::listHotSearchWord);
        add("searchContentToken", this::searchContentToken);
        add("getSpecialContentsForColumn", this::getSpecialContentsForColumn);
        add("getStartAdHb", this::getStartAdHb);
        add("getGuestInfoByGuestid", this::getGuestInfoByGuestid);
        add("listGuestReviewByLiveroomidAndSpeechId", this::listGuestReview);
        add("topGuestSpeech", this::topGuestSpeech);
        add("addTopDataByContent", req -> likeContent(req, true));
        add("deleteTopDataByContent", req -> likeContent(req, false));
        add("findUserLikesByContentIdAndMemberOrDeviceId", this::findUserLikes);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith("zc/") || path.startsWith("img/") || path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().startsWith("zc/") || req.path().startsWith("img/")) {
            serveFile(req);
            return;
        }
        super.serve(req);
    }

    @Override
    synchronized void reset() {
        contentLikes.clear();
        speechLikes.clear();
    }

    private static JsonObject data() {
        return Json.data("zc.json").getAsJsonObject();
    }

    /**
     * A copy with every string that starts with "/" turned into an address on this server.
     */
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
            return new com.google.gson.JsonPrimitive(req.baseUrl() + element.getAsString().substring(1));
        }
        return element.deepCopy();
    }

    /**
     * One page (pageNo from 0) of the list, with the list's total.
     */
    private static JsonObject page(Req req, JsonArray all, String listName) {
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            page.add(absolute(all.get(i), req));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("pageNo", pageNo);
        answer.add(listName, page);
        return answer;
    }

    private void listHotSearchWord(Req req) throws IOException {
        JsonArray words = new JsonArray();
        for (JsonElement word : data().getAsJsonArray("hotWords")) {
            JsonObject item = new JsonObject();
            item.add("word", word);
            words.add(item);
        }
        req.sendJson(200, Json.ok("success", page(req, words, "listWord")));
    }

    private void searchContentToken(Req req) throws IOException {
        String keyword = req.param("keyword", "");
        if (keyword.isEmpty()) {
            req.sendJson(200, Json.fail("400", "keyword required"));
            return;
        }
        // the contents of the lists the app shows (not the feed's ads, nor the holder of its flash
        // ticker, whose items are what the feed shows), each once
        JsonArray found = new JsonArray();
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : DetailFamily.listedContents()) {
            JsonObject item = element.getAsJsonObject();
            int type = Json.integer(item, "contentType", 0);
            int id = Json.integer(item, "id", 0);
            if (type == 8 || item.has("styleFlashArray") || !Json.str(item, "title", "").contains(keyword) || !ids.add(id)) {
                continue;
            }
            // a row without contentId takes its id; without time or picture, those of its article
            // page (a video its time from createdTime); the result row shows imgList's first picture
            if (!item.has("contentId")) item.addProperty("contentId", id);
            JsonObject detail = item.has("publishTime") && item.has("imgUrl") ? null : DetailFamily.content(type, id);
            for (String key : new String[]{"publishTime", "imgUrl"}) {
                if (!item.has(key) && detail != null) item.add(key, detail.get(key));
            }
            if (!item.has("publishTime") && item.has("createdTime")) item.add("publishTime", item.get("createdTime"));
            String picture = Json.str(item, "imgUrl", "");
            if (item.has("imgList")) {
                // (a self-media gallery lists its pictures by bigUrl only)
                for (JsonElement image : item.getAsJsonArray("imgList")) {
                    JsonObject entry = image.getAsJsonObject();
                    if (!entry.has("url") && entry.has("bigUrl")) entry.add("url", entry.get("bigUrl"));
                }
            }
            if ((!item.has("imgList") || item.getAsJsonArray("imgList").size() == 0) && !picture.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", picture);
                image.addProperty("bigUrl", picture);
                JsonArray images = new JsonArray();
                images.add(image);
                item.add("imgList", images);
            }
            found.add(item);
        }
        req.sendJson(200, Json.ok("success", page(req, found, "list")));
    }

    /**
     * The contents of a special column (contentId is the column's id).
     */
    private void getSpecialContentsForColumn(Req req) throws IOException {
        int columnId = req.intParam("contentId", -1);
        JsonArray contents = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject().deepCopy();
            boolean inColumn = false;
            for (JsonElement id : content.getAsJsonArray("columnIds")) {
                inColumn |= id.getAsInt() == columnId;
            }
            if (inColumn) {
                content.addProperty("contentTitle", Json.str(content, "title", ""));
                contents.add(content);
            }
        }
        // A politics column: its introduction and its own contents.
        JsonObject politics = data().getAsJsonObject("politics").getAsJsonObject(String.valueOf(columnId));
        if (politics != null) {
            for (JsonElement element : politics.getAsJsonArray("contents")) {
                JsonObject content = element.getAsJsonObject().deepCopy();
                content.addProperty("contentTitle", Json.str(content, "title", ""));
                contents.add(content);
            }
        }
        JsonObject answer = page(req, contents, "contents");
        if (politics != null) {
            answer.add("introduction", politics.get("introduction"));
        }
        // A special column: its title, pictures and introduction around the contents.
        JsonObject column = data().getAsJsonObject("specialColumns").getAsJsonObject(String.valueOf(columnId));
        if (column != null) {
            for (Map.Entry<String, JsonElement> entry : absolute(column, req).getAsJsonObject().entrySet()) {
                answer.add(entry.getKey(), entry.getValue());
            }
            answer.addProperty("id", columnId);
            answer.addProperty("contentId", columnId);
            answer.addProperty("shareUrl", req.baseUrl() + "zc/h5/column" + columnId + ".html");
        }
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getStartAdHb(Req req) throws IOException {
        JsonObject answer = data().getAsJsonObject("startAd").deepCopy();
        answer.add("startPics", absolute(data().getAsJsonArray("startPics"), req));
        req.sendJson(200, Json.ok("success", answer));
    }

    private static JsonObject guest(int guestId) {
        for (JsonElement element : data().getAsJsonArray("guests")) {
            if (Json.integer(element.getAsJsonObject(), "guestId", 0) == guestId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void getGuestInfoByGuestid(Req req) throws IOException {
        JsonObject guest = guest(req.intParam("guestId", 0));
        if (guest == null) {
            req.sendJson(200, Json.fail("404", "no such guest"));
            return;
        }
        req.sendJson(200, Json.ok("success", absolute(guest, req)));
    }

    /**
     * The replies DetailFamily stored for a speech (addCommentData with its guestSpeechId).
     */
    private static int replies(int speechId) {
        return StubServer.family(DetailFamily.class).speechReplies(speechId);
    }

    /**
     * The likes sent for a content item since the last reset (ServicesFamily's tip lists and
     * MediaFamily's answers add them to their counts).
     */
    static int likes(int contentType, int contentId) {
        ZcFamily zc = StubServer.family(ZcFamily.class);
        synchronized (zc) {
            return zc.contentLikes.getOrDefault(contentType + "/" + contentId, new HashSet<>()).size();
        }
    }

    /**
     * The speeches of a live room, each with its guest, the likes sent so far and its replies.
     */
    private void listGuestReview(Req req) throws IOException {
        int liveroomId = req.intParam("liveroomid", 0);
        JsonArray speeches = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("speeches")) {
            JsonObject speech = element.getAsJsonObject().deepCopy();
            if (Json.integer(speech, "liveroomId", 0) != liveroomId) {
                continue;
            }
            JsonObject guest = guest(Json.integer(speech, "guestId", 0));
            if (guest != null) {
                speech.add("guestName", guest.get("guestName"));
                speech.add("roleName", guest.get("roleName"));
                speech.add("guestImgUrl", guest.get("portrait"));
            }
            synchronized (this) {
                speech.addProperty("topCount", Json.integer(speech, "topCount", 0)
                        + speechLikes.getOrDefault(Json.str(speech, "speechId", ""), 0));
            }
            speech.addProperty("speechCommentCount", Json.integer(speech, "speechCommentCount", 0) + replies(Json.integer(speech, "id", 0)));
            speeches.add(speech);
        }
        req.sendJson(200, Json.ok("success", page(req, speeches, "list")));
    }

    private void topGuestSpeech(Req req) throws IOException {
        String speechId = req.param("speechId", "");
        JsonObject speech = null;
        for (JsonElement element : data().getAsJsonArray("speeches")) {
            if (speechId.equals(Json.str(element.getAsJsonObject(), "speechId", ""))) {
                speech = element.getAsJsonObject();
            }
        }
        if (speech == null) {
            req.sendJson(200, Json.fail("404", "no such speech"));
            return;
        }
        int count;
        synchronized (this) {
            count = Json.integer(speech, "topCount", 0) + speechLikes.merge(speechId, 1, Integer::sum);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("topCount", count);
        req.sendJson(200, Json.ok("点赞成功", answer));
    }

    private static JsonObject content(Req req) {
        int contentId = req.intParam("contentId", 0);
        int contentType = req.intParam("contentType", 0);
        for (JsonElement element : data().getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            if (Json.integer(content, "contentId", 0) == contentId && Json.integer(content, "contentType", 0) == contentType) {
                return content;
            }
        }
        // The articles, galleries and topics of DetailFamily's detail pages (the feed's among them)
        // are liked here too.
        JsonObject detail = DetailFamily.content(contentType, contentId);
        if (detail != null) {
            return detail;
        }
        // The live rooms (contentType 4) of LiveFamily are liked here too.
        if (contentType == 4) {
            return LiveFamily.room(contentId);
        }
        // The tips (爆料, contentType 16) of ServicesFamily are liked here too.
        if (contentType == 16) {
            return StubServer.family(ServicesFamily.class).material(contentId);
        }
        // The videos, short videos and audios of MediaFamily are liked here too; a short video
        // (18) also as a video (9), the type its detail's parser gives it (我的收藏's player).
        JsonObject media = Json.data("media_screens.json").getAsJsonObject();
        for (String list : new String[]{"videos", "shortVideos", "audios"}) {
            for (JsonElement element : media.getAsJsonArray(list)) {
                JsonObject content = element.getAsJsonObject();
                int type = Json.integer(content, "contentType", 0);
                if (Json.integer(content, "contentId", 0) == contentId && (type == contentType || type == 18 && contentType == 9)) {
                    return content;
                }
            }
        }
        return null;
    }

    /**
     * The likes' key of a content item: its type and id as asked for, a short video's under its
     * own type whichever it was asked for as.
     */
    private static String likeKey(Req req, JsonObject content) {
        boolean shortVideo = Json.integer(content, "contentType", 0) == 18;
        return (shortVideo ? "18" : req.param("contentType", "")) + "/" + req.param("contentId", "");
    }

    private static String liker(Req req) {
        String memberId = req.param("memberId", "");
        return memberId.isEmpty() ? "device:" + req.param("deviceId", "") : "member:" + memberId;
    }

    private synchronized int topCount(JsonObject content, String key) {
        return Json.integer(content, "topCount", 0) + contentLikes.getOrDefault(key, new HashSet<>()).size();
    }

    /**
     * Adds or takes back the like of the member (or device) on a content item.
     */
    private void likeContent(Req req, boolean like) throws IOException {
        JsonObject content = content(req);
        String liker = liker(req);
        if (content == null || "device:".equals(liker)) {
            req.sendJson(200, Json.fail("400", content == null ? "no such content" : "memberId or deviceId required"));
            return;
        }
        String key = likeKey(req, content);
        synchronized (this) {
            Set<String> likers = contentLikes.computeIfAbsent(key, k -> new HashSet<>());
            if (like) {
                likers.add(liker);
            } else {
                likers.remove(liker);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("topCount", topCount(content, key));
        req.sendJson(200, Json.ok(like ? "点赞成功" : "已取消", answer));
    }

    private void findUserLikes(Req req) throws IOException {
        JsonObject content = content(req);
        if (content == null) {
            req.sendJson(200, Json.fail("404", "no such content"));
            return;
        }
        String key = likeKey(req, content);
        JsonObject answer = new JsonObject();
        synchronized (this) {
            answer.addProperty("userLikes", contentLikes.getOrDefault(key, new HashSet<>()).contains(liker(req)) ? 1 : 0);
        }
        answer.addProperty("topCount", topCount(content, key));
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * "zc/*.png" or "img/*.png": a small picture whose colour follows the name; "zc/h5/*.html": a page titled after
     * the data entry that links to it.
     */
    private void serveFile(Req req) throws IOException {
        String path = req.path();
        if (path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            req.send(200, "image/png", out.toByteArray());
        } else if (path.startsWith("zc/h5/") && path.endsWith(".html")) {
            String title = "";
            File[] files = StubServer.dataDir().listFiles((dir, name) -> name.endsWith(".json"));
            Arrays.sort(files);
            for (File file : files) {
                title = title.isEmpty() ? pageTitle(Json.data(file.getName()), "/" + path) : title;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                    + path.substring("zc/h5/".length()) + "</p></body></html>";
            req.send(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            req.notFound();
        }
    }

    /**
     * The title (or name) of the data entry that links to the page at path, or "".
     */
    private static String pageTitle(JsonElement element, String path) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                String title = pageTitle(item, path);
                if (!title.isEmpty()) return title;
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                String title = value.isJsonPrimitive() && value.getAsString().endsWith(path)
                        ? Json.str(object, "title", Json.str(object, "name", "")) : pageTitle(value, path);
                if (!title.isEmpty()) return title;
            }
        }
        return "";
    }
}
