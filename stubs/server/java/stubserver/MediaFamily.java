// Backend stand-in: the video, short-video and audio screens' amc endpoints, answered from data/media_screens.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Video detail (getVideoContentById, also for short videos), audio detail (getAudionContentById)
 * with their related contents, and the video and short-video lists (getVideoModulePageListForHb,
 * type 0 videos, 1 short videos, pageNo from 0), an article's read-aloud audio
 * (findBaiduAudioByContentId) and a home column's (findBaiduAudiosByChannelId). Each detail request
 * counts as a play: the plays are stored per content and added to the playCount of the data in
 * every answer, and the comments DetailFamily stored for it to its commentCount. Addresses that
 * start with "/" are sent under the server's own address; "media/..." answers a few bytes of the
 * named kind, so a player may open any of them.
 */
final class MediaFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";
    private static final Set<String> NAMES = Set.of("getVideoContentById", "getAudionContentById", "getVideoModulePageListForHb", "findBaiduAudioByContentId",
            "findBaiduAudiosByChannelId");

    /** contentId -> detail requests */
    private final Map<Integer, Integer> plays = new HashMap<>();

    MediaFamily() {
        super(PREFIX, true);
        endpoint("getVideoContentById", this::getVideoContentById);
        endpoint("getAudionContentById", this::getAudionContentById);
        endpoint("getVideoModulePageListForHb", this::getVideoModulePageListForHb);
        endpoint("findBaiduAudioByContentId", this::findBaiduAudioByContentId);
        endpoint("findBaiduAudiosByChannelId", this::findBaiduAudiosByChannelId);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith("media/") || path.startsWith(PREFIX) && NAMES.contains(path.substring(PREFIX.length()));
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().startsWith("media/")) {
            String type = req.path().startsWith("media/audio/") ? "audio/mpeg" : "video/mp4";
            req.send(200, type, req.path().getBytes(StandardCharsets.UTF_8));
            return;
        }
        super.serve(req);
    }

    @Override
    synchronized void reset() {
        plays.clear();
    }

    private static JsonObject data() {
        return Json.data("media_screens.json").getAsJsonObject();
    }

    private static JsonObject find(String list, int contentId) {
        for (JsonElement element : data().getAsJsonArray(list)) {
            if (Json.integer(element.getAsJsonObject(), "contentId", -1) == contentId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String url(Req req, String value) {
        return value.startsWith("/") ? req.baseUrl() + value.substring(1) : value;
    }

    private synchronized int playCount(JsonObject item) {
        return Json.integer(item, "playCount", 0) + plays.getOrDefault(Json.integer(item, "contentId", 0), 0);
    }

    private synchronized void countPlay(int contentId) {
        plays.merge(contentId, 1, Integer::sum);
    }

    /**
     * 1 when the reader (member id, else device id) has collected the item, as DetailFamily
     * stored it (addMemberCollect).
     */
    private static int isCollect(Req req, int contentId) {
        return StubServer.family(DetailFamily.class).isCollect(req, contentId);
    }

    /**
     * The item's comments as DetailFamily counts them (those of detail.json and those sent with
     * addCommentData).
     */
    private static int commentCount(int contentId) {
        return StubServer.family(DetailFamily.class).commentCount(contentId);
    }

    /**
     * The fields every content answer shares, addresses made absolute.
     */
    private JsonObject common(JsonObject item, Req req) {
        JsonObject answer = new JsonObject();
        for (String name : new String[]{"id", "contentId", "contentType", "code", "title", "subtitle", "summary", "text",
                "source", "editor", "reporter", "publishTime", "duration", "topCount", "points",
                "channelId", "channelName", "likeType", "likesSupport", "allowComment", "introduction", "fromFlag"}) {
            if (item.has(name)) {
                answer.add(name, item.get(name).deepCopy());
            }
        }
        for (String name : new String[]{"imgUrl", "smallPicUrl", "shareUrl"}) {
            answer.addProperty(name, url(req, Json.str(item, name, "")));
        }
        answer.addProperty("sharePictureUrl", url(req, Json.str(item, "imgUrl", "")));
        answer.addProperty("playCount", playCount(item));
        answer.addProperty("topCount", Json.integer(item, "topCount", 0)
                + ZcFamily.likes(Json.integer(item, "contentType", 0), Json.integer(item, "contentId", 0)));
        answer.addProperty("commentCount", Json.integer(item, "commentCount", 0) + commentCount(Json.integer(item, "contentId", 0)));
        answer.addProperty("isShowPlayCount", true);
        answer.addProperty("userLikes", 0);
        answer.addProperty("isCollect", isCollect(req, Json.integer(item, "contentId", 0)));
        answer.addProperty("contentCreationTime", Json.str(item, "publishTime", ""));
        return answer;
    }

    /**
     * One segment holding every stream of the item.
     */
    private static JsonArray segments(JsonObject item, Req req) {
        JsonArray streams = new JsonArray();
        for (JsonElement element : item.getAsJsonArray("streams")) {
            JsonObject stream = new JsonObject();
            stream.addProperty("bitStreamName", Json.str(element.getAsJsonObject(), "bitStreamName", ""));
            stream.addProperty("playUrl", url(req, Json.str(element.getAsJsonObject(), "playUrl", "")));
            stream.addProperty("coverUrl", url(req, Json.str(item, "imgUrl", "")));
            // OpenHandler opens a video taller than wide in the portrait player
            stream.addProperty("videoWidth", Json.integer(item, "videoWidth", 0));
            stream.addProperty("videoHeight", Json.integer(item, "videoHeight", 0));
            streams.add(stream);
        }
        JsonObject segment = new JsonObject();
        segment.addProperty("title", Json.str(item, "title", ""));
        segment.add("playUrls", streams);
        JsonArray list = new JsonArray();
        list.add(segment);
        return list;
    }

    private JsonArray related(JsonObject item, String list, Req req) {
        JsonArray related = new JsonArray();
        for (JsonElement id : item.getAsJsonArray("relatedIds")) {
            JsonObject other = find(list, id.getAsInt());
            if (other == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("contentType", Json.integer(other, "contentType", 0));
            row.addProperty("id", Json.integer(other, "id", 0));
            row.addProperty("contentId", Json.integer(other, "contentId", 0));
            row.addProperty("title", Json.str(other, "title", ""));
            row.addProperty("duration", Json.str(other, "duration", ""));
            row.addProperty("publishTime", Json.str(other, "publishTime", ""));
            row.addProperty("playCount", playCount(other));
            row.addProperty("imgUrl", url(req, Json.str(other, "imgUrl", "")));
            row.addProperty("fromFlag", 0);
            related.add(row);
        }
        return related;
    }

    private void getVideoContentById(Req req) throws IOException {
        int contentId = req.intParam("contentId", -1);
        String list = "videos";
        JsonObject item = find(list, contentId);
        if (item == null) {
            list = "shortVideos";
            item = find(list, contentId);
        }
        if (item == null) {
            req.sendJson(200, Json.fail("404", "内容不存在"));
            return;
        }
        countPlay(contentId);
        JsonObject answer = common(item, req);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", Json.str(item, "channelId", ""));
        channel.addProperty("name", Json.str(item, "channelName", ""));
        channel.addProperty("lconImagePath", "");
        answer.add("channelJson", channel);
        answer.addProperty("editorId", "");
        answer.addProperty("isOriginal", 1);
        answer.add("videoList", segments(item, req));
        answer.add("relatedList", related(item, list, req));
        JsonObject style = new JsonObject();
        boolean hasRelated = item.getAsJsonArray("relatedIds").size() > 0;
        style.addProperty("isDisplayCollection", true);
        style.addProperty("isDisplayShare", true);
        style.addProperty("isSupportComment", item.get("allowComment").getAsBoolean());
        style.addProperty("isSupportRelatedVideo", hasRelated);
        style.addProperty("isSupportDescription", true);
        answer.add("templateStyle", style);
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * The read-aloud audio of an article: its title from the data that holds it, a "media/audio/" address.
     */
    private void findBaiduAudioByContentId(Req req) throws IOException {
        int contentId = req.intParam("contentId", -1);
        JsonObject item = null;
        for (String name : new String[]{"home.json", "detail.json", "live.json"}) {
            item = item != null ? item : withId(Json.data(name), contentId);
        }
        item = item != null ? item : DetailFamily.content(5, contentId); // the other lists' articles
        if (item == null) {
            req.sendJson(200, Json.fail("404", "内容不存在"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", contentId);
        answer.addProperty("title", Json.str(item, "title", ""));
        answer.addProperty("playUrl", req.baseUrl() + "media/audio/read" + contentId + ".mp3");
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * The read-aloud audio of a home column: the articles (contentType 5, those a list row offers
     * to read) of data/home.json whose columnIds hold channelId, in their order, paged (pageNo
     * from 0), each as findBaiduAudioByContentId answers it.
     */
    private void findBaiduAudiosByChannelId(Req req) throws IOException {
        int channelId = req.intParam("channelId", -1);
        JsonArray articles = new JsonArray();
        for (JsonElement element : Json.data("home.json").getAsJsonObject().getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            boolean member = false;
            for (JsonElement id : content.getAsJsonArray("columnIds")) {
                member |= id.getAsInt() == channelId;
            }
            if (member && Json.integer(content, "contentType", 0) == 5) {
                articles.add(content);
            }
        }
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(articles.size(), (pageNo + 1) * pageSize); i++) {
            JsonObject article = articles.get(i).getAsJsonObject();
            JsonObject audio = new JsonObject();
            audio.addProperty("id", Json.integer(article, "id", 0));
            audio.addProperty("title", Json.str(article, "title", ""));
            audio.addProperty("playUrl", req.baseUrl() + "media/audio/read" + Json.integer(article, "id", 0) + ".mp3");
            list.add(audio);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", channelId);
        answer.addProperty("total", articles.size());
        answer.add("list", list);
        req.sendJson(200, Json.ok("success", answer));
    }

    private static JsonObject withId(JsonElement element, int id) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                JsonObject found = withId(child, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonElement own = element.getAsJsonObject().get("id");
            if (own != null && own.isJsonPrimitive() && own.getAsJsonPrimitive().isNumber() && own.getAsInt() == id
                    && element.getAsJsonObject().has("title")) {
                return element.getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonObject found = withId(entry.getValue(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void getAudionContentById(Req req) throws IOException {
        int contentId = req.intParam("contentId", -1);
        JsonObject item = find("audios", contentId);
        if (item == null) {
            req.sendJson(200, Json.fail("404", "内容不存在"));
            return;
        }
        countPlay(contentId);
        JsonObject answer = common(item, req);
        answer.add("audioList", segments(item, req));
        answer.add("relatedList", related(item, "audios", req));
        JsonObject style = new JsonObject();
        style.add("isSupportRelatedAudio", new JsonPrimitive(item.get("isSupportRelatedAudio").getAsBoolean()));
        answer.add("templateStyle", style);
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getVideoModulePageListForHb(Req req) throws IOException {
        JsonArray all = data().getAsJsonArray(req.intParam("type", 0) == 1 ? "shortVideos" : "videos");
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            JsonObject item = all.get(i).getAsJsonObject();
            JsonObject row = common(item, req);
            row.addProperty("subTitle", Json.str(item, "subtitle", ""));
            row.addProperty("tagName", Json.str(item, "tagName", ""));
            row.addProperty("appPublishTime", Json.str(item, "publishTime", "")); // the date a short video's page shows
            JsonObject stream = item.getAsJsonArray("streams").get(0).getAsJsonObject();
            JsonObject playInfo = new JsonObject();
            playInfo.addProperty("playUrl", url(req, Json.str(stream, "playUrl", "")));
            playInfo.addProperty("coverUrl", url(req, Json.str(item, "imgUrl", "")));
            playInfo.addProperty("videoWidth", Json.integer(item, "videoWidth", 0));
            playInfo.addProperty("videoHeight", Json.integer(item, "videoHeight", 0));
            row.add("playInfo", playInfo);
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("pageNo", pageNo);
        answer.add("contentList", page);
        req.sendJson(200, Json.ok("success", answer));
    }
}
