// Backend stand-in: the activity (huodong) endpoints under member/anonymous/amc/, their pictures and H5 pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Activities of data/huodong.json, listed by listActivity (a member's own with memberId). Status,
 * sign-up and vote windows are worked out from their times. Entries are members (sign-ups:
 * addApplyMember, with a code from getAuthCode and the activity's form checked) or works
 * (addApplyForm by a signed-up member); the join list shows the kind the activity collects
 * (applyFormType 1 members, 2 works), seeded and sent ones, once approved. Votes (topApplyForms)
 * count per member and day. Pictures are solid PNGs under huodong/images/, the H5 activity page is
 * huodong/h5/activity_detail. __stub/huodong/authCode?phone= tells tests the last code sent.
 */
final class HuodongFamily extends Family {

    private static final String AMC = "member/anonymous/amc/";
    private static final List<String> NAMES = Arrays.asList("getActivityById", "isSignIn", "getApplyStatus",
            "getApplyMemberModelByActivityId", "addApplyMember", "getAuthCode", "getApplyStatusByActivityIdAndPhone",
            "listApplyFormByActivityId", "getApplyFormById", "topApplyForms", "addApplyForm", "listActivity");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** activityId -> sign-ups and works sent since the last reset, each stored like a seeded entry */
    private final Map<Integer, List<JsonObject>> sent = new HashMap<>();
    /** phone -> last code sent */
    private final Map<String, String> codes = new HashMap<>();
    /** applyFormId -> votes received since the last reset */
    private final Map<Integer, Integer> votes = new HashMap<>();
    /** memberId/activityId/date -> vote submissions and the entries voted for that day */
    private final Map<String, Integer> voteTimesToday = new HashMap<>();
    private final Map<String, Set<Integer>> votedToday = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextApplyFormId = 5001;

    HuodongFamily() {
        super(AMC, true);
        endpoint("getActivityById", this::getActivityById);
        endpoint("isSignIn", this::isSignIn);
        endpoint("getApplyStatus", this::getApplyStatus);
        endpoint("getApplyMemberModelByActivityId", this::getApplyMemberModel);
        endpoint("addApplyMember", this::addApplyMember);
        endpoint("getAuthCode", this::getAuthCode);
        endpoint("getApplyStatusByActivityIdAndPhone", this::getApplyStatusByPhone);
        endpoint("listApplyFormByActivityId", this::listApplyForms);
        endpoint("getApplyFormById", this::getApplyFormById);
        endpoint("topApplyForms", this::topApplyForms);
        endpoint("addApplyForm", this::addApplyForm);
        endpoint("listActivity", this::listActivity);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith("huodong/") || path.startsWith("__stub/huodong/")
                || path.startsWith(AMC) && NAMES.contains(path.substring(AMC.length()));
    }

    @Override
    synchronized void reset() {
        sent.clear();
        codes.clear();
        votes.clear();
        voteTimesToday.clear();
        votedToday.clear();
        nextApplyFormId = 5001;
    }

    @Override
    void serve(Req req) throws IOException {
        String path = req.path();
        if (path.startsWith("huodong/images/")) {
            image(req, path.substring("huodong/images/".length()));
        } else if (path.equals("huodong/h5/activity_detail")) {
            h5Page(req);
        } else if (path.equals("huodong/h5/sponsor")) {
            sponsorPage(req);
        } else if (path.equals("__stub/huodong/authCode")) {
            String code;
            synchronized (this) {
                code = codes.get(req.param("phone", ""));
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            req.sendJson(200, Json.ok("success", data));
        } else if (path.startsWith(AMC)) {
            super.serve(req);
        } else {
            req.notFound();
        }
    }

    // ---- activity ----

    private void getActivityById(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.sendJson(200, refuse("活动不存在"));
            return;
        }
        JsonObject data = activity.deepCopy();
        for (String internal : new String[]{"picture", "form", "entries", "applyStartTime", "applyEndTime",
                "voteStartTime", "voteEndTime", "maxParticipants", "allowedWorkNum", "needCheck"}) {
            data.remove(internal);
        }
        String base = req.baseUrl();
        data.addProperty("pictureUrl", imageUrl(base, Json.str(activity, "picture", "")));
        data.addProperty("smallPicUrl", imageUrl(base, Json.str(activity, "picture", "")));
        data.addProperty("shareUrl", base + "huodong/h5/activity_detail?activityId=" + Json.integer(activity, "id", 0));
        LocalDateTime now = LocalDateTime.now(ZONE);
        data.addProperty("status", status(activity, now));
        data.addProperty("applyValid", applyValid(activity, now));
        data.addProperty("voteValid", within(activity, "voteStartTime", "voteEndTime", now));
        data.addProperty("participantsNumber", members(activity).size());
        // a member's visit earns the 浏览内容 points that the detail page's toast shows
        String memberId = req.param("memberId", "");
        data.addProperty("points", memberId.isEmpty() || "0".equals(memberId) ? 0 : Json.integer(AmcFamily.grant(memberId, "lnr"), "points", 0));
        for (JsonElement sponsor : data.getAsJsonArray("sponsorUrlList")) {
            JsonObject item = sponsor.getAsJsonObject();
            item.addProperty("sponsorThumbnail", imageUrl(base, Json.str(item, "sponsorThumbnail", "")));
            String link = Json.str(item, "linkAddress", "");
            if (link.startsWith("huodong/")) {
                item.addProperty("linkAddress", base + link);
            }
        }
        for (JsonElement backer : data.getAsJsonArray("backers")) {
            JsonObject item = backer.getAsJsonObject();
            item.addProperty("backerThumbnail", imageUrl(base, Json.str(item, "backerThumbnail", "")));
        }
        for (JsonElement organizer : data.getAsJsonArray("organizers")) {
            JsonObject item = organizer.getAsJsonObject();
            item.addProperty("organizerThumbnail", imageUrl(base, Json.str(item, "organizerThumbnail", "")));
        }
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * The activities in data order, pageNo from 0; given a memberId, only those the member signed
     * up for or sent works to, each with the review status of the member's entry.
     */
    private void listActivity(Req req) throws IOException {
        String memberId = req.param("memberId", "");
        boolean mine = !memberId.isEmpty() && !"0".equals(memberId);
        String base = req.baseUrl();
        LocalDateTime now = LocalDateTime.now(ZONE);
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement element : activities()) {
            JsonObject activity = element.getAsJsonObject();
            JsonObject entry = null;
            for (JsonObject candidate : entries(activity)) {
                if (entry == null && memberId.equals(Json.str(candidate, "memberId", ""))) {
                    entry = candidate;
                }
            }
            if (mine && entry == null) {
                continue;
            }
            String picture = imageUrl(base, Json.str(activity, "picture", ""));
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.integer(activity, "id", 0));
            item.addProperty("activityName", Json.str(activity, "activityName", ""));
            item.addProperty("creationTime", Json.str(activity, "applyStartTime", ""));
            item.addProperty("contentCreationTime", Json.str(activity, "applyStartTime", ""));
            item.addProperty("startTime", Json.str(activity, "startTime", ""));
            item.addProperty("endTime", Json.str(activity, "endTime", ""));
            item.addProperty("subject", "");
            item.addProperty("form", "");
            item.addProperty("pictureUrl", picture);
            item.addProperty("bigPicUrl", picture);
            item.addProperty("status", status(activity, now));
            item.addProperty("description", Json.str(activity, "description", ""));
            item.addProperty("address", Json.str(activity, "address", ""));
            item.addProperty("city", "");
            item.addProperty("participantsNumber", members(activity).size());
            item.addProperty("shareUrl", base + "huodong/h5/activity_detail?activityId=" + Json.integer(activity, "id", 0));
            item.addProperty("whetherToLink", 0);
            item.addProperty("externalLinkURL", "");
            item.addProperty("isLinkShare", 0);
            item.addProperty("channelId", "");
            item.addProperty("channelName", "");
            if (mine) {
                item.addProperty("checkStatus", Json.integer(entry, "checkStatus", 1));
            }
            JsonArray sponsors = new JsonArray();
            for (JsonElement sponsor : activity.getAsJsonArray("sponsorUrlList")) {
                String link = Json.str(sponsor.getAsJsonObject(), "linkAddress", "");
                JsonObject each = new JsonObject();
                each.addProperty("sponsor", Json.str(sponsor.getAsJsonObject(), "sponsorName", ""));
                each.addProperty("linkAddress", link.startsWith("huodong/") ? base + link : link);
                sponsors.add(each);
            }
            item.add("sponsorUrlList", sponsors);
            listed.add(item);
        }
        int pageNo = Math.max(0, req.intParam("pageNo", 0));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(listed.size(), (pageNo + 1) * pageSize); i++) {
            page.add(listed.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", listed.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("count", page.size());
        data.add("activityList", page);
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * On-site sign-in is done at the venue, not in the app: members listed in the activity's
     * "signedIn" array have signed in.
     */
    private void isSignIn(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.sendJson(200, refuse("活动不存在"));
            return;
        }
        boolean signedIn = false;
        if (activity.has("signedIn")) {
            for (JsonElement member : activity.getAsJsonArray("signedIn")) {
                signedIn |= member.getAsString().equals(req.param("memberId", ""));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isSignIn", signedIn);
        req.sendJson(200, Json.ok("success", data));
    }

    private void getApplyStatus(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        String memberId = req.param("memberId", "");
        if (activity == null || memberId.isEmpty() || "0".equals(memberId)) {
            req.sendJson(200, refuse(activity == null ? "活动不存在" : "请先登录"));
            return;
        }
        JsonObject mine = member(activity, memberId);
        JsonObject data = new JsonObject();
        data.addProperty("isApply", mine != null);
        data.addProperty("checkStatus", mine != null ? Json.integer(mine, "checkStatus", 1) : 0);
        data.addProperty("count", works(activity, memberId));
        data.addProperty("total", Json.integer(activity, "allowedWorkNum", 0));
        data.addProperty("timesOver", members(activity).size() >= Json.integer(activity, "maxParticipants", Integer.MAX_VALUE));
        req.sendJson(200, Json.ok("success", data));
    }

    // ---- sign-up ----

    private void getApplyMemberModel(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.sendJson(200, refuse("活动不存在"));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("custom", form(activity).deepCopy());
        req.sendJson(200, Json.ok("success", data));
    }

    private void getAuthCode(Req req) throws IOException {
        String phone = req.param("mobilephone", "");
        if (!MOBILE.matcher(phone).matches()) {
            req.sendJson(200, refuse("手机号码格式不正确"));
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (this) {
            codes.put(phone, code);
        }
        StubServer.STATS.add("huodong.authCode");
        req.sendJson(200, Json.ok("验证码已发送", null));
    }

    private void getApplyStatusByPhone(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.sendJson(200, refuse("活动不存在"));
            return;
        }
        boolean applied = entryByPhone(activity, req.param("phone", "")) != null;
        JsonObject data = new JsonObject();
        data.addProperty("isApply", applied);
        data.addProperty("message", applied ? "该手机号已报名" : "");
        req.sendJson(200, Json.ok("success", data));
    }

    private void addApplyMember(Req req) throws IOException {
        int activityId = req.intParam("activityId", 0);
        JsonObject activity = activity(activityId);
        String name = req.param("name", "").trim();
        String phone = req.param("phone", "").trim();
        String memberId = req.param("memberId", "");
        String problem;
        JsonObject entry;
        synchronized (this) {
            problem = activity == null ? "活动不存在" : signUpProblem(activity, req, name, phone, memberId);
            if (problem != null) {
                entry = null;
            } else {
                codes.remove(phone);
                entry = new JsonObject();
                entry.addProperty("applyFormId", nextApplyFormId++);
                entry.addProperty("kind", "member");
                entry.addProperty("serialNumber", nextSerial(activity, "member"));
                entry.addProperty("title", name);
                entry.addProperty("phone", phone);
                entry.addProperty("email", req.param("email", ""));
                entry.addProperty("memberId", memberId);
                entry.addProperty("supportCount", 0);
                entry.addProperty("creationTime", LocalDateTime.now(ZONE).format(TIME));
                entry.addProperty("checkStatus", activity.get("needCheck").getAsBoolean() ? 0 : 1);
                entry.add("values", JsonParser.parseString(req.param("valueList", "[]")));
                sent.computeIfAbsent(activityId, id -> new ArrayList<>()).add(entry);
            }
        }
        if (problem != null) {
            req.sendJson(200, refuse(problem));
            return;
        }
        StubServer.STATS.add("huodong.signUp");
        JsonObject data = new JsonObject();
        data.addProperty("applyFormId", Json.integer(entry, "applyFormId", 0));
        req.sendJson(200, Json.ok("报名成功", data));
    }

    /**
     * Why the sign-up is refused, or null: window, name and phone, the code sent to the phone,
     * one sign-up per phone and member, the quota, then the form's required fields and options.
     */
    private String signUpProblem(JsonObject activity, Req req, String name, String phone, String memberId) {
        if (!activity.get("supportSignUp").getAsBoolean() || !applyValid(activity, LocalDateTime.now(ZONE))) {
            return "报名时间已经截止";
        }
        if (name.isEmpty()) {
            return "请填写姓名";
        }
        if (!MOBILE.matcher(phone).matches()) {
            return "联系电话格式不正确";
        }
        String code = codes.get(phone);
        if (code == null || !code.equals(req.param("validCode", "").trim())) {
            return "验证码错误";
        }
        if (entryByPhone(activity, phone) != null) {
            return "该手机号已报名";
        }
        if (!memberId.isEmpty() && !"0".equals(memberId) && member(activity, memberId) != null) {
            return "您已经报过名了";
        }
        if (members(activity).size() >= Json.integer(activity, "maxParticipants", Integer.MAX_VALUE)) {
            return "名额已满";
        }
        Map<String, JsonElement> values = new HashMap<>();
        try {
            for (JsonElement element : JsonParser.parseString(req.param("valueList", "[]")).getAsJsonArray()) {
                JsonObject value = element.getAsJsonObject();
                values.put(Json.str(value, "customUUID", ""), value.get("value"));
            }
        } catch (RuntimeException e) {
            return "报名信息格式不正确";
        }
        for (JsonElement element : form(activity)) {
            JsonObject field = element.getAsJsonObject();
            List<String> chosen = texts(values.get(Json.str(field, "customUUID", "")));
            String label = Json.str(field, "displayName", "");
            if (chosen.isEmpty()) {
                if (Json.integer(field, "required", 0) == 1) {
                    return label + "是必填选项，不能为空";
                }
                continue;
            }
            int type = Json.integer(field, "customType", 1);
            if (type == 3 || type == 4) {
                Set<String> options = new HashSet<>();
                for (JsonElement option : JsonParser.parseString(Json.str(field, "options", "[]")).getAsJsonArray()) {
                    options.add(Json.str(option.getAsJsonObject(), "label", ""));
                }
                if (!options.containsAll(chosen) || type == 3 && chosen.size() > 1) {
                    return label + "的选项无效";
                }
            }
        }
        return null;
    }

    /** The non-blank texts of a value: a string or an array of strings. */
    private static List<String> texts(JsonElement value) {
        List<String> texts = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return texts;
        }
        for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
            if (item.isJsonPrimitive() && !item.getAsString().trim().isEmpty()) {
                texts.add(item.getAsString().trim());
            }
        }
        return texts;
    }

    private static JsonArray single(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /**
     * A work of a signed-up, approved member while the activity takes works (from the sign-up
     * start to the vote end), within allowedWorkNum works a member (0: no limit).
     */
    private void addApplyForm(Req req) throws IOException {
        int activityId = req.intParam("activityId", 0);
        JsonObject activity = activity(activityId);
        String memberId = req.param("memberId", "");
        String title = req.param("title", "").trim();
        List<String> urls = new ArrayList<>();
        for (String url : req.param("pictureUrls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        String problem = null;
        synchronized (this) {
            JsonObject mine = activity == null ? null : member(activity, memberId);
            int allowed = activity == null ? 0 : Json.integer(activity, "allowedWorkNum", 0);
            if (activity == null || Json.integer(activity, "applyFormType", 1) != 2) {
                problem = "该活动不征集作品";
            } else if (mine == null || Json.integer(mine, "checkStatus", 1) != 1) {
                problem = mine == null ? "请先报名" : "您的报名尚未审核通过";
            } else if (!within(activity, "applyStartTime", "voteEndTime", LocalDateTime.now(ZONE))) {
                problem = "参赛时间已经截止";
            } else if (allowed > 0 && works(activity, memberId) >= allowed) {
                problem = "您提交的作品已达到上限";
            } else if (title.isEmpty() || urls.isEmpty()) {
                problem = title.isEmpty() ? "请填写作品名称" : "请至少添加一张图片";
            } else {
                JsonObject entry = new JsonObject();
                entry.addProperty("applyFormId", nextApplyFormId++);
                entry.addProperty("kind", "work");
                entry.addProperty("serialNumber", nextSerial(activity, "work"));
                entry.addProperty("title", title);
                entry.addProperty("content", req.param("content", ""));
                entry.addProperty("memberId", memberId);
                entry.addProperty("supportCount", 0);
                entry.addProperty("creationTime", LocalDateTime.now(ZONE).format(TIME));
                entry.addProperty("checkStatus", activity.get("needCheck").getAsBoolean() ? 0 : 1);
                JsonArray pictures = new JsonArray();
                urls.forEach(pictures::add);
                entry.add("pictures", pictures);
                sent.computeIfAbsent(activityId, id -> new ArrayList<>()).add(entry);
            }
        }
        req.sendJson(200, problem != null ? refuse(problem) : Json.ok("作品提交成功", null));
    }

    // ---- join list and votes ----

    /**
     * sortType 4 orders by serial number, 2 by votes (most first), anything else by time (newest
     * first); pageNo counts from 0. formTitle filters by title.
     */
    private void listApplyForms(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.sendJson(200, refuse("活动不存在"));
            return;
        }
        String keyword = req.param("formTitle", "").trim();
        List<JsonObject> listed = new ArrayList<>();
        String kind = Json.integer(activity, "applyFormType", 1) == 2 ? "work" : "member";
        for (JsonObject entry : entries(activity)) {
            if (kind.equals(kind(activity, entry)) && Json.integer(entry, "checkStatus", 1) == 1
                    && Json.str(entry, "title", "").contains(keyword)) {
                listed.add(entry);
            }
        }
        int sortType = req.intParam("sortType", 1);
        Comparator<JsonObject> bySerial = Comparator.comparingInt(e -> Json.integer(e, "serialNumber", 0));
        if (sortType == 4) {
            listed.sort(bySerial);
        } else if (sortType == 2) {
            listed.sort(Comparator.comparingInt(this::supportCount).reversed().thenComparing(bySerial));
        } else {
            listed.sort(Comparator.comparing((JsonObject e) -> Json.str(e, "creationTime", "")).reversed()
                    .thenComparing(bySerial.reversed()));
        }
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.max(0, req.intParam("pageNo", 0)) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(listed.size(), from + pageSize); i++) {
            page.add(applyForm(req.baseUrl(), listed.get(i)));
        }
        String memberId = req.param("memberId", "");
        JsonObject data = new JsonObject();
        data.addProperty("applyFormType", Json.integer(activity, "applyFormType", 1));
        data.addProperty("count", listed.size());
        data.add("applyFormList", page);
        synchronized (this) {
            String key = voteKey(memberId, activity);
            data.addProperty("isVote", voteTimesToday.getOrDefault(key, 0) < Json.integer(activity, "voteTimes", 1));
            data.addProperty("voteApplyFormIds", joined(votedToday.getOrDefault(key, new HashSet<>())));
        }
        req.sendJson(200, Json.ok("success", data));
    }

    private void getApplyFormById(Req req) throws IOException {
        int applyFormId = req.intParam("applyFormId", 0);
        for (JsonElement element : activities()) {
            JsonObject activity = element.getAsJsonObject();
            for (JsonObject entry : entries(activity)) {
                if (Json.integer(entry, "applyFormId", 0) != applyFormId) {
                    continue;
                }
                JsonObject data = applyForm(req.baseUrl(), entry);
                data.addProperty("activityId", Json.integer(activity, "id", 0));
                data.addProperty("activityName", Json.str(activity, "activityName", ""));
                data.addProperty("voteValid", within(activity, "voteStartTime", "voteEndTime", LocalDateTime.now(ZONE)));
                synchronized (this) {
                    String key = voteKey(req.param("memberId", ""), activity);
                    data.addProperty("isVoted", votedToday.getOrDefault(key, new HashSet<>()).contains(applyFormId));
                }
                req.sendJson(200, Json.ok("success", data));
                return;
            }
        }
        req.sendJson(200, refuse("作品不存在"));
    }

    /**
     * A logged-in member's vote for one or more entries ("12,7") of one activity within its vote
     * window: voteTimes submissions a day, at most multiselectNumber entries each, an entry once a
     * day.
     */
    private void topApplyForms(Req req) throws IOException {
        String memberId = req.param("memberId", "");
        if (memberId.isEmpty() || "0".equals(memberId)) {
            req.sendJson(200, refuse("请先登录"));
            return;
        }
        Set<Integer> ids = new LinkedHashSet<>();
        try {
            for (String id : req.param("applyFormId", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        } catch (NumberFormatException e) {
            ids.clear();
        }
        JsonObject activity = null;
        for (JsonElement element : activities()) {
            for (JsonObject entry : entries(element.getAsJsonObject())) {
                if (ids.contains(Json.integer(entry, "applyFormId", 0))) {
                    activity = element.getAsJsonObject();
                }
            }
        }
        if (ids.isEmpty() || activity == null) {
            req.sendJson(200, refuse("请选择投票对象"));
            return;
        }
        if (!within(activity, "voteStartTime", "voteEndTime", LocalDateTime.now(ZONE))) {
            req.sendJson(200, refuse("投票已过有效期"));
            return;
        }
        synchronized (this) {
            String key = voteKey(memberId, activity);
            Set<Integer> voted = votedToday.computeIfAbsent(key, k -> new HashSet<>());
            String problem = null;
            if (voteTimesToday.getOrDefault(key, 0) >= Json.integer(activity, "voteTimes", 1)) {
                problem = "今日投票次数已用完";
            } else if (ids.size() > Math.max(1, Json.integer(activity, "multiselectNumber", 1))) {
                problem = "一次最多投" + Json.integer(activity, "multiselectNumber", 1) + "个";
            } else {
                for (int id : ids) {
                    if (voted.contains(id) || entryById(activity, id) == null) {
                        problem = voted.contains(id) ? "今日已为该作品投过票" : "请选择投票对象";
                    }
                }
            }
            if (problem != null) {
                req.sendJson(200, refuse(problem));
                return;
            }
            voteTimesToday.merge(key, 1, Integer::sum);
            for (int id : ids) {
                voted.add(id);
                votes.merge(id, 1, Integer::sum);
            }
        }
        req.sendJson(200, Json.ok("投票成功", null));
    }

    // ---- pictures and pages ----

    private void image(Req req, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        req.send(200, "image/png", out.toByteArray());
    }

    private void h5Page(Req req) throws IOException {
        JsonObject activity = activity(req.intParam("activityId", 0));
        if (activity == null) {
            req.send(404, "text/html;charset=UTF-8", "<html><body>活动不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Json.str(activity, "activityName", "")
                + "</title><script>function getUserInfo(u){document.getElementById('user').textContent=JSON.stringify(u);}"
                + "function setShareInfo(){return JSON.stringify({title:document.title,img:'',share:location.href});}</script>"
                + "</head><body><h1>" + Json.str(activity, "activityName", "") + "</h1><p>" + Json.str(activity, "description", "")
                + "</p>" + Json.str(activity, "activityDetail", "") + "<p id=\"user\"></p></body></html>";
        req.send(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void sponsorPage(Req req) throws IOException {
        int id = req.intParam("id", 0);
        for (JsonElement element : activities()) {
            for (JsonElement sponsor : element.getAsJsonObject().getAsJsonArray("sponsorUrlList")) {
                if (Json.integer(sponsor.getAsJsonObject(), "id", 0) == id) {
                    String name = Json.str(sponsor.getAsJsonObject(), "sponsorName", "");
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                            + "</title></head><body><h1>" + name + "</h1></body></html>";
                    req.send(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        req.notFound();
    }

    // ---- data ----

    private static JsonArray activities() {
        return Json.data("huodong.json").getAsJsonObject().getAsJsonArray("activities");
    }

    private static JsonObject activity(int id) {
        for (JsonElement element : activities()) {
            if (Json.integer(element.getAsJsonObject(), "id", 0) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray form(JsonObject activity) {
        return activity.has("form") ? activity.getAsJsonArray("form") : new JsonArray();
    }

    /** Seeded entries, then the sign-ups sent since the last reset. */
    private synchronized List<JsonObject> entries(JsonObject activity) {
        List<JsonObject> all = new ArrayList<>();
        if (activity.has("entries")) {
            for (JsonElement element : activity.getAsJsonArray("entries")) {
                all.add(element.getAsJsonObject());
            }
        }
        all.addAll(sent.getOrDefault(Json.integer(activity, "id", 0), new ArrayList<>()));
        return all;
    }

    /** "member" or "work"; a seeded entry is of the kind the activity collects. */
    private static String kind(JsonObject activity, JsonObject entry) {
        return Json.str(entry, "kind", Json.integer(activity, "applyFormType", 1) == 2 ? "work" : "member");
    }

    private List<JsonObject> members(JsonObject activity) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject entry : entries(activity)) {
            if ("member".equals(kind(activity, entry))) {
                members.add(entry);
            }
        }
        return members;
    }

    private JsonObject member(JsonObject activity, String memberId) {
        for (JsonObject entry : members(activity)) {
            if (memberId.equals(Json.str(entry, "memberId", ""))) {
                return entry;
            }
        }
        return null;
    }

    private int works(JsonObject activity, String memberId) {
        int works = 0;
        for (JsonObject entry : entries(activity)) {
            works += "work".equals(kind(activity, entry)) && memberId.equals(Json.str(entry, "memberId", "")) ? 1 : 0;
        }
        return works;
    }

    private int nextSerial(JsonObject activity, String kind) {
        int serial = 0;
        for (JsonObject entry : entries(activity)) {
            if (kind.equals(kind(activity, entry))) {
                serial = Math.max(serial, Json.integer(entry, "serialNumber", 0));
            }
        }
        return serial + 1;
    }

    private JsonObject entryByPhone(JsonObject activity, String phone) {
        for (JsonObject entry : members(activity)) {
            if (phone.equals(Json.str(entry, "phone", ""))) {
                return entry;
            }
        }
        return null;
    }

    private JsonObject entryById(JsonObject activity, int applyFormId) {
        for (JsonObject entry : entries(activity)) {
            if (Json.integer(entry, "applyFormId", 0) == applyFormId) {
                return entry;
            }
        }
        return null;
    }

    private synchronized int supportCount(JsonObject entry) {
        return Json.integer(entry, "supportCount", 0) + votes.getOrDefault(Json.integer(entry, "applyFormId", 0), 0);
    }

    private JsonObject applyForm(String base, JsonObject entry) {
        JsonObject item = new JsonObject();
        item.addProperty("applyFormId", Json.integer(entry, "applyFormId", 0));
        item.addProperty("applyFormTitle", Json.str(entry, "title", ""));
        item.addProperty("applyFormProfile", imageUrl(base, Json.str(entry, "profile", "")));
        item.addProperty("serialNumber", Json.integer(entry, "serialNumber", 0));
        item.addProperty("supportCount", supportCount(entry));
        item.addProperty("creationTime", Json.str(entry, "creationTime", ""));
        JsonArray pictures = new JsonArray();
        if (entry.has("pictures")) {
            int n = 0;
            for (JsonElement picture : entry.getAsJsonArray("pictures")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", ++n);
                String url = picture.getAsString();
                pic.addProperty("url", url.startsWith("http") ? url : imageUrl(base, url));
                pictures.add(pic);
            }
        }
        item.add("pictures", pictures);
        return item;
    }

    private static String imageUrl(String base, String name) {
        return name.isEmpty() ? "" : base + "huodong/images/" + name + ".png";
    }

    /** A feed's activity card (content type 1) carries its activity's times and the state they give now. */
    static void activityCard(JsonObject card) {
        JsonObject activity = Json.integer(card, "contentType", 0) == 1 ? activity(Json.integer(card, "contentId", 0)) : null;
        if (activity == null) {
            return;
        }
        card.addProperty("status", Integer.parseInt(status(activity, LocalDateTime.now(ZONE))));
        card.addProperty("startTime", Json.str(activity, "startTime", ""));
        card.addProperty("endTime", Json.str(activity, "endTime", ""));
    }

    /** "1" not started, "2" under way, "3" over. */
    private static String status(JsonObject activity, LocalDateTime now) {
        if (now.isBefore(time(activity, "startTime"))) {
            return "1";
        }
        return now.isAfter(time(activity, "endTime")) ? "3" : "2";
    }

    private boolean applyValid(JsonObject activity, LocalDateTime now) {
        return within(activity, "applyStartTime", "applyEndTime", now)
                && members(activity).size() < Json.integer(activity, "maxParticipants", Integer.MAX_VALUE);
    }

    private static boolean within(JsonObject activity, String start, String end, LocalDateTime now) {
        return !now.isBefore(time(activity, start)) && !now.isAfter(time(activity, end));
    }

    private static LocalDateTime time(JsonObject activity, String name) {
        return LocalDateTime.parse(Json.str(activity, name, "2000-01-01 00:00:00"), TIME);
    }

    private static String voteKey(String memberId, JsonObject activity) {
        return memberId + "/" + Json.integer(activity, "id", 0) + "/" + LocalDate.now(ZONE);
    }

    private static String joined(Set<Integer> ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() > 0 ? "," : "").append(id);
        }
        return text.toString();
    }

    /** A refusal the screens show: the call went through (code 200) but suc is 0. */
    private static JsonObject refuse(String message) {
        JsonObject json = Json.ok(message, null);
        json.addProperty("suc", 0);
        return json;
    }
}
