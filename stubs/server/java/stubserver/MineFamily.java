// Backend stand-in: the "我" tab's amc endpoints (messages, pushes, covers, collects and comments read back, invitations, study, experts, cancellation) and the fhapp/ pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * member/anonymous/amc/ endpoints of the user's screens, answered from data/mine.json and from
 * what the app sent: deleted messages, bound inviter codes, finished lessons and cancelled accounts
 * are stored. The collect list and the user's comments are read back from what DetailFamily
 * stored (addMemberCollect, addCommentData, tc/addCommentData).
 */
final class MineFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";
    private static final String H5 = "fhapp/";

    private final Set<String> names = new HashSet<>();
    /** memberId -> deleted message ids */
    private final Map<Integer, Set<Integer>> deletedMessages = new HashMap<>();
    /** memberId -> the inviter code the member bound */
    private final Map<Integer, String> inviters = new HashMap<>();
    /** memberIds of cancelled accounts (ZcScreensFamily refuses their login) */
    private static final Set<Integer> CANCELLED = new HashSet<>();
    /** "memberId:contentId" of the lessons each member finished (finishStudy) */
    private static final Set<String> STUDIED = new HashSet<>();

    MineFamily() {
        super(PREFIX, true);
        add("findSelfMassageListByMemberId", this::listMessages);
        add("deleteSelfMassageByMassageId", this::deleteMessage);
        add("deleteAllSelfMassageByMemberId", this::deleteAllMessages);
        add("countUserMessageByAfter", this::countMessages);
        add("contentPushList", this::contentPushList);
        add("findAllAtlasPictureListHb", this::covers);
        add("inviteFriends", this::inviteFriends);
        add("bindInviterInvitationCode", this::bindInviter);
        add("listMemberCollect", this::listMemberCollect);
        add("listSelfReleasedComments", this::listSelfComments);
        add("respondToMyComments", this::respondToMyComments);
        add("listStudyContent", this::listStudyContent);
        add("finishStudy", this::finishStudy);
        add("listDiscloseChannelByCategoryCode", this::expertChannels);
        add("accountCancel", this::accountCancel);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(H5) || path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().startsWith(H5)) {
            String html = "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body><h3>邀请好友</h3>"
                    + "<p>" + req.path() + "</p></body></html>";
            req.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        super.serve(req);
    }

    @Override
    synchronized void reset() {
        deletedMessages.clear();
        allDeleted.clear();
        inviters.clear();
        synchronized (MineFamily.class) {
            CANCELLED.clear();
            STUDIED.clear();
        }
    }

    private static JsonObject data() {
        return Json.data("mine.json").getAsJsonObject();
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
            return new com.google.gson.JsonPrimitive(req.baseUrl() + element.getAsString().substring(1));
        }
        return element.deepCopy();
    }

    private static JsonArray page(Req req, List<? extends JsonElement> all) {
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            page.add(absolute(all.get(i), req));
        }
        return page;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    private int member(Req req) {
        return req.intParam("memberId", 0);
    }

    private boolean needMember(Req req) throws IOException {
        if (member(req) <= 0) {
            req.sendJson(200, Json.fail("400", "memberId required"));
            return false;
        }
        return true;
    }

    private synchronized List<JsonElement> messages(int memberId) {
        Set<Integer> deleted = deletedMessages.getOrDefault(memberId, new HashSet<>());
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("messages")) {
            int id = Json.integer(element.getAsJsonObject(), "messageId", 0);
            if (!deleted.contains(id) && !allDeleted.contains(id)) {
                found.add(element);
            }
        }
        // the newest first, as the other records are listed
        found.sort((a, b) -> Json.str(b.getAsJsonObject(), "createTime", "").compareTo(Json.str(a.getAsJsonObject(), "createTime", "")));
        return found;
    }

    private void listMessages(Req req) throws IOException {
        if (!needMember(req)) return;
        List<JsonElement> all = messages(member(req));
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.add("list", page(req, all));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void deleteMessage(Req req) throws IOException {
        int messageId = req.intParam("messageId", 0);
        boolean known = false;
        for (JsonElement element : data().getAsJsonArray("messages")) {
            known |= Json.integer(element.getAsJsonObject(), "messageId", -1) == messageId;
        }
        if (!known) {
            req.sendJson(200, Json.fail("404", "消息不存在"));
            return;
        }
        // the app sends only the message id: the message is gone for every member
        synchronized (this) {
            allDeleted.add(messageId);
        }
        req.sendJson(200, Json.ok("删除成功", null));
    }

    /** message ids deleted by id alone */
    private final Set<Integer> allDeleted = new HashSet<>();

    private void deleteAllMessages(Req req) throws IOException {
        if (!needMember(req)) return;
        synchronized (this) {
            Set<Integer> set = deletedMessages.computeIfAbsent(member(req), k -> new HashSet<>());
            for (JsonElement element : data().getAsJsonArray("messages")) {
                set.add(Json.integer(element.getAsJsonObject(), "messageId", 0));
            }
        }
        req.sendJson(200, Json.ok("清空成功", null));
    }

    private void countMessages(Req req) throws IOException {
        if (!needMember(req)) return;
        String after = req.param("time", "");
        int count = 0;
        for (JsonElement element : messages(member(req))) {
            if (Json.str(element.getAsJsonObject(), "createTime", "").compareTo(after) > 0) count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        req.sendJson(200, Json.ok("success", answer));
    }

    private void contentPushList(Req req) throws IOException {
        req.sendJson(200, Json.ok("success", page(req, list(data().getAsJsonArray("pushes")))));
    }

    private void covers(Req req) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("arrJson", absolute(data().getAsJsonArray("covers"), req));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void inviteFriends(Req req) throws IOException {
        if (!needMember(req)) return;
        JsonObject answer = new JsonObject();
        answer.addProperty("memberId", member(req));
        answer.addProperty("inviteCode", "HB" + member(req));
        answer.add("shareUrl", absolute(data().get("inviteShareUrl"), req));
        answer.add("point", data().get("invitePoint"));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void bindInviter(Req req) throws IOException {
        if (!needMember(req)) return;
        String code = req.param("inviterInvitationCode", req.param("invitationCode", "")).trim();
        if (code.isEmpty()) {
            req.sendJson(200, Json.fail("400", "请输入邀请码"));
            return;
        }
        if (code.equalsIgnoreCase("HB" + member(req))) {
            req.sendJson(200, Json.fail("200", "不能填写自己的邀请码")); // refused with suc 0: the screen shows why
            return;
        }
        synchronized (this) {
            if (inviters.containsKey(member(req))) {
                req.sendJson(200, Json.fail("200", "您已填写过邀请码"));
                return;
            }
            inviters.put(member(req), code);
        }
        req.sendJson(200, Json.ok("邀请码填写成功", null));
    }

    // ---- what DetailFamily stored

    private static Family detail() {
        return StubServer.family(DetailFamily.class);
    }

    private static Object detailField(Family detail, String name) {
        try {
            Field field = detail.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void listMemberCollect(Req req) throws IOException {
        if (!needMember(req)) return;
        List<JsonElement> rows = new ArrayList<>();
        Family detail = detail();
        if (detail != null) {
            synchronized (detail) {
                Map<String, Map<String, JsonObject>> collects = (Map<String, Map<String, JsonObject>>) detailField(detail, "collects");
                Map<String, JsonObject> mine = collects.getOrDefault("member:" + member(req), new HashMap<>());
                for (JsonObject record : mine.values()) {
                    rows.add(0, collectRow(record));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.add("collectArray", page(req, rows));
        req.sendJson(200, Json.ok("success", answer));
    }

    private static JsonObject collectRow(JsonObject record) {
        JsonObject row = new JsonObject();
        int contentId = Json.integer(record, "contentId", 0);
        row.addProperty("id", contentId);
        row.addProperty("contentId", contentId);
        row.addProperty("contentType", Json.integer(record, "contentType", 0));
        row.addProperty("specialType", 0);
        String title = Json.str(record, "title", "");
        row.addProperty("title", title.isEmpty() ? titleOf(contentId) : title);
        row.addProperty("summary", "");
        row.addProperty("subTitle", "");
        row.addProperty("participantsNumber", 0);
        row.addProperty("playCount", 0);
        row.addProperty("topCount", 0);
        row.addProperty("commentCount", 0);
        row.addProperty("publishTime", Json.str(record, "publishTime", Json.str(record, "createTime", "")));
        for (String name : new String[]{"startDate", "endDate", "startTime", "endTime", "description", "style",
                "source", "duration", "shareUrl", "city"}) {
            row.addProperty(name, "");
        }
        row.addProperty("picUrl", Json.str(record, "imgUrl", ""));
        row.addProperty("isSpecial", 0);
        row.addProperty("stickStatus", 0);
        row.addProperty("contentTag", 0);
        row.addProperty("imgCount", 0);
        row.addProperty("status", 1);
        row.add("imgList", new JsonArray());
        return row;
    }

    /**
     * The title of a content of the detail data, found by its id.
     */
    private static String titleOf(int contentId) {
        try {
            for (Map.Entry<String, JsonElement> entry : Json.data("detail.json").getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonArray()) continue;
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    if (!element.isJsonObject()) continue;
                    JsonObject item = element.getAsJsonObject();
                    if ((Json.integer(item, "contentId", -1) == contentId || Json.integer(item, "id", -1) == contentId)
                            && item.has("title")) {
                        return Json.str(item, "title", "");
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> storedComments() {
        Family detail = detail();
        if (detail == null) return new ArrayList<>();
        synchronized (detail) {
            return new ArrayList<>((List<JsonObject>) detailField(detail, "comments"));
        }
    }

    @SuppressWarnings("unchecked")
    private void listSelfComments(Req req) throws IOException {
        if (!needMember(req)) return;
        List<JsonObject> all = storedComments();
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonObject comment : all) byId.put(Json.str(comment, "id", ""), comment);
        // The comments on topics (tc/addCommentData) too, all in the order they were written.
        Family detail = detail();
        if (detail != null) {
            synchronized (detail) {
                all.addAll((List<JsonObject>) detailField(detail, "topicComments"));
            }
        }
        all.sort((a, b) -> Json.str(a, "createdTime", "").compareTo(Json.str(b, "createdTime", "")));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject comment : all) {
            if (Json.integer(comment, "userId", 0) != member(req)) continue;
            JsonObject self = new JsonObject();
            self.add("selfNickName", comment.get("memberName"));
            self.add("url", comment.has("portrait") ? comment.get("portrait") : comment.get("memberImg"));
            // the list reads selfComment as HTML, so the text as written is escaped
            self.addProperty("selfComment", Json.str(comment, "comment", "").replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"));
            self.addProperty("creationTime", millis(comment));
            JsonObject parent = new JsonObject();
            JsonObject parentComment = byId.get(Json.str(comment, "parentId", "0"));
            if (parentComment != null) {
                parent.add("parentNickName", parentComment.get("memberName"));
                parent.add("parentComment", parentComment.get("comment"));
            }
            JsonObject content = new JsonObject();
            int contentId = Json.integer(comment, "contentId", 0);
            content.addProperty("contentId", contentId);
            content.add("contentType", comment.get("contentType"));
            String title = Json.str(comment, "contentTitle", "");
            content.addProperty("contentTitle", title.isEmpty() ? titleOf(contentId) : title);
            JsonObject row = new JsonObject();
            row.add("selfCommentJson", self);
            row.add("parentCommentJson", parent);
            row.add("contentJson", content);
            rows.add(0, row);
        }
        JsonObject answer = new JsonObject();
        answer.add("jsonArray", page(req, rows));
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * The comment's time as the list adapters read it: epoch milliseconds.
     */
    private static String millis(JsonObject comment) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(Json.str(comment, "createdTime", "")).getTime());
        } catch (java.text.ParseException e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    private void respondToMyComments(Req req) throws IOException {
        if (!needMember(req)) return;
        List<JsonObject> all = storedComments();
        Set<String> mine = new HashSet<>();
        for (JsonObject comment : all) {
            if (Json.integer(comment, "userId", 0) == member(req)) mine.add(Json.str(comment, "id", ""));
        }
        List<JsonElement> replies = new ArrayList<>();
        for (JsonObject comment : all) {
            if (mine.contains(Json.str(comment, "parentId", "0")) && Json.integer(comment, "userId", 0) != member(req)) {
                JsonObject reply = new JsonObject();
                reply.add("nickName", comment.get("memberName"));
                reply.add("url", comment.get("portrait"));
                reply.addProperty("creationTime", millis(comment));
                reply.add("parentComment", comment.get("comment"));
                replies.add(0, reply);
            }
        }
        JsonObject group = new JsonObject();
        group.add("jsonArray", page(req, replies));
        JsonArray commentArray = new JsonArray();
        commentArray.add(group);
        JsonObject answer = new JsonObject();
        answer.add("commentArray", commentArray);
        req.sendJson(200, Json.ok("success", answer));
    }

    private void listStudyContent(Req req) throws IOException {
        int type = req.intParam("type", 0);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("studies")) {
            if (Json.integer(element.getAsJsonObject(), "type", -1) != type) continue;
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (type == 1) { // a quiz is done once the member sent its sheet
                row.addProperty("isEndStudy", LiveFamily.answeredBy(Json.integer(row, "contentId", 0), req.param("memberId", "")) ? 1 : 0);
            } else { // a lesson once the member finished it on its page
                row.addProperty("isEndStudy", studied(Json.integer(row, "contentId", 0), member(req)) ? 1 : 0);
            }
            found.add(row);
        }
        req.sendJson(200, Json.ok("success", page(req, found)));
    }

    private void expertChannels(Req req) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("channelList", page(req, list(data().getAsJsonArray("expertChannels"))));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void accountCancel(Req req) throws IOException {
        if (!needMember(req)) return;
        synchronized (MineFamily.class) {
            if (!CANCELLED.add(member(req))) {
                req.sendJson(200, Json.fail("410", "账号已注销"));
                return;
            }
        }
        req.sendJson(200, Json.ok("账号已注销", null));
    }

    /** The article page's 完成学习 (NewsDetailTemplateActivity's onClickStudyEnd). */
    private void finishStudy(Req req) throws IOException {
        if (!needMember(req)) return;
        synchronized (MineFamily.class) {
            STUDIED.add(member(req) + ":" + req.intParam("contentId", 0));
        }
        req.sendJson(200, Json.ok("success", null));
    }

    /** Whether the content is a lesson of the study list (type 0). */
    static boolean lesson(int contentId) {
        for (JsonElement element : data().getAsJsonArray("studies")) {
            JsonObject study = element.getAsJsonObject();
            if (Json.integer(study, "type", -1) == 0 && Json.integer(study, "contentId", 0) == contentId) {
                return true;
            }
        }
        return false;
    }

    static synchronized boolean studied(int contentId, int memberId) {
        return STUDIED.contains(memberId + ":" + contentId);
    }

    static synchronized boolean cancelled(int memberId) {
        return CANCELLED.contains(memberId);
    }
}
