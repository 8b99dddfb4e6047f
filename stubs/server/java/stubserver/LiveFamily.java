// Backend stand-in: the live rooms, special topics, ballots and questionnaires of the app's amc endpoints (data/live.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Live rooms (the live tab's column, the preview list, info, participant numbers, subscriptions,
 * flower and donation logs; a paid flower or donation stays unpaid), special topics (detail with
 * their classifys, a classify's contents), ballots
 * (list, detail, votes) and questionnaires (list, detail, member fields, main bodies, subjects,
 * answers), answered from data/live.json. Subscriptions, flowers, donations, votes and answers are
 * stored; a room's participant number grows with the flowers sent to it, a ballot's item counts
 * are its data counts plus the votes sent and its voters the data's plus each voting member once,
 * and a questionnaire's participants are the answers sent; a graded questionnaire scores a sheet
 * by its subjects' right keys, and a member's sheet is shown back with them.
 */
final class LiveFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";

    private final Set<String> names = new HashSet<>();
    /** liveroomId -> subscribers (member id, else device id) */
    private final Map<Integer, Set<String>> subscriptions = new HashMap<>();
    /** liveroomId -> flower and donation logs in the order sent */
    private final Map<Integer, List<JsonObject>> flowerLogs = new HashMap<>();
    private final Map<Integer, List<JsonObject>> donationLogs = new HashMap<>();
    /** ballotId -> memberId -> item ids voted */
    private final Map<Integer, Map<String, List<Integer>>> votes = new HashMap<>();
    /** questionnaireId -> answers sent */
    private final Map<Integer, List<JsonObject>> answers = new HashMap<>();
    private int nextAnswerId = 4901;
    /** the column of the live tab; HomeFamily hands its listContentByColumn here */
    static final int COLUMN = 22;
    private static LiveFamily current;

    LiveFamily() {
        super(PREFIX, true);
        current = this;
        add("listPreviewLiveListForJimu", this::listPreviewLiveList);
        add("getLiveroomInfo", this::getLiveroomInfo);
        add("getOnAirLiveRoomPartData", this::getLiveRoomNum);
        add("LiveRoomSubscribe", this::liveRoomSubscribe);
        add("addFlowersLog", req -> addLog(req, flowerLogs, "送花成功"));
        add("addDonationLog", req -> addLog(req, donationLogs, "打赏成功"));
        add("getRewardLogByliveroomId", this::getRewardLog);
        add("getSpecialContentById", req -> special(req, find("specials", req.intParam("contentId", 0))));
        add("getSpecialById", req -> special(req, find("specials", req.intParam("specialId", 0))));
        add("listSpecialContentsByContentClassifyId", this::listSpecialContents);
        add("listBallot", this::listBallot);
        add("ballotDetailed", this::ballotDetailed);
        add("addBallotData", this::addBallotData);
        add("listQuestionnaireByCode", this::listQuestionnaire);
        add("getQuestionnaireDetail", this::getQuestionnaireDetail);
        add("getCustomMemberFields", this::getCustomMemberFields);
        add("getMainbodyList", this::getMainbodyList);
        add("getQuestionnaireSubjects", this::getQuestionnaireSubjects);
        add("addQuestionAnswer", this::addQuestionAnswer);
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
        subscriptions.clear();
        flowerLogs.clear();
        donationLogs.clear();
        votes.clear();
        answers.clear();
        nextAnswerId = 4901;
    }

    private static JsonObject data() {
        return Json.data("live.json").getAsJsonObject();
    }

    /**
     * The live room (contentType 4) of this id, for the likes ZcFamily keeps; null for an unknown id.
     */
    static JsonObject room(int id) {
        return find("liverooms", id);
    }

    private static JsonObject find(String kind, int id) {
        for (JsonElement element : data().getAsJsonArray(kind)) {
            if (Json.integer(element.getAsJsonObject(), "id", 0) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
            return new JsonPrimitive(req.baseUrl() + element.getAsString().substring(1));
        }
        return element.deepCopy();
    }

    private static JsonObject page(Req req, List<JsonObject> all, String listName) {
        return page(req, all, listName, "pageNo");
    }

    private static JsonObject page(Req req, List<JsonObject> all, String listName, String pageParam) {
        int pageNo = Math.max(0, req.intParam(pageParam, 0));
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

    private static String who(Req req) {
        String memberId = req.param("memberId", "");
        return memberId.isEmpty() ? "device:" + req.param("deviceId", "") : "member:" + memberId;
    }

    // ---------------- live rooms ----------------

    private synchronized int participants(JsonObject room) {
        int id = Json.integer(room, "id", 0);
        return Json.integer(room, "partCount", 0) + flowerLogs.getOrDefault(id, new ArrayList<>()).size()
                + donationLogs.getOrDefault(id, new ArrayList<>()).size();
    }

    private JsonObject row(JsonObject room, String who) {
        JsonObject row = new JsonObject();
        row.addProperty("contentType", 4);
        row.addProperty("id", Json.integer(room, "id", 0));
        row.addProperty("contentId", Json.integer(room, "id", 0));
        row.add("title", room.get("title"));
        String start = Json.str(room, "startTime", "");
        row.addProperty("startDate", start.split(" ")[0]);
        row.addProperty("startTime", start.contains(" ") ? start.substring(start.indexOf(' ') + 1, start.lastIndexOf(':')) : start);
        row.addProperty("publishTime", start);
        row.add("imgUrl", room.get("imgUrl"));
        row.add("status", room.get("status"));
        row.add("description", room.get("description"));
        row.addProperty("source", "湖北新闻");
        row.addProperty("participantsNumber", participants(room));
        row.addProperty("partCount", participants(room));
        row.add("isShowPartNum", room.get("isShowPartNum"));
        row.addProperty("allowComment", 1);
        synchronized (this) {
            Set<String> subscribers = subscriptions.getOrDefault(Json.integer(room, "id", 0), new HashSet<>());
            row.addProperty("isSubscribe", subscribers.contains(who) ? 1 : 0);
            row.addProperty("subscribeCount", subscribers.size());
        }
        return row;
    }

    /**
     * The live tab's column (HomeFamily's listContentByColumn for {@link #COLUMN}): every room as a
     * list row (contentType 4), the rooms on air also as the focus rows of every page (the tab sets its
     * banner from each page).
     */
    static void listColumn(Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray focus = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("liverooms")) {
            JsonObject row = current.row(element.getAsJsonObject(), who(req));
            rows.add(row);
            if (Json.integer(row, "status", 0) == 2) {
                focus.add(absolute(row, req));
            }
        }
        JsonObject answer = page(req, rows, "contentList");
        answer.addProperty("style", 1);
        answer.add("focusList", focus);
        answer.add("stickList", new JsonArray());
        answer.addProperty("listAppButton", "[]");
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * The rooms still to start (status 1), with the reservation state of the caller; the app sends
     * its parameters as a JSON body.
     */
    private void listPreviewLiveList(Req req) throws IOException {
        JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(req.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String memberId = Json.str(body, "memberId", "");
        String who = memberId.isEmpty() ? "device:" + Json.str(body, "deviceId", "") : "member:" + memberId;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("liverooms")) {
            if (Json.integer(element.getAsJsonObject(), "status", 0) == 1) {
                JsonObject row = row(element.getAsJsonObject(), who);
                // the preview list shows startTime alone, so it carries the day too
                String start = Json.str(element.getAsJsonObject(), "startTime", "");
                row.addProperty("startTime", start.contains(":") ? start.substring(0, start.lastIndexOf(':')) : start);
                rows.add(row);
            }
        }
        int pageNo = Math.max(0, Json.integer(body, "pageNo", 0));
        int pageSize = Math.max(1, Json.integer(body, "pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(rows.size(), (pageNo + 1) * pageSize); i++) {
            page.add(absolute(rows.get(i), req));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.addProperty("pageNo", pageNo);
        answer.add("contentList", page);
        answer.addProperty("listAppButton", "");
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getLiveroomInfo(Req req) throws IOException {
        JsonObject room = find("liverooms", req.intParam("liveroomId", 0));
        if (room == null) {
            req.sendJson(200, Json.fail("404", "no such live room"));
            return;
        }
        JsonObject info = (JsonObject) absolute(room, req);
        info.addProperty("partCount", participants(room));
        info.addProperty("code", "live" + Json.integer(room, "id", 0));
        info.addProperty("shareUrl", req.baseUrl() + "zc/h5/live" + Json.integer(room, "id", 0) + ".html");
        info.addProperty("smallPicUrl", Json.str(info, "imgUrl", ""));
        info.addProperty("sharePictureUrl", Json.str(info, "imgUrl", ""));
        // the room's collect is stored under the content id the room sends as cId
        info.addProperty("isCollect", StubServer.family(DetailFamily.class).isCollect(req, req.intParam("cId", 0)));
        JsonObject vote = new JsonObject();
        vote.add("relatedVoteId", room.get("relatedVoteId"));
        vote.addProperty("relatedVoteRaffleId", 0);
        info.add("vote", vote);
        info.add("backers", new JsonArray());
        info.add("ads", new JsonArray());
        JsonObject donation = new JsonObject();
        donation.add("supportCustom", room.get("supportCustom"));
        donation.add("options", absolute(room.getAsJsonArray("donationOption"), req));
        info.add("donationOption", donation);
        info.addProperty("bindRaffleId", 0);
        info.addProperty("bindRaffleForm", 0);
        info.addProperty("isShowPlayCount", true);
        info.addProperty("playCount", participants(room));
        req.sendJson(200, Json.ok("success", info));
    }

    private void getLiveRoomNum(Req req) throws IOException {
        JsonObject room = find("liverooms", req.intParam("id", 0));
        if (room == null) {
            req.sendJson(200, Json.fail("404", "no such live room"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("participantsNumber", participants(room));
        answer.add("isShowPartNum", room.get("isShowPartNum"));
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * type 1 reserves the room for the member (else the device), type 2 cancels.
     */
    private void liveRoomSubscribe(Req req) throws IOException {
        int id = req.intParam("id", 0);
        String who = who(req);
        if (find("liverooms", id) == null || "device:".equals(who)) {
            req.sendJson(200, Json.fail("400", find("liverooms", id) == null ? "no such live room" : "memberId or deviceId required"));
            return;
        }
        int type = req.intParam("type", 1);
        int count;
        synchronized (this) {
            Set<String> set = subscriptions.computeIfAbsent(id, k -> new HashSet<>());
            if (type == 2) {
                // the app keeps a reservation per device: a cancel also takes back what this
                // device reserved before a login
                set.remove(who);
                set.remove("device:" + req.param("deviceId", ""));
            } else {
                set.add(who);
            }
            count = set.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isSubscribe", type != 2);
        answer.addProperty("subscribeCount", count);
        req.sendJson(200, Json.ok(type == 2 ? "已取消预约" : "预约成功", answer));
    }

    private void addLog(Req req, Map<Integer, List<JsonObject>> logs, String message) throws IOException {
        int id = req.intParam("liveroomId", 0);
        if (find("liverooms", id) == null) {
            req.sendJson(200, Json.fail("404", "no such live room"));
            return;
        }
        if (req.param("memberId", "").isEmpty()) {
            req.sendJson(200, Json.fail("401", "请先登录"));
            return;
        }
        if (!req.param("payType", "").isEmpty()) {
            // the payment stand-in: a paid flower or donation stays unpaid and is not logged
            req.sendJson(200, Json.fail("402", "未支付"));
            return;
        }
        JsonObject log = new JsonObject();
        for (String key : new String[]{"memberId", "memberNickname", "flowerJson", "chargeType", "number", "title", "amount", "payType"}) {
            String value = req.param(key, null);
            if (value != null) {
                log.addProperty(key, value);
            }
        }
        int count;
        synchronized (this) {
            List<JsonObject> list = logs.computeIfAbsent(id, k -> new ArrayList<>());
            list.add(log);
            count = list.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        req.sendJson(200, Json.ok(message, answer));
    }

    private void getRewardLog(Req req) throws IOException {
        int id = req.intParam("liveroomId", 0);
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (JsonObject log : donationLogs.getOrDefault(id, new ArrayList<>())) {
                list.add(log.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        req.sendJson(200, Json.ok("success", answer));
    }

    // ---------------- specials ----------------

    private static JsonObject specialRow(JsonObject item, int specialId) {
        JsonObject row = item.deepCopy();
        row.addProperty("contentId", Json.integer(item, "id", 0));
        row.addProperty("originalId", Json.integer(item, "id", 0));
        row.addProperty("contentTitle", Json.str(item, "title", ""));
        row.addProperty("appPublishedTime", Json.str(item, "createdTime", ""));
        row.addProperty("appPublishTime", Json.str(item, "createdTime", ""));
        row.addProperty("hits", Json.integer(item, "playCount", 0));
        row.addProperty("specialId", specialId);
        row.addProperty("isSpecialContent", 1);
        row.addProperty("status", 1);
        // the row's picture, under the keys the special page and the fly-card list read it from
        row.addProperty("smallPicUrl", Json.str(item, "imgUrl", ""));
        row.addProperty("bigUrl", Json.str(item, "imgUrl", ""));
        row.addProperty("listThumbnail", Json.str(item, "imgUrl", ""));
        // the page a share links to, the one its article page shares where there is one
        JsonObject page = DetailFamily.content(Json.integer(item, "contentType", 0), Json.integer(item, "id", 0));
        row.addProperty("shareUrl", page != null && page.has("shareUrl") ? Json.str(page, "shareUrl", "")
                : "/zc/h5/news/" + Json.integer(item, "id", 0) + ".html");
        return row;
    }

    /**
     * A special topic with its classifys (the tabs), each with its first contents.
     */
    private void special(Req req, JsonObject special) throws IOException {
        if (special == null) {
            req.sendJson(200, Json.fail("404", "该专题不存在"));
            return;
        }
        int id = Json.integer(special, "id", 0);
        int pageSize = Math.max(1, req.intParam("pageSize", 5));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("contentId", id);
        answer.addProperty("contentType", 7);
        answer.add("specialTitle", special.get("title"));
        answer.add("title", special.get("title"));
        answer.add("introduction", special.get("introduction"));
        answer.add("summary", special.get("introduction"));
        answer.add("createTime", special.get("createTime"));
        answer.add("bigResouceUrl", special.get("bigUrl"));
        answer.add("imgUrl", special.get("imgUrl"));
        answer.add("smallPicUrl", special.get("imgUrl"));
        answer.add("shareUrl", special.get("shareUrl"));
        JsonArray classifys = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement element : special.getAsJsonArray("classifys")) {
            JsonObject classify = element.getAsJsonObject();
            JsonObject copy = new JsonObject();
            copy.add("classifyId", classify.get("classifyId"));
            copy.add("classifyName", classify.get("classifyName"));
            JsonArray contents = new JsonArray();
            for (JsonElement item : classify.getAsJsonArray("contents")) {
                JsonObject row = specialRow(item.getAsJsonObject(), id);
                all.add(row);
                if (contents.size() < pageSize) {
                    contents.add(row);
                }
            }
            copy.add("contents", contents);
            classifys.add(copy);
        }
        answer.add("contentClassifys", classifys);
        answer.add("contents", all);
        req.sendJson(200, Json.ok("success", absolute(answer, req)));
    }

    private void listSpecialContents(Req req) throws IOException {
        int classifyId = req.intParam("contentClassifyId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("specials")) {
            for (JsonElement classify : element.getAsJsonObject().getAsJsonArray("classifys")) {
                if (Json.integer(classify.getAsJsonObject(), "classifyId", 0) == classifyId) {
                    for (JsonElement item : classify.getAsJsonObject().getAsJsonArray("contents")) {
                        rows.add(specialRow(item.getAsJsonObject(), Json.integer(element.getAsJsonObject(), "id", 0)));
                    }
                }
            }
        }
        req.sendJson(200, Json.ok("success", page(req, rows, "list", "currentPage")));
    }

    // ---------------- ballots ----------------

    private synchronized int itemCount(int ballotId, JsonObject item) {
        int itemId = Json.integer(item, "itemId", 0);
        int count = Json.integer(item, "amount", 0);
        for (List<Integer> ids : votes.getOrDefault(ballotId, new HashMap<>()).values()) {
            if (ids.contains(itemId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The people who voted: the data's item amounts, and each member who voted here once, however
     * many items the member chose.
     */
    private synchronized int voters(JsonObject ballot) {
        int count = 0;
        for (JsonElement item : ballot.getAsJsonArray("items")) {
            count += Json.integer(item.getAsJsonObject(), "amount", 0);
        }
        return count + votes.getOrDefault(Json.integer(ballot, "id", 0), new HashMap<>()).size();
    }

    /**
     * A home feed vote card (HomeFamily) of a ballot's id gets the ballot's counts and whether the
     * member voted.
     */
    static void ballotCard(JsonObject card, String memberId) {
        LiveFamily family = current;
        int id = Json.integer(card, "id", 0);
        JsonObject ballot = find("ballots", id);
        if (family == null || ballot == null || !card.has("itemList")) {
            return;
        }
        card.addProperty("count", family.voters(ballot));
        synchronized (family) {
            card.addProperty("isBalloted", !memberId.isEmpty() && family.votes.getOrDefault(id, new HashMap<>()).containsKey(memberId));
        }
        for (JsonElement element : ballot.getAsJsonArray("items")) {
            for (JsonElement item : card.getAsJsonArray("itemList")) {
                if (Json.integer(item.getAsJsonObject(), "itemId", 0) == Json.integer(element.getAsJsonObject(), "itemId", -1)) {
                    item.getAsJsonObject().addProperty("amount", family.itemCount(id, element.getAsJsonObject()));
                }
            }
        }
    }

    private void listBallot(Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("ballots")) {
            JsonObject ballot = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", ballot.get("id"));
            row.add("title", ballot.get("title"));
            row.add("startTime", ballot.get("startTime"));
            row.add("endTime", ballot.get("endTime"));
            row.add("imgUrl", ballot.get("ballotImagePath"));
            row.add("status", ballot.get("status"));
            rows.add(row);
        }
        JsonObject answer = page(req, rows, "list");
        answer.addProperty("style", "");
        req.sendJson(200, Json.ok("success", answer));
    }

    private void ballotDetailed(Req req) throws IOException {
        int id = req.intParam("ballotId", req.intParam("id", 0));
        JsonObject ballot = find("ballots", id);
        if (ballot == null) {
            req.sendJson(200, Json.fail("404", "no such ballot"));
            return;
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"id", "title", "ballotImagePath", "foreword", "subtopicTitle", "multipleChoise", "multiselectNumber", "smallPicUrl", "shareUrl"}) {
            detail.add(key, absolute(ballot.get(key), req));
        }
        // status 1 lets the user vote: the ballot is running (2 in the data)
        detail.addProperty("status", Json.integer(ballot, "status", 0) == 2 ? 1 : 0);
        int count = voters(ballot);
        detail.addProperty("sum", count);
        detail.addProperty("count", count);
        detail.addProperty("drawRaffleId", 0);
        detail.addProperty("editor", "");
        detail.addProperty("editorId", "");
        String memberId = req.param("memberId", "");
        synchronized (this) {
            detail.addProperty("isBalloted", !memberId.isEmpty() && votes.getOrDefault(id, new HashMap<>()).containsKey(memberId));
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : ballot.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject copy = new JsonObject();
            copy.add("itemId", item.get("itemId"));
            copy.add("itemTitle", item.get("itemTitle"));
            copy.addProperty("imagePath", "");
            copy.addProperty("amount", itemCount(id, item));
            copy.addProperty("isDefault", 0);
            items.add(copy);
        }
        detail.add("itemList", items);
        JsonObject answer = new JsonObject();
        answer.add("data", detail);
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * One vote per member; the item ids must belong to the ballot and respect its choice rule.
     */
    private void addBallotData(Req req) throws IOException {
        int id = req.intParam("ballotId", 0);
        JsonObject ballot = find("ballots", id);
        String memberId = req.param("memberId", "");
        JsonObject answer = new JsonObject();
        String error = null;
        List<Integer> ids = new ArrayList<>();
        if (ballot == null) {
            error = "投票不存在";
        } else if (memberId.isEmpty() || "0".equals(memberId)) {
            error = "请先登录";
        } else if (Json.integer(ballot, "status", 0) != 2) {
            error = "投票未开放";
        } else {
            Set<Integer> known = new HashSet<>();
            for (JsonElement item : ballot.getAsJsonArray("items")) {
                known.add(Json.integer(item.getAsJsonObject(), "itemId", 0));
            }
            for (String part : req.param("itemIds", "").split(",")) {
                try {
                    int itemId = Integer.parseInt(part.trim());
                    if (known.contains(itemId) && !ids.contains(itemId)) {
                        ids.add(itemId);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            int max = Json.integer(ballot, "multipleChoise", 0) == 1 ? Math.max(1, Json.integer(ballot, "multiselectNumber", 1)) : 1;
            if (ids.isEmpty()) {
                error = "请选择投票选项";
            } else if (ids.size() > max) {
                error = "最多选择" + max + "项";
            }
        }
        if (error == null) {
            synchronized (this) {
                Map<String, List<Integer>> byMember = votes.computeIfAbsent(id, k -> new LinkedHashMap<>());
                if (byMember.containsKey(memberId)) {
                    error = "您已投过票";
                } else {
                    byMember.put(memberId, ids);
                }
            }
        }
        answer.addProperty("suc", error == null ? 1 : 0);
        answer.addProperty("message", error == null ? "投票成功" : error);
        if (error == null) {
            answer.addProperty("count", voters(ballot));
        }
        JsonObject json = Json.ok(error == null ? "投票成功" : error, answer);
        req.sendJson(200, json);
    }

    // ---------------- questionnaires ----------------

    private synchronized int participantsOf(int questionnaireId) {
        return answers.getOrDefault(questionnaireId, new ArrayList<>()).size();
    }

    private boolean answered(int questionnaireId, String memberId) {
        return sheet(questionnaireId, memberId) != null;
    }

    /**
     * Whether the member sent a sheet for the questionnaire (the study quiz list's state).
     */
    static boolean answeredBy(int questionnaireId, String memberId) {
        LiveFamily family = current;
        return family != null && family.answered(questionnaireId, memberId);
    }

    /**
     * Whether the member is done with the questionnaire: one answered for several mainbodies
     * (isMultiagent) waits for a sheet for each of them (a district's communities, or the district).
     */
    private synchronized boolean submitted(JsonObject q, String memberId) {
        int id = Json.integer(q, "id", 0);
        if (!answered(id, memberId) || !q.get("isMultiagent").getAsBoolean() || !q.has("mainbodies")) {
            return answered(id, memberId);
        }
        Set<String> sent = new HashSet<>();
        for (JsonObject answer : answers.get(id)) {
            if (memberId.equals(Json.str(answer, "memberId", ""))) {
                sent.add(Json.str(answer, "mainbodyId", ""));
            }
        }
        for (JsonElement element : q.getAsJsonArray("mainbodies")) {
            JsonObject mainbody = element.getAsJsonObject();
            JsonArray children = mainbody.has("classify") ? mainbody.getAsJsonArray("classify") : new JsonArray();
            if (children.size() == 0 && !sent.contains(Json.str(mainbody, "id", ""))) {
                return false;
            }
            for (JsonElement child : children) {
                if (!sent.contains(Json.str(child.getAsJsonObject(), "childId", ""))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The answers (subjectValue) the member sent for the questionnaire, or null.
     */
    private synchronized String sheet(int questionnaireId, String memberId) {
        for (JsonObject answer : answers.getOrDefault(questionnaireId, new ArrayList<>())) {
            if (memberId.equals(Json.str(answer, "memberId", ""))) {
                return Json.str(answer, "subjectValue", "");
            }
        }
        return null;
    }

    /**
     * subtopic_id -> the value sent for it (a fill-in's array as its JSON text).
     */
    private static Map<String, String> sentValues(String subjectValue) {
        Map<String, String> values = new HashMap<>();
        try {
            for (JsonElement element : JsonParser.parseString(subjectValue).getAsJsonArray()) {
                JsonElement value = element.getAsJsonObject().get("value");
                values.put(element.getAsJsonObject().get("subtopic_id").getAsString(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException notAnAnswerList) {
            // nothing sent, or not a list of answers
        }
        return values;
    }

    private static Set<String> optionIds(String value) {
        Set<String> ids = new HashSet<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static boolean graded(JsonObject q) {
        return q.has("isGrade") && q.get("isGrade").getAsBoolean();
    }

    private void listQuestionnaire(Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("questionnaires")) {
            JsonObject q = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", q.get("id"));
            row.add("title", q.get("title"));
            row.add("startTime", q.get("startTime"));
            row.add("endTime", q.get("endTime"));
            row.add("focusThumbnail", q.get("focusPicUrl"));
            row.add("status", q.get("status"));
            row.addProperty("isDraw", false);
            rows.add(row);
        }
        req.sendJson(200, Json.ok("success", page(req, rows, "list")));
    }

    private void getQuestionnaireDetail(Req req) throws IOException {
        int id = req.intParam("id", req.intParam("questionnaireId", 0));
        JsonObject q = find("questionnaires", id);
        if (q == null) {
            req.sendJson(200, Json.fail("404", "no such questionnaire"));
            return;
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"id", "title", "introduction", "description", "startTime", "endTime", "focusPicUrl", "status", "isMemberInfo", "isMultiagent", "shareUrl"}) {
            detail.add(key, absolute(q.get(key), req));
        }
        detail.addProperty("smallPicUrl", Json.str((JsonObject) absolute(q, req), "focusPicUrl", ""));
        detail.addProperty("startDate", Json.str(q, "startTime", "").split(" ")[0]);
        detail.addProperty("endDate", Json.str(q, "endTime", "").split(" ")[0]);
        detail.addProperty("involvementNumber", 0);
        detail.addProperty("participateNumber", participantsOf(id));
        detail.addProperty("isSubmitDraw", false);
        detail.addProperty("isGrade", graded(q));
        detail.addProperty("drawMingrade", Json.integer(q, "drawMingrade", 0));
        detail.addProperty("relatedGradeDrawid", Json.integer(q, "relatedGradeDrawid", 0));
        detail.addProperty("editor", "");
        detail.addProperty("reporter", "");
        detail.addProperty("editorId", "");
        detail.addProperty("isSubmittedAnswer", submitted(q, req.param("memberId", "")));
        req.sendJson(200, Json.ok("success", detail));
    }

    private void getCustomMemberFields(Req req) throws IOException {
        int id = req.intParam("questionnaireId", 0);
        JsonObject q = find("questionnaires", id);
        if (q == null) {
            req.sendJson(200, Json.fail("404", "no such questionnaire"));
            return;
        }
        JsonObject fields = q.getAsJsonObject("memberFields").deepCopy();
        fields.addProperty("id", id);
        fields.addProperty("questionnaireId", id);
        req.sendJson(200, Json.ok("success", fields));
    }

    private void getMainbodyList(Req req) throws IOException {
        JsonObject q = find("questionnaires", req.intParam("questionnaireId", 0));
        if (q == null) {
            req.sendJson(200, Json.fail("404", "no such questionnaire"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("list", q.has("mainbodies") ? q.getAsJsonArray("mainbodies").deepCopy() : new JsonArray());
        req.sendJson(200, Json.ok("success", answer));
    }

    private void getQuestionnaireSubjects(Req req) throws IOException {
        int id = req.intParam("questionnaireId", req.intParam("qid", req.intParam("id", 0)));
        JsonObject q = find("questionnaires", id);
        if (q == null) {
            req.sendJson(200, Json.fail("404", "no such questionnaire"));
            return;
        }
        String sheet = sheet(id, req.param("memberId", ""));
        Map<String, String> sent = sentValues(sheet);
        JsonArray list = new JsonArray();
        for (JsonElement element : q.getAsJsonArray("subjects")) {
            JsonObject subject = element.getAsJsonObject().deepCopy();
            subject.addProperty("questionnaireId", id);
            subject.addProperty("fillingTitle", "");
            subject.addProperty("mostOptions", Json.integer(subject, "mostOptions", 0)); // 0: no limit
            subject.addProperty("maxWordcount", 0);
            subject.addProperty("minWordcount", 0);
            subject.addProperty("score", Json.integer(subject, "score", 0));
            subject.addProperty("supportPicture", false);
            // the correct answer (option ids) and what the member sent, shown once the sheet is in
            JsonObject rightKey = new JsonObject();
            rightKey.addProperty("value", Json.str(subject, "rightKey", ""));
            subject.add("rightKey", rightKey);
            JsonObject selfKey = new JsonObject();
            selfKey.addProperty("value", sent.getOrDefault(Json.str(subject, "subjectId", ""), ""));
            subject.add("selfKey", selfKey);
            if (!subject.has("isAnswer")) {
                subject.addProperty("isAnswer", false);
            }
            subject.addProperty("endAnswer", sheet != null); // the study quiz then shows its result
            for (JsonElement option : subject.getAsJsonArray("options")) {
                option.getAsJsonObject().addProperty("dataResourceid", 0);
                option.getAsJsonObject().addProperty("dataPath", "");
            }
            list.add(subject);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        req.sendJson(200, Json.ok("success", answer));
    }

    /**
     * Stores the answer sheet; a member answers a questionnaire once (once per main body when it
     * may be answered for several).
     */
    private void addQuestionAnswer(Req req) throws IOException {
        int id = req.intParam("questionnaireId", 0);
        JsonObject q = find("questionnaires", id);
        String memberId = req.param("memberId", "");
        if (q == null) {
            req.sendJson(200, Json.fail("404", "no such questionnaire"));
            return;
        }
        if (memberId.isEmpty()) {
            req.sendJson(200, Json.fail("401", "请先登录"));
            return;
        }
        String mainbodyId = req.param("mainbodyId", "");
        JsonObject sheet = new JsonObject();
        for (String key : new String[]{"questionnaireId", "memberId", "mainbodyId", "subjectValue", "memberInfo"}) {
            sheet.addProperty(key, req.param(key, ""));
        }
        int answerId;
        synchronized (this) {
            for (JsonObject sent : answers.getOrDefault(id, new ArrayList<>())) {
                if (memberId.equals(Json.str(sent, "memberId", "")) && mainbodyId.equals(Json.str(sent, "mainbodyId", ""))) {
                    req.sendJson(200, Json.fail("409", "您已提交过答卷"));
                    return;
                }
            }
            answerId = nextAnswerId++;
            sheet.addProperty("questionAnswerId", answerId);
            answers.computeIfAbsent(id, k -> new ArrayList<>()).add(sheet);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("questionAnswerId", answerId);
        // a graded questionnaire scores each subject whose chosen options are its right key; its
        // raffle opens from drawMingrade points on
        int score = 0;
        Map<String, String> sent = sentValues(req.param("subjectValue", ""));
        for (JsonElement element : q.getAsJsonArray("subjects")) {
            JsonObject subject = element.getAsJsonObject();
            String rightKey = Json.str(subject, "rightKey", "");
            if (!rightKey.isEmpty() && optionIds(rightKey).equals(optionIds(sent.getOrDefault(Json.str(subject, "subjectId", ""), "")))) {
                score += Json.integer(subject, "score", 0);
            }
        }
        int raffleId = graded(q) && score >= Json.integer(q, "drawMingrade", 0) ? Json.integer(q, "relatedGradeDrawid", 0) : 0;
        JsonObject raffle = ServicesFamily.raffle(raffleId);
        answer.addProperty("isDrawRaffle", raffle != null);
        answer.addProperty("isGrade", graded(q));
        answer.addProperty("raffleId", raffle == null ? 0 : raffleId);
        answer.addProperty("raffleForm", raffle == null ? 0 : Json.integer(raffle, "raffleForm", 0));
        answer.addProperty("score", graded(q) ? score : 0);
        req.sendJson(200, Json.ok("提交成功", answer));
    }
}
