// Backend stand-in: the self-media endpoints of member/anonymous/amc/ (message board, follows).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message board of the media accounts in data/media.json: the labels, the messages (the file's
 * and those left since) filtered by account, label, openness and member, newest first; leaving a
 * message needs a member id. Follows are kept per user id and account id.
 */
final class MediaSubFamily extends Family {
    static final String PREFIX = "member/anonymous/amc/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Set<String> names = new HashSet<>();
    private final List<JsonObject> posted = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private int nextId = 1000;

    /** The running instance, so GlueFamily can read the follows. */
    static volatile MediaSubFamily current;

    MediaSubFamily() {
        super(PREFIX, true);
        current = this;
        register("listSelfMediaMessagesLabel", this::labels);
        register("listSelfMediaMessages", this::messages);
        register("addSelfMediaMessage", this::addMessage);
        register("isSubscribe", this::isSubscribe);
        register("subscribeSelfMedia", this::subscribe);
        register("unSubscribeSelfMedia", this::unSubscribe);
    }

    private void register(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    synchronized void reset() {
        posted.clear();
        follows.clear();
        nextId = 1000;
    }

    private static JsonObject data() {
        return Json.data("media.json").getAsJsonObject();
    }

    private void labels(Req req) throws IOException {
        JsonObject data = new JsonObject();
        data.add("list", data().getAsJsonArray("labels"));
        req.sendJson(200, Json.ok("success", data));
    }

    private void messages(Req req) throws IOException {
        int channelId = req.intParam("freChannelId", 0);
        int labelId = req.intParam("labelId", 0);
        int memberId = req.intParam("memberId", 0);
        boolean openOnly = req.intParam("isOpen", 0) == 1;
        JsonObject media = data();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : media.getAsJsonArray("messages")) {
            all.add(element.getAsJsonObject());
        }
        synchronized (this) {
            all.addAll(posted);
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject message : all) {
            if ((channelId > 0 && Json.integer(message, "freChannelId", 0) != channelId)
                    || (labelId > 0 && Json.integer(message, "labelId", 0) != labelId)
                    || (memberId > 0 && Json.integer(message, "memberId", 0) != memberId)
                    || (openOnly && Json.integer(message, "isOpen", 0) != 1)) {
                continue;
            }
            matching.add(withChannel(req, media, message));
        }
        matching.sort((a, b) -> Json.str(b, "createdTime", "").compareTo(Json.str(a, "createdTime", "")));
        JsonObject data = new JsonObject();
        data.add("list", page(req, matching));
        req.sendJson(200, Json.ok("success", data));
    }

    private void addMessage(Req req) throws IOException {
        int memberId = req.intParam("memberId", 0);
        int channelId = req.intParam("freChannelId", 0);
        int labelId = req.intParam("labelId", 0);
        String word = req.param("leaveWord", "").trim();
        if (memberId <= 0) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return;
        }
        if (find(data().getAsJsonArray("channels"), "id", channelId) == null) {
            req.sendJson(200, Json.fail("404", "媒体号不存在"));
            return;
        }
        if (find(data().getAsJsonArray("labels"), "id", labelId) == null) {
            req.sendJson(200, Json.fail("400", "请选择留言分类"));
            return;
        }
        if (word.isEmpty()) {
            req.sendJson(200, Json.fail("400", "留言内容不能为空"));
            return;
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject message = new JsonObject();
        synchronized (this) {
            message.addProperty("id", nextId++);
            message.addProperty("freChannelId", channelId);
            message.addProperty("labelId", labelId);
            message.addProperty("memberId", memberId);
            message.addProperty("memberNickname", ZcScreensFamily.nickname(memberId));
            message.addProperty("memberResourceUrl", ZcScreensFamily.picture(memberId));
            message.addProperty("leaveWord", word);
            message.addProperty("isOpen", req.intParam("isOpen", 1) == 1 ? 1 : 0);
            message.addProperty("status", 0);
            message.addProperty("reply", "");
            message.addProperty("replyTime", "");
            message.addProperty("createdTime", now);
            message.addProperty("modifiedTime", now);
            message.add("pictureList", new JsonArray());
            message.add("replyPictureList", new JsonArray());
            posted.add(message);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.integer(message, "id", 0));
        req.sendJson(200, Json.ok("留言成功，等待回复", data));
    }

    /**
     * Whether the user follows the account, and how many users follow it.
     */
    static boolean follows(String userId, int id) {
        MediaSubFamily family = current;
        if (family == null) {
            return false;
        }
        synchronized (family) {
            return family.follows.contains(userId + "/" + id);
        }
    }

    static int followers(int id) {
        MediaSubFamily family = current;
        if (family == null) {
            return 0;
        }
        int count = 0;
        synchronized (family) {
            for (String key : family.follows) {
                if (key.endsWith("/" + id)) {
                    count++;
                }
            }
        }
        return count;
    }

    private String followKey(Req req) {
        return req.param("userId", "0") + "/" + req.param("id", "");
    }

    private void isSubscribe(Req req) throws IOException {
        boolean followed;
        synchronized (this) {
            followed = follows.contains(followKey(req));
        }
        req.sendJson(200, followed ? Json.ok("已关注", null) : Json.fail("0", "未关注"));
    }

    private void subscribe(Req req) throws IOException {
        if (req.intParam("id", 0) <= 0) {
            req.sendJson(200, Json.fail("400", "id required"));
            return;
        }
        synchronized (this) {
            follows.add(followKey(req));
        }
        req.sendJson(200, Json.ok("关注成功", null));
    }

    private void unSubscribe(Req req) throws IOException {
        boolean removed;
        synchronized (this) {
            removed = follows.remove(followKey(req));
        }
        req.sendJson(200, removed ? Json.ok("已取消关注", null) : Json.fail("0", "未关注"));
    }

    /**
     * A copy of the message with its account's name and logo.
     */
    private static JsonObject withChannel(Req req, JsonObject media, JsonObject message) {
        JsonObject copy = message.deepCopy();
        JsonObject channel = find(media.getAsJsonArray("channels"), "id", Json.integer(message, "freChannelId", 0));
        copy.addProperty("freChannelName", channel == null ? "" : Json.str(channel, "name", ""));
        copy.addProperty("lconResourceUrl", channel == null ? "" : absolute(req, Json.str(channel, "lconResourceUrl", "")));
        copy.addProperty("memberResourceUrl", absolute(req, Json.str(message, "memberResourceUrl", "")));
        for (String pictures : new String[]{"pictureList", "replyPictureList"}) {
            JsonArray list = copy.getAsJsonArray(pictures);
            if (list == null) {
                continue;
            }
            for (JsonElement element : list) {
                JsonObject picture = element.getAsJsonObject();
                picture.addProperty("picUrl", absolute(req, Json.str(picture, "picUrl", "")));
                picture.addProperty("thumbnailPicUrl", absolute(req, Json.str(picture, "thumbnailPicUrl", "")));
            }
        }
        return copy;
    }

    static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement element : array) {
            if (Json.integer(element.getAsJsonObject(), key, Integer.MIN_VALUE) == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A data file's "/path" as an address on this server; other values unchanged.
     */
    static String absolute(Req req, String url) {
        return url.startsWith("/") ? req.baseUrl() + url.substring(1) : url;
    }

    /**
     * The page pageNo (from 0) of pageSize items (default 20).
     */
    static JsonArray page(Req req, List<JsonObject> items) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.max(0, req.intParam("pageNo", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
