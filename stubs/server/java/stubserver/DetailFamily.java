// Backend stand-in: the detail pages' amc endpoints (article, gallery, outer link, topic, comments, collects, history, comment uploads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * member/anonymous/amc/ endpoints of the reading pages, answered from data/detail.json and from
 * what the app sent: comments and topic comments are stored and listed (with their counts in the
 * details), comment likes as counts, collects are kept per reader (member id, else device id; a
 * member's cancel also takes back what the device collected before the login), history records
 * per user, uploaded comment pictures and voices as resources.
 */
final class DetailFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";

    private final Set<String> names = new HashSet<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> topicComments = new ArrayList<>();
    /** commentId -> likes sent */
    private final Map<String, Integer> commentLikes = new HashMap<>();
    /** reader -> "contentId" -> collect record */
    private final Map<String, Map<String, JsonObject>> collects = new HashMap<>();
    /** user key -> records, newest first */
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final Map<Integer, JsonObject> resources = new HashMap<>();
    private int nextId = 1;

    DetailFamily() {
        super(PREFIX, true);
        add("getImageTextContentById", this::getImageTextContentById);
        add("getImageTextContentOthersById", this::getImageTextContentOthersById);
        add("getAtlasContentById", this::getAtlasContentById);
        add("getOuterLinkById", this::getOuterLinkById);
        add("talkDetailed", this::talkDetailed);
        add("tc/listCommentsWithChildsByContentIdAndTypeAndParentId", this::listTopicComments);
        add("tc/addCommentData", this::addTopicCommentData);
        add("addCommentData", this::addCommentData);
        add("listCommentByContentIdAndType", req -> listComments(req, "0"));
        add("listCommentsWithChildsByContentIdAndTypeAndParentId", req -> listComments(req, req.param("parentId", "0")));
        add("listCommentByCommentIds", this::listCommentByCommentIds);
        add("addTopDataComment", this::addTopDataComment);
        add("addMemberCollect", req -> collect(req, true));
        add("cancelMemberCollect", req -> collect(req, false));
        add("statistics/addHistoryRecord", this::addHistoryRecord);
        add("statistics/getHistoryRecord", this::getHistoryRecord);
        add("statistics/deleteHistoryRecord", this::deleteHistoryRecord);
        add("statistics/deleteHistoryRecordByUserId", this::deleteHistoryRecordByUserId);
        add("uploadResourcePicFile", req -> upload(req, "pictureId"));
        add("uploadResourceVideoFile", req -> upload(req, "streamId"));
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    synchronized void reset() {
        comments.clear();
        topicComments.clear();
        commentLikes.clear();
        collects.clear();
        history.clear();
        resources.clear();
        nextId = 1;
    }

    private static JsonObject data() {
        return Json.data("detail.json").getAsJsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A copy with every string that starts with "/" turned into an address on this server, and the
     * src="/..." pictures inside a text too.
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
            return new JsonPrimitive(req.baseUrl() + element.getAsString().substring(1));
        }
        // the pictures of an article's text: the page that shows it is a local file
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().contains("src=\"/")) {
            return new JsonPrimitive(element.getAsString().replace("src=\"/", "src=\"" + req.baseUrl()));
        }
        return element.deepCopy();
    }

    private static JsonObject find(String list, int id) {
        for (JsonElement element : data().getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (Json.integer(item, "id", -1) == id || Json.integer(item, "contentId", -1) == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The rows of the lists the app shows, as the data holds them: the home feed (data/home.json),
     * the search and politics column contents (data/zc.json), the 24-hour list and the self-media
     * accounts' rows (data/glue.json), the child columns (data/services.json) and the specials'
     * tabs (data/live.json).
     */
    static JsonArray listedContents() {
        JsonArray items = Json.data("home.json").getAsJsonObject().getAsJsonArray("contents");
        JsonObject zc = Json.data("zc.json").getAsJsonObject();
        items.addAll(zc.getAsJsonArray("contents"));
        for (Map.Entry<String, JsonElement> column : zc.getAsJsonObject("politics").entrySet()) {
            items.addAll(column.getValue().getAsJsonObject().getAsJsonArray("contents"));
        }
        JsonObject glue = Json.data("glue.json").getAsJsonObject();
        items.addAll(glue.getAsJsonArray("now24"));
        items.addAll(glue.getAsJsonArray("mediaContents"));
        items.addAll(Json.data("services.json").getAsJsonObject().getAsJsonArray("childContents"));
        for (JsonElement special : Json.data("live.json").getAsJsonObject().getAsJsonArray("specials")) {
            for (JsonElement classify : special.getAsJsonObject().getAsJsonArray("classifys")) {
                items.addAll(classify.getAsJsonObject().getAsJsonArray("contents"));
            }
        }
        return items;
    }

    /**
     * An article (contentType 5) or gallery (6) of the lists the app shows (listedContents) as the
     * detail pages read it, for the items that detail.json does not hold.
     */
    private static JsonObject fromFeed(String list, int id) {
        int wanted = "articles".equals(list) ? 5 : 6;
        JsonArray accounts = Json.data("glue.json").getAsJsonObject().getAsJsonArray("accounts");
        for (JsonElement element : listedContents()) {
            JsonObject item = element.getAsJsonObject();
            if (Json.integer(item, "id", -1) != id || Json.integer(item, "contentType", -1) != wanted) continue;
            // Keys an entry lacks: the time from appPublishTime or createdTime (a 24-hour row's
            // from its day and time of day), its id as contentId, the picture from a self-media
            // row's, no likes, its page's address to share, empty texts.
            if (!item.has("publishTime")) {
                item.addProperty("publishTime", item.has("daysAgo")
                        ? LocalDate.now().minusDays(Json.integer(item, "daysAgo", 0)) + " " + Json.str(item, "time", "00:00:00")
                        : Json.str(item, "appPublishTime", Json.str(item, "createdTime", "")));
            }
            if (!item.has("contentId")) item.addProperty("contentId", id);
            if (!item.has("imgUrl")) {
                String small = Json.str(item, "smallPicUrl", "");
                item.addProperty("imgUrl", small.isEmpty() ? Json.str(item, "bigUrl", "") : small);
            }
            if (!item.has("topCount")) item.addProperty("topCount", 0);
            if (!item.has("shareUrl")) item.addProperty("shareUrl", "/zc/h5/news/" + id + ".html"); // the page a share links to
            for (String key : new String[]{"summary", "channelId", "channelName"}) {
                if (!item.has(key)) item.addProperty(key, "");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"id", "contentId", "title", "imgUrl", "source", "publishTime", "topCount", "shareUrl", "channelId", "channelName"}) {
                detail.add(key, item.get(key));
            }
            String summary = Json.str(item, "summary", "");
            detail.addProperty("code", "f" + id);
            detail.addProperty("subtitle", summary);
            detail.addProperty("contentCreationTime", Json.str(item, "publishTime", ""));
            detail.addProperty("commentCount", 0);
            detail.addProperty("points", 0);
            detail.addProperty("allowComment", true);
            detail.addProperty("likesSupport", 1);
            detail.addProperty("editor", "编辑部");
            detail.addProperty("editorId", "1");
            detail.addProperty("reporter", "");
            detail.add("sharePictureUrl", item.get("imgUrl"));
            detail.add("smallPicUrl", item.get("imgUrl"));
            // the self-media account the page names: the entry's own, or the account of its row
            JsonObject channel = JsonParser.parseString("{\"id\": \"\", \"name\": \"\", \"lconImagePath\": \"\"}").getAsJsonObject();
            for (JsonElement account : accounts) {
                if (Json.integer(account.getAsJsonObject(), "id", 0) == Json.integer(item, "freChannelId", -1)) {
                    for (String key : new String[]{"id", "name", "lconImagePath"}) {
                        channel.addProperty(key, Json.str(account.getAsJsonObject(), key, ""));
                    }
                }
            }
            detail.add("channelJson", item.has("channelJson") ? item.get("channelJson") : channel);
            if (wanted == 5) {
                detail.addProperty("leadTitle", "");
                detail.addProperty("subTitle", summary);
                // the text shows the pictures of the row (a three-picture row's), else its picture
                StringBuilder text = new StringBuilder("<p>" + Json.str(item, "title", "") + "</p><p>" + summary + "</p>");
                JsonArray pictures = item.has("pictureUrls") && item.getAsJsonArray("pictureUrls").size() > 0
                        ? item.getAsJsonArray("pictureUrls") : new JsonArray();
                if (pictures.size() == 0 && !Json.str(item, "imgUrl", "").isEmpty()) pictures.add(item.get("imgUrl"));
                for (JsonElement picture : pictures) {
                    text.append("<p><img src=\"").append(picture.getAsString()).append("\"></p>");
                }
                if (item.has("videoUrl")) text.append("<p><video src=\"").append(Json.str(item, "videoUrl", "")).append("\"></video></p>");
                detail.addProperty("text", text.toString());
                detail.addProperty("allowLikes", true);
                detail.addProperty("likeType", "01");
                detail.addProperty("introduction", summary);
                detail.add("keywords", item.has("keywords") ? item.get("keywords") : new JsonArray());
                detail.add("ads", item.has("ads") ? item.get("ads") : new JsonArray());
                detail.add("vote", JsonParser.parseString("{\"voteId\": 0, \"title\": \"\", \"subtopicList\": []}"));
            } else {
                detail.addProperty("likeType", "02");
                detail.add("templateStyle", JsonParser.parseString("{\"isSupportRelatedAtlas\": true}"));
                JsonArray pictures = new JsonArray();
                JsonArray images = item.getAsJsonArray("imgList");
                if (images == null || images.size() == 0) {
                    images = new JsonArray();
                    for (String key : new String[]{"imgUrl", "bigUrl"}) {
                        if (!item.has(key)) continue;
                        JsonObject image = new JsonObject();
                        image.add("bigUrl", item.get(key));
                        images.add(image);
                    }
                }
                for (JsonElement image : images) {
                    JsonObject picture = new JsonObject();
                    picture.add("imagePath", image.getAsJsonObject().get("bigUrl"));
                    picture.addProperty("desc", Json.str(item, "title", "") + " " + (pictures.size() + 1));
                    pictures.add(picture);
                }
                detail.add("pictureList", pictures);
                JsonArray related = new JsonArray();
                for (JsonElement atlas : data().getAsJsonArray("atlases")) {
                    related.add(atlas.getAsJsonObject().get("id"));
                }
                detail.add("related", related);
            }
            return detail;
        }
        return null;
    }

    /**
     * The article (contentType 5), gallery (6) or topic (20) whose detail page this family answers,
     * for the likes ZcFamily keeps; null for another type or an unknown id.
     */
    static JsonObject content(int contentType, int id) {
        if (contentType == 20) return find("topics", id);
        String list = contentType == 5 ? "articles" : contentType == 6 ? "atlases" : null;
        if (list == null) return null;
        JsonObject item = find(list, id);
        return item != null ? item : fromFeed(list, id);
    }

    private static String reader(Req req) {
        String memberId = req.param("memberId", "");
        if (!memberId.isEmpty() && !"0".equals(memberId) && !"-1".equals(memberId)) {
            return "member:" + memberId;
        }
        return "device:" + req.param("deviceId", "");
    }

    synchronized int commentCount(int contentId) {
        int count = 0;
        for (JsonElement element : data().getAsJsonArray("comments")) {
            count += Json.integer(element.getAsJsonObject(), "contentId", 0) == contentId ? 1 : 0;
        }
        for (JsonObject comment : comments) {
            count += Json.integer(comment, "contentId", 0) == contentId ? 1 : 0;
        }
        return count;
    }

    synchronized int isCollect(Req req, int contentId) {
        return collects.getOrDefault(reader(req), new HashMap<>()).containsKey(String.valueOf(contentId)) ? 1 : 0;
    }

    /**
     * The stored item with what the reader did to it: comments and collect state.
     */
    private JsonObject withState(JsonObject item, Req req) {
        JsonObject copy = (JsonObject) absolute(item, req);
        int contentId = Json.integer(item, "contentId", 0);
        copy.addProperty("commentCount", Json.integer(item, "commentCount", 0) + commentCount(contentId));
        copy.addProperty("isCollect", isCollect(req, contentId));
        return copy;
    }

    private void getImageTextContentById(Req req) throws IOException {
        JsonObject article = find("articles", req.intParam("contentId", 0));
        if (article == null) {
            article = fromFeed("articles", req.intParam("contentId", 0));
        }
        if (article == null) {
            req.sendJson(200, Json.fail("404", "内容不存在"));
            return;
        }
        JsonObject answer = withState(article, req);
        answer.add("relatedList", absolute(related(article), req));
        int contentId = Json.integer(article, "contentId", 0);
        if (MineFamily.lesson(contentId)) { // a lesson of the study list, finished on this page
            answer.addProperty("isStudy", 1);
            answer.addProperty("isEndStudy", MineFamily.studied(contentId, req.intParam("memberId", 0)) ? 1 : 0);
        }
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * The article page's 相关阅读: the other articles of its channel in the lists the app shows,
     * three at most, with the keys the page hands back to the app's bridge; none for an article
     * without a channel.
     */
    private static JsonArray related(JsonObject article) {
        JsonArray rows = new JsonArray();
        String channel = Json.str(article, "channelId", "");
        if (channel.isEmpty()) return rows;
        Set<Integer> seen = new HashSet<>();
        seen.add(Json.integer(article, "id", 0));
        for (JsonElement element : listedContents()) {
            JsonObject item = element.getAsJsonObject();
            int id = Json.integer(item, "id", 0);
            if (rows.size() == 3) break;
            if (Json.integer(item, "contentType", 0) != 5 || !seen.add(id)
                    || !channel.equals(Json.str(item, "channelId", ""))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("contentId", Json.integer(item, "contentId", id));
            for (String key : new String[]{"title", "imgUrl", "summary", "publishTime"}) {
                row.addProperty(key, Json.str(item, key, ""));
            }
            row.addProperty("subtitle", Json.str(item, "summary", ""));
            row.addProperty("contentType", 5);
            row.addProperty("fromFlag", 0);
            rows.add(row);
        }
        return rows;
    }

    private void getImageTextContentOthersById(Req req) throws IOException {
        int id = req.intParam("contentId", 0);
        JsonObject item = find("articles", id);
        if (item == null) {
            item = fromFeed("articles", id);
        }
        int contentId = item == null ? id : Json.integer(item, "contentId", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("isCollect", isCollect(req, contentId));
        answer.addProperty("commentCount", (item == null ? 0 : Json.integer(item, "commentCount", 0)) + commentCount(contentId));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getAtlasContentById(Req req) throws IOException {
        JsonObject atlas = find("atlases", req.intParam("contentId", 0));
        if (atlas == null) {
            atlas = fromFeed("atlases", req.intParam("contentId", 0));
        }
        if (atlas == null) {
            req.sendJson(200, Json.fail("404", "图集不存在"));
            return;
        }
        JsonObject answer = withState(atlas, req);
        answer.addProperty("imgCount", atlas.getAsJsonArray("pictureList").size());
        JsonArray related = new JsonArray();
        for (JsonElement id : atlas.getAsJsonArray("related")) {
            JsonObject other = find("atlases", id.getAsInt());
            if (other == null) continue;
            JsonObject row = new JsonObject();
            row.add("id", other.get("id"));
            row.add("contentId", other.get("contentId"));
            row.add("title", other.get("title"));
            row.add("imgUrl", other.get("imgUrl"));
            row.addProperty("contentType", 6);
            row.addProperty("fromFlag", 0);
            related.add(absolute(row, req));
        }
        answer.remove("related");
        answer.add("relatedList", related);
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getOuterLinkById(Req req) throws IOException {
        JsonObject link = find("outerLinks", req.intParam("contentId", 0));
        if (link == null) {
            req.sendJson(200, Json.fail("404", "链接不存在"));
            return;
        }
        req.sendJson(200, Json.ok("success", absolute(link, req)));
    }

    /**
     * A topic: its reading fields outside and the topic itself as a JSON string in "data"; its
     * "sum" (participants) is the data's plus the members who commented on it since.
     */
    private void talkDetailed(Req req) throws IOException {
        int id = req.intParam("cId", req.intParam("contentId", 0));
        JsonObject topic = find("topics", id);
        if (topic == null) {
            req.sendJson(200, Json.fail("404", "话题不存在"));
            return;
        }
        JsonObject full = withState(topic, req);
        int topicId = Json.integer(topic, "id", 0);
        int count;
        Set<Integer> members = new HashSet<>();
        synchronized (this) {
            count = 0;
            for (JsonObject comment : topicComments) {
                count += Json.integer(comment, "contentId", 0) == topicId ? 1 : 0;
                if (Json.integer(comment, "contentId", 0) == topicId && Json.integer(comment, "userId", 0) > 0) {
                    members.add(Json.integer(comment, "userId", 0));
                }
            }
        }
        for (JsonElement element : data().getAsJsonArray("topicComments")) {
            count += Json.integer(element.getAsJsonObject(), "contentId", 0) == topicId ? 1 : 0;
        }
        JsonObject outer = new JsonObject();
        for (String key : new String[]{"channelId", "channelName", "contentCreationTime", "editor", "reporter", "editorId", "shareUrl", "allowComment", "likesSupport", "likeType", "isCollect"}) {
            outer.add(key, full.get(key));
        }
        outer.addProperty("commentCount", count);
        outer.addProperty("userLikes", 0);
        JsonObject inner = new JsonObject();
        for (String key : new String[]{"id", "code", "title", "subtitle", "talkImagePath", "sum", "publishTime", "content", "topCount", "sharePictureUrl", "smallPicUrl"}) {
            inner.add(key, full.get(key));
        }
        inner.addProperty("sum", Json.integer(topic, "sum", 0) + members.size());
        outer.addProperty("data", Json.GSON.toJson(inner));
        req.sendJson(200, Json.ok("success", outer));
    }

    private static JsonArray pageOf(Req req, List<JsonObject> all) {
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            page.add(absolute(all.get(i), req));
        }
        return page;
    }

    private void listTopicComments(Req req) throws IOException {
        int topicId = req.intParam("contentId", 0);
        List<JsonObject> all = new ArrayList<>();
        synchronized (this) {
            for (int i = topicComments.size() - 1; i >= 0; i--) {
                if (Json.integer(topicComments.get(i), "contentId", 0) == topicId) all.add(topicComments.get(i));
            }
        }
        for (JsonElement element : data().getAsJsonArray("topicComments")) {
            if (Json.integer(element.getAsJsonObject(), "contentId", 0) == topicId) all.add(element.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.add("commentList", pageOf(req, all));
        req.sendJson(200, Json.ok("success", answer));
    }

    /** The commenting member's picture, or the stand-in's plain one. */
    private static String avatar(Req req) {
        String picture = ZcScreensFamily.picture(req.intParam("memberId", 0));
        return picture.isEmpty() ? "/zc/avatar_0.png" : picture;
    }

    private static String nickname(Req req) {
        String name = req.param("memberNickname", "");
        return name.isEmpty() ? "网友" : name;
    }

    private void addTopicCommentData(Req req) throws IOException {
        String text = req.param("comment", "").trim();
        int contentId = req.intParam("contentId", 0);
        if (text.isEmpty() || find("topics", contentId) == null) {
            req.sendJson(200, Json.fail("400", text.isEmpty() ? "评论内容不能为空" : "话题不存在"));
            return;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("contentId", Json.integer(find("topics", contentId), "id", contentId));
        comment.addProperty("comment", text);
        comment.addProperty("contentTitle", req.param("contentTitle", ""));
        comment.addProperty("memberName", nickname(req));
        comment.addProperty("memberImg", avatar(req));
        comment.addProperty("createdTime", now());
        comment.addProperty("contentType", req.intParam("contentType", 0));
        comment.addProperty("userId", req.intParam("memberId", 0));
        comment.addProperty("pics", req.param("pics", ""));
        synchronized (this) {
            topicComments.add(comment);
        }
        req.sendJson(200, Json.ok("评论成功", null));
    }

    private void addCommentData(Req req) throws IOException {
        String text = req.param("comment", "").trim();
        int contentId = req.intParam("contentId", 0);
        if (text.isEmpty() || contentId <= 0) {
            req.sendJson(200, Json.fail("400", text.isEmpty() ? "评论内容不能为空" : "contentId required"));
            return;
        }
        JsonObject comment = new JsonObject();
        synchronized (this) {
            comment.addProperty("id", String.valueOf(100000 + nextId++));
        }
        comment.addProperty("contentId", contentId);
        comment.addProperty("contentType", req.intParam("contentType", 0));
        comment.addProperty("parentId", req.param("parentId", "0"));
        comment.addProperty("contentTitle", req.param("contentTitle", ""));
        comment.addProperty("memberName", nickname(req));
        comment.addProperty("portrait", avatar(req));
        comment.addProperty("createdTime", now());
        comment.addProperty("comment", text);
        comment.addProperty("topCount", 0);
        comment.addProperty("userId", req.intParam("memberId", 0));
        comment.addProperty("guestSpeechId", req.intParam("guestSpeechId", 0));
        synchronized (this) {
            comments.add(comment);
        }
        req.sendJson(200, Json.ok("评论成功", comment));
    }

    /**
     * The replies sent to a live-room guest speech (addCommentData with its guestSpeechId).
     */
    synchronized int speechReplies(int speechId) {
        int count = 0;
        for (JsonObject comment : comments) {
            count += Json.integer(comment, "guestSpeechId", 0) == speechId ? 1 : 0;
        }
        return count;
    }

    /**
     * Newest first: the stored comments, then those of the data.
     */
    private synchronized List<JsonObject> allComments() {
        List<JsonObject> all = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            all.add(comments.get(i));
        }
        for (JsonElement element : data().getAsJsonArray("comments")) {
            all.add(element.getAsJsonObject());
        }
        return all;
    }

    private void listComments(Req req, String parentId) throws IOException {
        int contentId = req.intParam("contentId", 0);
        String parent = parentId.isEmpty() ? "0" : parentId;
        List<JsonObject> all = allComments();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : all) {
            if (Json.integer(comment, "contentId", 0) == contentId && parent.equals(Json.str(comment, "parentId", "0"))) {
                JsonObject row = comment.deepCopy();
                int replies = 0;
                for (JsonObject other : all) {
                    replies += Json.str(comment, "id", "").equals(Json.str(other, "parentId", "")) ? 1 : 0;
                }
                row.addProperty("replyCount", replies);
                row.addProperty("topCount", topCount(comment));
                found.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("pageNo", Math.max(0, req.intParam("pageNo", 0)));
        answer.add("list", pageOf(req, found));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void listCommentByCommentIds(Req req) throws IOException {
        Set<String> ids = new HashSet<>();
        for (String id : req.param("commentIds", "").split(",")) {
            ids.add(id.trim());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : allComments()) {
            if (ids.contains(Json.str(comment, "id", ""))) found.add(comment);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        JsonArray list = new JsonArray();
        for (JsonObject comment : found) {
            list.add(absolute(comment, req));
        }
        answer.add("list", list);
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * A comment's likes: those of the data and those sent.
     */
    private synchronized int topCount(JsonObject comment) {
        return Json.integer(comment, "topCount", 0) + commentLikes.getOrDefault(Json.str(comment, "id", ""), 0);
    }

    private void addTopDataComment(Req req) throws IOException {
        String commentId = req.param("commentId", "");
        JsonObject comment = null;
        for (JsonObject other : allComments()) {
            if (commentId.equals(Json.str(other, "id", ""))) {
                comment = other;
            }
        }
        if (comment == null) {
            req.sendJson(200, Json.fail("404", "no such comment"));
            return;
        }
        synchronized (this) {
            commentLikes.merge(commentId, 1, Integer::sum);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("topCount", topCount(comment));
        req.sendJson(200, Json.ok("点赞成功", answer));
    }

    private void collect(Req req, boolean add) throws IOException {
        String contentId = req.param("contentId", "");
        if (contentId.isEmpty() || "device:".equals(reader(req))) {
            req.sendJson(200, Json.fail("400", "contentId and memberId or deviceId required"));
            return;
        }
        synchronized (this) {
            Map<String, JsonObject> mine = collects.computeIfAbsent(reader(req), k -> new LinkedHashMap<>());
            if (add) {
                JsonObject record = new JsonObject();
                record.addProperty("contentId", req.intParam("contentId", 0));
                record.addProperty("contentType", req.intParam("contentType", 0));
                record.addProperty("fromFlag", req.intParam("fromFlag", 0));
                record.addProperty("title", req.param("title", ""));
                record.addProperty("imgUrl", req.param("imgUrl", ""));
                record.addProperty("publishTime", req.param("publishTime", ""));
                record.addProperty("createTime", now());
                mine.put(contentId, record);
            } else if (mine.remove(contentId) == null && collects.getOrDefault("device:" + req.param("deviceId", ""),
                    new LinkedHashMap<>()).remove(contentId) == null) {
                // (a member who collected before logging in cancels what this device holds)
                req.sendJson(200, Json.fail("404", "未收藏"));
                return;
            }
        }
        req.sendJson(200, Json.ok(add ? "收藏成功" : "取消收藏成功", null));
    }

    private static String historyUser(Req req, JsonObject record) {
        int userId = record != null ? Json.integer(record, "userId", 0) : req.intParam("userId", req.intParam("memberId", 0));
        if (userId > 0) return "user:" + userId;
        String device = record != null ? Json.str(record, "deviceId", "") : req.param("deviceId", "");
        return "device:" + device;
    }

    private void addHistoryRecord(Req req) throws IOException {
        JsonObject record;
        try {
            record = JsonParser.parseString(req.param("data", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            req.sendJson(200, Json.fail("400", "data must be a JSON object"));
            return;
        }
        String user = historyUser(req, record);
        if ("device:".equals(user)) {
            req.sendJson(200, Json.fail("400", "userId or deviceId required"));
            return;
        }
        synchronized (this) {
            List<JsonObject> records = history.computeIfAbsent(user, k -> new ArrayList<>());
            // a content read again moves to the front under the id the history list already shows
            JsonObject earlier = records.stream()
                    .filter(old -> Json.integer(old, "contentID", -1) == Json.integer(record, "contentID", -2)
                            && Json.integer(old, "contentType", -1) == Json.integer(record, "contentType", -2))
                    .findFirst().orElse(null);
            records.remove(earlier);
            record.addProperty("id", earlier != null ? Json.integer(earlier, "id", 0) : nextId++);
            record.addProperty("createTime", now());
            records.add(0, record);
        }
        req.sendJson(200, Json.ok("添加成功", null));
    }

    private void getHistoryRecord(Req req) throws IOException {
        List<JsonObject> records;
        synchronized (this) {
            records = new ArrayList<>(history.getOrDefault(historyUser(req, null), new ArrayList<>()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", records.size());
        answer.add("list", pageOf(req, records));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void deleteHistoryRecord(Req req) throws IOException {
        Set<String> ids = new HashSet<>();
        for (String id : req.param("ids", "").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        int removed = 0;
        synchronized (this) {
            for (List<JsonObject> records : history.values()) {
                int before = records.size();
                records.removeIf(record -> ids.contains(Json.str(record, "id", "")));
                removed += before - records.size();
            }
        }
        if (removed == 0) {
            req.sendJson(200, Json.fail("404", "记录不存在"));
            return;
        }
        req.sendJson(200, Json.ok("删除成功", null));
    }

    private void deleteHistoryRecordByUserId(Req req) throws IOException {
        synchronized (this) {
            history.remove(historyUser(req, null));
        }
        req.sendJson(200, Json.ok("删除成功", null));
    }

    /**
     * Keeps the sent file as a resource and answers its id under idName with its address.
     */
    private void upload(Req req, String idName) throws IOException {
        Req.Part part = req.file("file");
        if (part == null || part.bytes.length == 0) {
            req.sendJson(200, Json.fail("400", "no file"));
            return;
        }
        JsonObject resource = new JsonObject();
        int id;
        synchronized (this) {
            id = nextId++;
            resources.put(id, resource);
        }
        resource.addProperty(idName, id);
        resource.addProperty("fileName", part.fileName);
        resource.addProperty("fileSize", part.bytes.length);
        resource.addProperty("nodeCode", req.param("nodeCode", ""));
        req.sendJson(200, Json.ok("上传成功", resource));
    }
}
