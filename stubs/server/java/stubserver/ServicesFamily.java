// Backend stand-in: tips (爆料) and their comments, child columns, weather, TV channels, raffles, bus, and the CisApi weibo and fee-payment calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Answers from data/services.json. Stored and read back: new tips (addDiscloseMaterial, shown
 * unreviewed in the member's own list), tip comments, channel comments, raffle draws (chances used
 * per member, prize stock, award logs) and fee orders. The amc endpoints need a token; the CisApi
 * ones (api/appservicesNew.php, mms4.4.4/orderMgr/) carry none. A draw is computed from the
 * raffle's prizes (probability in percent, remaining stock) with a random seeded by raffle,
 * member and draw number, so the same sequence of draws gives the same results. Payment never
 * completes: orders stay unpaid.
 */
final class ServicesFamily extends Family {

    private static final String PREFIX = "member/anonymous/amc/";
    private static final String WEIBO = "api/appservicesNew.php";
    private static final String PAY = "mms4.4.4/orderMgr/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Set<String> names = new HashSet<>();
    private final JsonArray newMaterials = new JsonArray();
    private final JsonArray newDiscloseComments = new JsonArray();
    private final JsonArray newChannelComments = new JsonArray();
    /** "raffleId/memberId" -> draws made */
    private final Map<String, Integer> drawsUsed = new HashMap<>();
    /** "raffleId/awardId" -> prizes given */
    private final Map<String, Integer> awardsGiven = new HashMap<>();
    private final JsonArray awardLogs = new JsonArray();
    private final JsonArray orders = new JsonArray();

    ServicesFamily() {
        super(PREFIX, true);
        add("listDiscloseMaterialByPublish", this::listByPublish);
        add("listDiscloseMaterialByMemberId", this::listByMember);
        add("getDiscloseMaterialInfo", this::materialInfo);
        add("getDiscloseMaterialDetail", this::materialDetail);
        add("addDiscloseMaterial", this::addMaterial);
        add("listDiscloseComment", this::listDiscloseComment);
        add("addDiscloseComment", this::addDiscloseComment);
        add("listChannelByParentId", this::listChannelByParentId);
        add("getTodayWeatherInfoByCityName", this::weather);
        add("getChannelInfo", this::channelInfo);
        add("getOneDayScheduleByChannelid", this::schedule);
        add("listChannelComment", this::listChannelComment);
        add("addChannelComment", this::addChannelComment);
        add("listDrawRaffle", this::listDrawRaffle);
        add("findOneDrawRaffleById", this::findRaffle);
        add("getDrawRaffleTimes", this::drawTimes);
        add("doDrawRaffle", this::doDraw);
        add("listAwardByDrawRaffleId", this::listAwards);
        add("listAwardLogsByMemberId", this::listAwardLogs);
        add("listBusLineByName", this::busLinesByName);
        add("getBusLineStations", this::busLineStations);
        add("listBusStationByName", this::busStationsByName);
        add("listBusLineByStation", this::busLinesByStation);
        add("busTransferSearch", this::busTransfer);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.equals(WEIBO) || path.startsWith(PAY)
                || path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().equals(WEIBO)) {
            weibo(req);
        } else if (req.path().startsWith(PAY)) {
            payment(req, req.path().substring(PAY.length()));
        } else {
            super.serve(req);
        }
    }

    @Override
    synchronized void reset() {
        clear(newMaterials);
        clear(newDiscloseComments);
        clear(newChannelComments);
        clear(awardLogs);
        clear(orders);
        drawsUsed.clear();
        awardsGiven.clear();
    }

    private static void clear(JsonArray array) {
        while (array.size() > 0) {
            array.remove(0);
        }
    }

    private static JsonObject data() {
        return Json.data("services.json").getAsJsonObject();
    }

    private static String url(Req req, String value) {
        return value.startsWith("/") ? req.baseUrl() + value.substring(1) : value;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject page(Req req, List<JsonObject> all) {
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.add("list", list);
        return answer;
    }

    // ---------------- 爆料 ----------------

    private synchronized List<JsonObject> materials() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("discloseMaterials")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : newMaterials) {
            all.add(e.getAsJsonObject().deepCopy());
        }
        return all;
    }

    JsonObject material(int id) {
        for (JsonObject m : materials()) {
            if (Json.integer(m, "id", 0) == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * The published tips, or with a channelId the questions of that expert channel (在线答题).
     */
    private void listByPublish(Req req) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : materials()) {
            if (Json.integer(m, "status", 0) != 1 || Json.integer(m, "channelId", 0) != req.intParam("channelId", 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", m.get("id"));
            item.add("stickStatus", m.get("stickStatus"));
            item.add("title", m.get("title"));
            item.add("description", m.get("description"));
            item.add("memberNickname", m.get("memberNickname"));
            item.addProperty("memberResourceUrl", url(req, Json.str(m, "memberResourceUrl", "")));
            item.add("publishTime", m.get("publishTime"));
            item.add("address", m.get("address"));
            item.addProperty("topCount", Json.integer(m, "topCount", 0) + ZcFamily.likes(16, Json.integer(m, "id", 0)));
            JsonArray pictures = new JsonArray();
            for (JsonElement p : m.getAsJsonArray("pictures")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("picUrl", url(req, p.getAsString()));
                picture.addProperty("type", 0);
                pictures.add(picture);
            }
            item.add("pictureUrlList", pictures);
            list.add(item);
        }
        // 置顶在前
        list.sort((a, b) -> Json.integer(b, "stickStatus", 0) - Json.integer(a, "stickStatus", 0));
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void listByMember(Req req) throws IOException {
        int memberId = req.intParam("memberId", -1);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = materials();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            if (Json.integer(m, "memberId", 0) != memberId) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "status", "memberNickname", "address", "publishTime", "creationTime"}) {
                item.add(key, m.get(key));
            }
            item.addProperty("topCount", Json.integer(m, "topCount", 0) + ZcFamily.likes(16, Json.integer(m, "id", 0)));
            item.addProperty("memberResourceUrl", url(req, Json.str(m, "memberResourceUrl", "")));
            JsonArray pictures = new JsonArray();
            for (JsonElement p : m.getAsJsonArray("pictures")) {
                pictures.add(url(req, p.getAsString()));
            }
            item.add("pictureUrlList", pictures);
            item.addProperty("isExistStream", m.getAsJsonArray("videos").size() > 0);
            item.addProperty("likeType", "1");
            list.add(item);
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void materialInfo(Req req) throws IOException {
        JsonObject m = material(req.intParam("id", 0));
        if (m == null) {
            req.sendJson(200, Json.fail("404", "爆料不存在"));
            return;
        }
        JsonObject info = new JsonObject();
        info.add("id", m.get("id"));
        info.add("title", m.get("title"));
        info.add("content", m.get("description"));
        info.add("publishTime", m.get("publishTime"));
        info.addProperty("channelName", Json.str(m, "channelName", ""));
        info.addProperty("answer", Json.str(m, "replyContent", "")); // an expert question's answer
        JsonArray replies = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("mediaReplies")) {
            JsonObject reply = e.getAsJsonObject().deepCopy();
            reply.addProperty("mediaPortrait", url(req, Json.str(reply, "mediaPortrait", "")));
            replies.add(reply);
        }
        info.add("mediaReplies", replies);
        req.sendJson(200, Json.ok("success", info));
    }

    private synchronized int commentTotal(int materialId) {
        int total = 0;
        for (JsonElement e : data().getAsJsonArray("discloseComments")) {
            total += Json.integer(e.getAsJsonObject(), "materialId", 0) == materialId ? 1 : 0;
        }
        for (JsonElement e : newDiscloseComments) {
            total += Json.integer(e.getAsJsonObject(), "materialId", 0) == materialId ? 1 : 0;
        }
        return total;
    }

    /**
     * The flat detail the old detail page reads (not wrapped in data).
     */
    private void materialDetail(Req req) throws IOException {
        JsonObject m = material(req.intParam("id", 0));
        if (m == null) {
            req.sendJson(200, Json.fail("404", "爆料不存在"));
            return;
        }
        JsonObject detail = Json.ok("success", null);
        detail.add("id", m.get("id"));
        detail.add("title", m.get("title"));
        detail.add("description", m.get("description"));
        detail.add("keyWord", m.get("keyWord"));
        detail.add("site", m.get("address"));
        detail.add("discloseMember", m.get("memberNickname"));
        detail.add("createTime", m.get("creationTime"));
        detail.addProperty("longitude", "");
        detail.addProperty("latitude", "");
        detail.add("replyContent", m.get("replyContent"));
        detail.addProperty("amcShareUrl", req.baseUrl() + "zc/h5/baoliao" + Json.integer(m, "id", 0) + ".html");
        detail.addProperty("commentTotal", commentTotal(Json.integer(m, "id", 0)));
        JsonArray videos = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject().deepCopy();
            video.addProperty("videoUrl", url(req, Json.str(video, "videoUrl", "")));
            videos.add(video);
        }
        detail.add("videos", videos);
        detail.addProperty("videoScreenshot", videos.size() > 0 ? req.baseUrl() + "zc/video" + Json.integer(m, "id", 0) + ".png" : "");
        JsonArray pictures = new JsonArray();
        for (JsonElement p : m.getAsJsonArray("pictures")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("picUrl", url(req, p.getAsString()));
            pictures.add(picture);
        }
        detail.add("picUrlList", pictures);
        req.sendJson(200, detail);
    }

    private void addMaterial(Req req) throws IOException {
        int memberId = req.intParam("memberId", 0);
        String title = req.param("title", "").trim();
        String description = req.param("description", "").trim();
        if (memberId <= 0 || title.isEmpty() || description.isEmpty()) {
            req.sendJson(200, Json.fail("400", memberId <= 0 ? "请先登录" : "标题和内容不能为空"));
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("memberId", memberId);
        m.addProperty("memberNickname", ZcScreensFamily.nickname(memberId));
        m.addProperty("memberResourceUrl", ZcScreensFamily.picture(memberId));
        m.addProperty("title", title);
        m.addProperty("description", description);
        m.addProperty("keyWord", "");
        m.addProperty("address", req.param("address", ""));
        m.addProperty("phone", req.param("phone", ""));
        m.addProperty("publishTime", "");
        m.addProperty("creationTime", now());
        m.addProperty("status", 0);
        m.addProperty("stickStatus", 0);
        m.addProperty("topCount", 0);
        JsonArray pictures = new JsonArray();
        for (String picUrl : req.param("picUrls", "").split(",")) {
            if (!picUrl.trim().isEmpty()) {
                pictures.add(picUrl.trim());
            }
        }
        m.add("pictures", pictures);
        m.addProperty("pics", req.param("pics", ""));
        m.add("videos", new JsonArray());
        m.addProperty("replyContent", "");
        m.add("mediaReplies", new JsonArray());
        JsonObject answer = new JsonObject();
        synchronized (this) {
            int id = 9000 + newMaterials.size() + 1;
            m.addProperty("id", id);
            newMaterials.add(m);
            answer.addProperty("id", id);
        }
        req.sendJson(200, Json.ok("提交成功", answer));
    }

    /**
     * The comments of a tip, newest first, as a top-level commentList.
     */
    private void listDiscloseComment(Req req) throws IOException {
        int materialId = req.intParam("id", 0);
        JsonArray list = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        data().getAsJsonArray("discloseComments").forEach(all::add);
        synchronized (this) {
            newDiscloseComments.forEach(e -> all.add(e.deepCopy()));
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (Json.integer(c, "materialId", 0) == materialId) {
                JsonObject comment = c.deepCopy();
                comment.addProperty("commentTime", String.valueOf(c.get("commentTime").getAsLong()));
                list.add(comment);
            }
        }
        JsonObject answer = Json.ok("success", null);
        answer.add("commentList", list);
        req.sendJson(200, answer);
    }

    private void addDiscloseComment(Req req) throws IOException {
        int materialId = req.intParam("id", 0);
        int memberId = req.intParam("memberId", 0);
        String text = req.param("commentContent", "").trim();
        if (material(materialId) == null || memberId <= 0 || text.isEmpty()) {
            req.sendJson(200, Json.fail("400", text.isEmpty() ? "评论内容不能为空" : memberId <= 0 ? "请先登录" : "爆料不存在"));
            return;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("materialId", materialId);
        comment.addProperty("commentUserNick", ZcScreensFamily.nickname(memberId));
        comment.addProperty("commentContent", text);
        comment.addProperty("commentTime", System.currentTimeMillis());
        synchronized (this) {
            comment.addProperty("id", 100 + newDiscloseComments.size() + 1);
            newDiscloseComments.add(comment);
        }
        req.sendJson(200, Json.ok("评论成功", null));
    }

    // ---------------- 子栏目、天气 ----------------

    static boolean isChildColumn(int columnId) {
        for (JsonElement e : data().getAsJsonArray("childColumns")) {
            if (Json.integer(e.getAsJsonObject(), "columnId", 0) == columnId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A child column of the convenience or reading grid (HomeFamily's listContentByColumn for
     * {@link #isChildColumn}): the contents listed under it, paged as contentList.
     */
    static void listChildColumn(Req req) throws IOException {
        int columnId = req.intParam("column", req.intParam("columnId", 0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("childContents")) {
            JsonObject c = e.getAsJsonObject();
            boolean member = false;
            for (JsonElement id : c.getAsJsonArray("columnIds")) {
                member |= id.getAsInt() == columnId;
            }
            if (member) {
                JsonObject content = c.deepCopy();
                content.remove("columnIds");
                content.addProperty("imgUrl", url(req, Json.str(c, "imgUrl", "")));
                content.addProperty("shareUrl", url(req, Json.str(c, "shareUrl", "")));
                content.addProperty("channelId", String.valueOf(columnId));
                list.add(content);
            }
        }
        JsonObject answer = page(req, list);
        answer.add("contentList", answer.remove("list"));
        answer.addProperty("pageNo", Math.max(0, req.intParam("pageNo", 0)));
        answer.addProperty("style", 1);
        answer.add("focusList", new JsonArray());
        answer.add("stickList", new JsonArray());
        answer.addProperty("listAppButton", "[]");
        req.sendJson(200, Json.ok("success", answer));
    }

    private void listChannelByParentId(Req req) throws IOException {
        int parentId = req.intParam("parentId", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("childColumns")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.integer(c, "parentId", 0) != parentId) {
                continue;
            }
            JsonObject column = c.deepCopy();
            column.remove("parentId");
            column.addProperty("imageUrl", url(req, Json.str(c, "imageUrl", "")));
            column.addProperty("subscribed", 0);
            column.addProperty("defaultSubscribe", false);
            column.addProperty("tag", 0);
            list.add(column);
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void weather(Req req) throws IOException {
        String code = req.param("cityCode", "");
        String name = req.param("cityName", "");
        for (JsonElement e : data().getAsJsonArray("weather")) {
            JsonObject w = e.getAsJsonObject();
            if (Json.str(w, "cityCode", "").equals(code) || Json.str(w, "cityName", "").equals(name)) {
                req.sendJson(200, Json.ok("success", w));
                return;
            }
        }
        req.sendJson(200, Json.fail("404", "没有该城市的天气"));
    }

    // ---------------- 电视频道 ----------------

    private static JsonObject channel(int id) {
        for (JsonElement e : data().getAsJsonArray("channels")) {
            if (Json.integer(e.getAsJsonObject(), "id", 0) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized List<JsonObject> channelComments(int channelId) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        data().getAsJsonArray("channelComments").forEach(all::add);
        newChannelComments.forEach(all::add);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (Json.integer(c, "channelId", 0) == channelId) {
                list.add(c.deepCopy());
            }
        }
        return list;
    }

    private void channelInfo(Req req) throws IOException {
        int id = req.intParam("channelId", 0);
        JsonObject c = channel(id);
        if (c == null) {
            req.sendJson(200, Json.fail("404", "频道不存在"));
            return;
        }
        JsonObject info = Json.ok("success", null);
        info.add("id", c.get("id"));
        info.add("name", c.get("name"));
        info.add("currentProgram", c.get("currentProgram"));
        info.addProperty("amcShareUrl", url(req, Json.str(c, "amcShareUrl", "")));
        JsonArray streams = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("streams")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("streamURL", url(req, Json.str(s, "streamURL", "")));
            streams.add(s);
        }
        info.add("streamList", streams);
        info.addProperty("commentCount", channelComments(id).size());
        req.sendJson(200, info);
    }

    private void schedule(Req req) throws IOException {
        JsonObject c = channel(req.intParam("channelId", 0));
        if (c == null) {
            req.sendJson(200, Json.fail("404", "频道不存在"));
            return;
        }
        JsonObject answer = Json.ok("success", null);
        answer.add("id", c.get("id"));
        answer.add("date", c.get("date"));
        JsonArray programs = new JsonArray();
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String programId = Json.integer(c, "id", 0) + "-" + (++n);
            p.addProperty("programid", programId);
            p.addProperty("localProgramID", programId);
            p.addProperty("params", "");
            p.addProperty("mobileParams", "");
            p.addProperty("countParams", "");
            programs.add(p);
        }
        answer.add("programList", programs);
        req.sendJson(200, answer);
    }

    private void listChannelComment(Req req) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject c : channelComments(req.intParam("channelId", 0))) {
            c.addProperty("id", String.valueOf(Json.integer(c, "id", 0)));
            c.addProperty("portraitUrl", url(req, Json.str(c, "portraitUrl", "")));
            list.add(c);
        }
        JsonObject answer = Json.ok("success", null);
        answer.add("list", list);
        req.sendJson(200, answer);
    }

    private void addChannelComment(Req req) throws IOException {
        int channelId = req.intParam("channelId", 0);
        int memberId = req.intParam("memberId", 0);
        String text = req.param("commentContent", "").trim();
        if (channel(channelId) == null || memberId <= 0 || text.isEmpty()) {
            req.sendJson(200, Json.fail("400", text.isEmpty() ? "评论内容不能为空" : memberId <= 0 ? "请先登录" : "频道不存在"));
            return;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("channelId", channelId);
        comment.addProperty("memberid", memberId);
        comment.addProperty("memberNickName", ZcScreensFamily.nickname(memberId));
        comment.addProperty("portraitUrl", ZcScreensFamily.picture(memberId));
        comment.addProperty("commentContent", text);
        comment.addProperty("createdTimeDescription", now());
        synchronized (this) {
            comment.addProperty("id", 100 + newChannelComments.size() + 1);
            newChannelComments.add(comment);
        }
        req.sendJson(200, Json.ok("评论成功", null));
    }

    // ---------------- 抽奖 ----------------

    static JsonObject raffle(int id) {
        for (JsonElement e : data().getAsJsonArray("raffles")) {
            if (Json.integer(e.getAsJsonObject(), "id", 0) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject raffleView(Req req, JsonObject r) {
        JsonObject view = r.deepCopy();
        view.remove("awards");
        view.remove("timesPerMember");
        view.addProperty("resourceUrl", url(req, Json.str(r, "resourceUrl", "")));
        view.addProperty("smallPicUrl", url(req, Json.str(r, "smallPicUrl", "")));
        return view;
    }

    private void listDrawRaffle(Req req) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("raffles")) {
            list.add(raffleView(req, e.getAsJsonObject()));
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void findRaffle(Req req) throws IOException {
        JsonObject r = raffle(req.intParam("id", 0));
        if (r == null) {
            req.sendJson(200, Json.fail("404", "抽奖不存在"));
            return;
        }
        req.sendJson(200, Json.ok("success", raffleView(req, r)));
    }

    private synchronized int surplus(JsonObject r, String memberId) {
        return Math.max(0, Json.integer(r, "timesPerMember", 0)
                - drawsUsed.getOrDefault(Json.integer(r, "id", 0) + "/" + memberId, 0));
    }

    private void drawTimes(Req req) throws IOException {
        JsonObject r = raffle(req.intParam("drawRaffleId", 0));
        String memberId = req.param("memberId", "");
        if (r == null || memberId.isEmpty()) {
            req.sendJson(200, Json.fail("400", r == null ? "抽奖不存在" : "请先登录"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("drawRaffleId", r.get("id"));
        answer.addProperty("surplusTimes", surplus(r, memberId));
        req.sendJson(200, Json.ok("success", answer));
    }

    private void doDraw(Req req) throws IOException {
        JsonObject r = raffle(req.intParam("drawRaffleId", 0));
        String memberId = req.param("memberId", "");
        if (r == null || memberId.isEmpty() || "0".equals(memberId)) {
            req.sendJson(200, Json.fail("400", r == null ? "抽奖不存在" : "请先登录"));
            return;
        }
        int raffleId = Json.integer(r, "id", 0);
        JsonObject answer = new JsonObject();
        synchronized (this) {
            if (surplus(r, memberId) <= 0) {
                req.sendJson(200, Json.fail("400", "抽奖次数已用完"));
                return;
            }
            int drawNo = drawsUsed.merge(raffleId + "/" + memberId, 1, Integer::sum);
            int roll = new Random(raffleId * 1_000_003L + memberId.hashCode() * 31L + drawNo).nextInt(100);
            JsonObject won = null;
            int edge = 0;
            for (JsonElement e : r.getAsJsonArray("awards")) {
                JsonObject award = e.getAsJsonObject();
                edge += Json.integer(award, "probability", 0);
                String key = raffleId + "/" + Json.str(award, "awardId", "");
                if (roll < edge) {
                    if (awardsGiven.getOrDefault(key, 0) < Json.integer(award, "stock", 0)) {
                        awardsGiven.merge(key, 1, Integer::sum);
                        won = award;
                    }
                    break;
                }
            }
            answer.addProperty("drawRaffleId", raffleId);
            answer.addProperty("surplusTimes", surplus(r, memberId));
            answer.addProperty("result", won == null ? 0 : 1);
            answer.add("raffleType", r.get("raffleType"));
            answer.add("raffleForm", r.get("raffleForm"));
            answer.addProperty("awardid", won == null ? "" : Json.str(won, "awardId", ""));
            answer.addProperty("awardName", won == null ? "" : Json.str(won, "awardName", ""));
            answer.addProperty("awardType", won == null ? 0 : Json.integer(won, "awardType", 0));
            answer.addProperty("coins", won == null ? 0 : Json.integer(won, "coins", 0));
            if (won != null && Json.integer(won, "coins", 0) > 0) { // a points prize goes to the account
                JifengFamily.addScore(memberId, "raffle", Json.integer(won, "coins", 0), Json.str(won, "awardName", ""));
            }
            if (won != null) {
                JsonObject log = new JsonObject();
                log.addProperty("id", awardLogs.size() + 1);
                log.addProperty("memberId", memberId);
                log.add("raffleName", r.get("raffleName"));
                log.addProperty("drawTime", now());
                log.add("awardId", won.get("awardId"));
                log.add("awardName", won.get("awardName"));
                log.add("award", won.get("details"));
                log.addProperty("resourceUrl", url(req, Json.str(won, "resourceUrl", "")));
                log.addProperty("luckerStatus", Json.integer(won, "coins", 0) > 0 ? 1 : 0); // points are credited at once
                log.add("awardRule", won.get("awardRule"));
                awardLogs.add(log);
            }
        }
        req.sendJson(200, Json.ok(answer.get("result").getAsInt() == 1 ? "恭喜中奖" : "未中奖", answer));
    }

    private void listAwards(Req req) throws IOException {
        JsonObject r = raffle(req.intParam("drawRaffleId", 0));
        JsonArray awards = new JsonArray();
        if (r != null) {
            for (JsonElement e : r.getAsJsonArray("awards")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject award = new JsonObject();
                award.addProperty("resourceUrl", url(req, Json.str(a, "resourceUrl", "")));
                award.add("details", a.get("details"));
                award.add("awardName", a.get("awardName"));
                awards.add(award);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("awards", awards);
        req.sendJson(200, Json.ok("success", answer));
    }

    private void listAwardLogs(Req req) throws IOException {
        String memberId = req.param("memberId", "");
        List<JsonObject> list = new ArrayList<>();
        synchronized (this) {
            for (int i = awardLogs.size() - 1; i >= 0; i--) {
                JsonObject log = awardLogs.get(i).getAsJsonObject();
                if (Json.str(log, "memberId", "").equals(memberId)) {
                    list.add(log.deepCopy());
                }
            }
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    // ---------------- 公交 ----------------

    private static List<JsonObject> busLines() {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("busLines")) {
            lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    private static List<String> stations(JsonObject line) {
        List<String> names = new ArrayList<>();
        line.getAsJsonArray("stations").forEach(s -> names.add(s.getAsString()));
        return names;
    }

    private static JsonObject lineView(JsonObject line) {
        JsonObject view = line.deepCopy();
        view.remove("stations");
        view.addProperty("stationCount", line.getAsJsonArray("stations").size());
        return view;
    }

    private void busLinesByName(Req req) throws IOException {
        String name = req.param("lineName", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject line : busLines()) {
            if (Json.str(line, "lineName", "").contains(name)) {
                list.add(lineView(line));
            }
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void busLineStations(Req req) throws IOException {
        int lineId = req.intParam("lineId", 0);
        for (JsonObject line : busLines()) {
            if (Json.integer(line, "lineId", 0) == lineId) {
                JsonObject answer = lineView(line);
                JsonArray stations = new JsonArray();
                List<String> names = stations(line);
                for (int i = 0; i < names.size(); i++) {
                    JsonObject station = new JsonObject();
                    station.addProperty("stationName", names.get(i));
                    station.addProperty("order", i + 1);
                    stations.add(station);
                }
                answer.add("list", stations);
                req.sendJson(200, Json.ok("success", answer));
                return;
            }
        }
        req.sendJson(200, Json.fail("404", "线路不存在"));
    }

    private void busStationsByName(Req req) throws IOException {
        String name = req.param("stationName", "");
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        List<String> stationIds = new ArrayList<>();
        for (JsonObject line : busLines()) {
            for (String station : stations(line)) {
                if (!stationIds.contains(station)) {
                    stationIds.add(station);
                }
                if (station.contains(name)) {
                    counts.merge(station, 1, Integer::sum);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        counts.forEach((station, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("stationId", stationIds.indexOf(station) + 1);
            item.addProperty("stationName", station);
            item.addProperty("lineCount", count);
            list.add(item);
        });
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private void busLinesByStation(Req req) throws IOException {
        String name = req.param("stationName", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject line : busLines()) {
            if (stations(line).contains(name)) {
                list.add(lineView(line));
            }
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private static JsonObject leg(JsonObject line, String from, String to) {
        List<String> names = stations(line);
        JsonObject leg = new JsonObject();
        leg.add("lineName", line.get("lineName"));
        leg.addProperty("from", from);
        leg.addProperty("to", to);
        leg.addProperty("stationCount", Math.abs(names.indexOf(to) - names.indexOf(from)));
        leg.add("direction", line.get(names.indexOf(to) > names.indexOf(from) ? "endStation" : "startStation"));
        return leg;
    }

    /**
     * Plans from start to end: direct lines first, then one change at a station two lines share.
     */
    private void busTransfer(Req req) throws IOException {
        String start = req.param("start", "");
        String end = req.param("end", "");
        if (start.isEmpty() || end.isEmpty() || start.equals(end)) {
            req.sendJson(200, Json.fail("400", "请输入不同的起点和终点"));
            return;
        }
        List<JsonObject> plans = new ArrayList<>();
        List<JsonObject> lines = busLines();
        for (JsonObject line : lines) {
            if (stations(line).contains(start) && stations(line).contains(end)) {
                JsonObject plan = new JsonObject();
                JsonArray legs = new JsonArray();
                legs.add(leg(line, start, end));
                plan.add("legs", legs);
                plan.addProperty("transferCount", 0);
                plans.add(plan);
            }
        }
        for (JsonObject first : lines) {
            if (!stations(first).contains(start) || stations(first).contains(end)) {
                continue;
            }
            for (JsonObject second : lines) {
                if (second == first || !stations(second).contains(end) || stations(second).contains(start)) {
                    continue;
                }
                for (String change : stations(first)) {
                    if (!change.equals(start) && stations(second).contains(change)) {
                        JsonObject plan = new JsonObject();
                        JsonArray legs = new JsonArray();
                        legs.add(leg(first, start, change));
                        legs.add(leg(second, change, end));
                        plan.add("legs", legs);
                        plan.addProperty("transferCount", 1);
                        plans.add(plan);
                        break;
                    }
                }
            }
        }
        req.sendJson(200, Json.ok("success", page(req, plans)));
    }

    // ---------------- CisApi ----------------

    private void weibo(Req req) throws IOException {
        String action = req.param("action", "");
        String key = "get_weibo_list".equals(action) ? "official" : "get_other_list".equals(action) ? "other" : null;
        if (key == null) {
            req.sendJson(200, Json.fail("404", "unknown action"));
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonObject("weibo").getAsJsonArray(key)) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("pic", url(req, Json.str(w, "pic", "")));
            w.addProperty("url", url(req, Json.str(w, "url", "")));
            list.add(w);
        }
        req.sendJson(200, Json.ok("success", page(req, list)));
    }

    private JsonObject feeAccount(String userNo, String type) {
        for (JsonElement e : data().getAsJsonArray("feeAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "feeUserNo", "").equals(userNo) && Json.str(a, "subBusiType", "").equals(type)) {
                return a;
            }
        }
        return null;
    }

    private void payment(Req req, String action) throws IOException {
        switch (action) {
            case "arrearageQuery.jspa": {
                JsonObject a = feeAccount(req.param("FeeUserNo", ""), req.param("SubBusiType", ""));
                req.sendJson(200, a == null ? Json.fail("404", "未查询到该户号的欠费信息") : Json.ok("success", a));
                return;
            }
            case "createOrder.jspa": {
                JsonObject a = feeAccount(req.param("FeeUserNo", ""), req.param("SubBusiType", ""));
                int loginUserId = req.intParam("loginUserId", 0);
                if (a == null || loginUserId <= 0) {
                    req.sendJson(200, Json.fail("400", a == null ? "未查询到该户号的欠费信息" : "请先登录"));
                    return;
                }
                JsonObject order = new JsonObject();
                synchronized (this) {
                    order.addProperty("merchantSeqNo", "PAY" + (100000 + orders.size() + 1));
                    order.addProperty("loginUserId", loginUserId);
                    order.addProperty("FeeUserNo", Json.str(a, "feeUserNo", ""));
                    order.addProperty("SubBusiType", Json.str(a, "subBusiType", ""));
                    order.add("amount", a.get("amount"));
                    order.addProperty("status", 0);
                    order.addProperty("statusName", "未支付");
                    order.addProperty("createTime", now());
                    orders.add(order);
                }
                req.sendJson(200, Json.ok("success", order.deepCopy()));
                return;
            }
            case "informMessage.jspa": {
                String seqNo = req.param("merchantSeqNo", "");
                synchronized (this) {
                    for (JsonElement e : orders) {
                        JsonObject order = e.getAsJsonObject();
                        if (Json.str(order, "merchantSeqNo", "").equals(seqNo)) {
                            // 支付渠道未接入：无论回报什么，订单都保持未支付
                            order.addProperty("statusName", "1".equals(req.param("compFlag", "")) ? "未支付（待确认）" : "未支付");
                            req.sendJson(200, Json.ok("success", order.deepCopy()));
                            return;
                        }
                    }
                }
                req.sendJson(200, Json.fail("404", "订单不存在"));
                return;
            }
            case "listOrderByLoginUserId.jspa": {
                int loginUserId = req.intParam("loginUserId", 0);
                int start = Math.max(0, req.intParam("start", 0));
                int limit = Math.max(1, req.intParam("limit", 20));
                List<JsonObject> mine = new ArrayList<>();
                synchronized (this) {
                    for (int i = orders.size() - 1; i >= 0; i--) {
                        JsonObject order = orders.get(i).getAsJsonObject();
                        if (Json.integer(order, "loginUserId", 0) == loginUserId) {
                            mine.add(order.deepCopy());
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = start * limit; i < Math.min(mine.size(), (start + 1) * limit); i++) {
                    list.add(mine.get(i));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total", mine.size());
                answer.add("list", list);
                req.sendJson(200, Json.ok("success", answer));
                return;
            }
            default:
                req.notFound();
        }
    }
}
