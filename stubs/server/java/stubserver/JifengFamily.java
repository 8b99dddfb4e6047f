// Backend stand-in: the points mall of member/anonymous/amc/ (check-ins, scores, commodities, orders, delivery addresses).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * A member's points are the sum of the member's score records: a check-in (once a day) adds the
 * points of its streak day from data/jifeng.json as the score rule 每日签到 (so AmcFamily's
 * addUnifiedScore adds no more for it that day), an order subtracts price times number and is
 * refused when the balance is lower. Commodities and categories come from data/jifeng.json, their
 * pictures from data/jifeng/pics (served under jifeng/pics/); orders and delivery addresses (at
 * most one default per member) are kept per member. These endpoints need a logged-in member (not
 * the anonymous token, else 403); a refusal answers suc 0 with code 200 so the screens show its
 * message. share/ is the points rules page.
 */
final class JifengFamily extends Family {
    private static final String PREFIX = "member/anonymous/amc/";
    private static final String PICS = "jifeng/pics/";
    private static final String RULES_PAGE = "share/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SERIAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** The code of a check-in's score record: the score rule 每日签到 of data/scoreRules.json. */
    private static final String SIGN = "mrqd";

    /**
     * Score records of each member, oldest first: code, points (negative when spent), content,
     * createdTime.
     */
    private static final Map<String, List<JsonObject>> SCORES = new HashMap<>();
    private static int nextScoreId;

    private final Set<String> names = new HashSet<>();
    private final Map<String, TreeSet<LocalDate>> checkIns = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Integer, Integer> sold = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final Random random = new Random();
    private int nextId;

    JifengFamily() {
        super(PREFIX, true);
        add("sign", this::sign);
        add("getSigntime", this::getSigntime);
        add("signAndScore", this::signAndScore);
        add("getScoreListByMemberId", this::getScoreListByMemberId);
        add("getCommodityCate", this::getCommodityCate);
        add("listCommodity", this::listCommodity);
        add("getCommodityDetailed", this::getCommodityDetailed);
        add("addOrdserForm", this::addOrdserForm);
        add("listOrderFormByMemberId", this::listOrderFormByMemberId);
        add("getOrderFormDetailed", this::getOrderFormDetailed);
        add("listAddress", this::listAddress);
        add("addAddress", this::saveAddress);
        add("updateAddress", this::saveAddress);
        add("deleteAddress", this::deleteAddress);
        add("updateDefaultAddress", this::updateDefaultAddress);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(PICS) || path.equals(RULES_PAGE)
                || path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    @Override
    void serve(Req req) throws IOException {
        if (req.path().startsWith(PICS)) {
            picture(req);
        } else if (req.path().equals(RULES_PAGE)) {
            rulesPage(req);
        } else {
            super.serve(req);
        }
    }

    @Override
    synchronized void reset() {
        synchronized (JifengFamily.class) {
            SCORES.clear();
            nextScoreId = 0;
        }
        checkIns.clear();
        orders.clear();
        sold.clear();
        addresses.clear();
        nextId = 0;
    }

    /**
     * Records points for a member (negative when spent); other families granting points call it.
     */
    static synchronized void addScore(String memberId, String code, int points, String content) {
        JsonObject record = new JsonObject();
        record.addProperty("id", ++nextScoreId);
        record.addProperty("code", code);
        record.addProperty("score", points);
        record.addProperty("content", content);
        record.addProperty("createdTime", LocalDateTime.now().format(TIME));
        record.addProperty("date", LocalDate.now().toString());
        SCORES.computeIfAbsent(memberId, k -> new ArrayList<>()).add(record);
    }

    private static synchronized List<JsonObject> scores(String memberId) {
        return new ArrayList<>(SCORES.getOrDefault(memberId, new ArrayList<>()));
    }

    static int balance(String memberId) {
        int total = 0;
        for (JsonObject record : scores(memberId)) {
            total += record.get("score").getAsInt();
        }
        return total;
    }

    /**
     * Whether the member checked in today: a check-in records its points under SIGN.
     */
    static boolean signedToday(String memberId) {
        return timesToday(memberId, SIGN) > 0;
    }

    /**
     * How many of the member's score records of today have the code.
     */
    static int timesToday(String memberId, String code) {
        int times = 0;
        for (JsonObject record : scores(memberId)) {
            if (code.equals(Json.str(record, "code", "")) && LocalDate.now().toString().equals(Json.str(record, "date", ""))) {
                times++;
            }
        }
        return times;
    }

    // ---- check-ins and scores

    private synchronized void sign(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        LocalDate today = LocalDate.now();
        TreeSet<LocalDate> days = checkIns.computeIfAbsent(memberId, k -> new TreeSet<>());
        if (!days.add(today)) {
            refuse(req, "今天已签到");
            return;
        }
        int streak = streak(days, today);
        int points = dayPoints(streak);
        addScore(memberId, SIGN, points, "签到（连续" + streak + "天）");
        JsonObject data = new JsonObject();
        data.addProperty("points", points);
        data.addProperty("signContinueDay", streak);
        data.addProperty("totalScore", balance(memberId));
        req.sendJson(200, Json.ok("签到成功，积分+" + points, data));
    }

    private synchronized void getSigntime(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        String month = req.param("month", LocalDate.now().toString().substring(0, 7));
        JsonArray list = new JsonArray();
        for (LocalDate day : checkIns.getOrDefault(memberId, new TreeSet<>())) {
            if (day.toString().startsWith(month)) {
                JsonObject item = new JsonObject();
                item.addProperty("signtime", day.toString());
                list.add(item);
            }
        }
        req.sendJson(200, Json.ok("success", listData(list, list.size())));
    }

    private synchronized void signAndScore(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        LocalDate today = LocalDate.now();
        TreeSet<LocalDate> days = checkIns.getOrDefault(memberId, new TreeSet<>());
        boolean signedToday = days.contains(today);
        int streak = streak(days, signedToday ? today : today.minusDays(1));
        JsonObject sign = Json.data("jifeng.json").getAsJsonObject().getAsJsonObject("sign");

        List<JsonObject> records = scores(memberId);
        int todayTotal = 0;
        Map<String, Integer> todayCounts = new HashMap<>();
        for (JsonObject record : records) {
            if (today.toString().equals(Json.str(record, "date", ""))) {
                int points = record.get("score").getAsInt();
                todayTotal += Math.max(points, 0);
                todayCounts.merge(Json.str(record, "code", ""), 1, Integer::sum);
            }
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement element : Json.data("scoreRules.json").getAsJsonObject().getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            JsonObject task = new JsonObject();
            task.addProperty("description", Json.str(rule, "name", ""));
            // the check-in's row gives the points of the next check-in, as the header does
            boolean checkIn = SIGN.equals(Json.str(rule, "code", ""));
            task.addProperty("score", checkIn ? dayPoints(streak + 1) : Json.integer(rule, "points", 0));
            task.addProperty("dayCount", todayCounts.getOrDefault(Json.str(rule, "code", ""), 0));
            task.addProperty("availableTimesPerDay", Json.integer(rule, "dailyLimit", 0));
            tasks.add(task);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalScore", balance(memberId));
        data.addProperty("todayTotalScore", todayTotal);
        data.addProperty("signToday", signedToday ? 1 : 0);
        data.addProperty("signContinueDay", streak);
        // the points of the next check-in: today's when still open, else tomorrow's
        data.addProperty("signContinueScore", dayPoints(streak + 1));
        data.add("daySignScore", sign.getAsJsonArray("days").deepCopy());
        data.addProperty("singEndDayScore", Json.integer(sign, "endDayScore", 0));
        data.add("scoreRuleList", tasks);
        req.sendJson(200, Json.ok("success", data));
    }

    private void getScoreListByMemberId(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        List<JsonObject> records = scores(memberId);
        Collections.reverse(records);
        req.sendJson(200, Json.ok("success", page(records, req.intParam("currentPage", 0), req.intParam("pageSize", 20))));
    }

    /**
     * Consecutive checked-in days ending with the given day.
     */
    private static int streak(TreeSet<LocalDate> days, LocalDate last) {
        int streak = 0;
        for (LocalDate day = last; days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        return streak;
    }

    private static int dayPoints(int streakDay) {
        JsonObject sign = Json.data("jifeng.json").getAsJsonObject().getAsJsonObject("sign");
        for (JsonElement element : sign.getAsJsonArray("days")) {
            if (Json.integer(element.getAsJsonObject(), "dayKey", 0) == streakDay) {
                return Json.integer(element.getAsJsonObject(), "dayScorePer", 0);
            }
        }
        return Json.integer(sign, "endDayScore", 0);
    }

    // ---- commodities

    private synchronized void getCommodityCate(Req req) throws IOException {
        JsonObject mall = Json.data("jifeng.json").getAsJsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement element : mall.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement childElement : category.getAsJsonArray("children")) {
                JsonObject child = childElement.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Json.integer(child, "id", 0));
                item.addProperty("name", Json.str(child, "name", ""));
                item.addProperty("commodityCount", products(Json.integer(child, "id", 0)).size());
                children.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.integer(category, "id", 0));
            item.addProperty("name", Json.str(category, "name", ""));
            item.addProperty("commodityTotal", products(Json.integer(category, "id", 0)).size());
            item.add("children", children);
            list.add(item);
        }
        req.sendJson(200, Json.ok("success", listData(list, list.size())));
    }

    private synchronized void listCommodity(Req req) throws IOException {
        String name = req.param("commodityName", "");
        int cateId = req.intParam("cateId", 0);
        String memberId = req.param("memberId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products(cateId)) {
            if (!name.isEmpty() && !Json.str(product, "name", "").contains(name)) {
                continue;
            }
            if (name.isEmpty() && cateId <= 0 && !memberId.isEmpty() && !ordered(memberId, product)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.integer(product, "id", 0));
            item.addProperty("name", Json.str(product, "name", ""));
            item.addProperty("picUrl", picUrl(req, product));
            item.addProperty("price", Json.integer(product, "price", 0));
            item.addProperty("remain", remain(product));
            found.add(item);
        }
        req.sendJson(200, Json.ok("success", page(found, req.intParam("pageNo", 0), req.intParam("pageSize", 20))));
    }

    private synchronized void getCommodityDetailed(Req req) throws IOException {
        JsonObject product = product(req.intParam("commodityId", 0));
        if (product == null) {
            req.sendJson(200, Json.fail("404", "商品不存在"));
            return;
        }
        JsonObject data = product.deepCopy();
        data.remove("cateId");
        JsonArray pics = new JsonArray();
        for (JsonElement pic : product.getAsJsonArray("pics")) {
            JsonObject item = new JsonObject();
            item.addProperty("picUrl", absolute(req, pic.getAsString()));
            pics.add(item);
        }
        data.add("pics", pics);
        data.addProperty("remain", remain(product));
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * The commodities of a category (a top-level one includes its children's); 0 means all.
     */
    private static List<JsonObject> products(int cateId) {
        JsonObject mall = Json.data("jifeng.json").getAsJsonObject();
        Set<Integer> cates = new HashSet<>();
        cates.add(cateId);
        for (JsonElement element : mall.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (Json.integer(category, "id", 0) == cateId) {
                for (JsonElement child : category.getAsJsonArray("children")) {
                    cates.add(Json.integer(child.getAsJsonObject(), "id", 0));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mall.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (cateId <= 0 || cates.contains(Json.integer(product, "cateId", 0))) {
                found.add(product);
            }
        }
        return found;
    }

    private static JsonObject product(int id) {
        for (JsonObject product : products(0)) {
            if (Json.integer(product, "id", 0) == id) {
                return product;
            }
        }
        return null;
    }

    private int remain(JsonObject product) {
        return Json.integer(product, "remain", 0) - sold.getOrDefault(Json.integer(product, "id", 0), 0);
    }

    private boolean ordered(String memberId, JsonObject product) {
        for (JsonObject order : orders) {
            if (memberId.equals(Json.str(order, "memberId", ""))
                    && Json.integer(order, "commodityId", 0) == Json.integer(product, "id", 0)) {
                return true;
            }
        }
        return false;
    }

    private static String picUrl(Req req, JsonObject product) {
        JsonArray pics = product.getAsJsonArray("pics");
        return pics.size() > 0 ? absolute(req, pics.get(0).getAsString()) : "";
    }

    private static String absolute(Req req, String url) {
        return url.startsWith("/") ? req.baseUrl() + url.substring(1) : url;
    }

    private void picture(Req req) throws IOException {
        File dir = new File(StubServer.dataDir(), "jifeng/pics");
        File file = new File(dir, req.path().substring(PICS.length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            req.notFound();
            return;
        }
        req.send(200, "image/png", Files.readAllBytes(file.toPath()));
    }

    // ---- orders

    private synchronized void addOrdserForm(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        JsonObject product = product(req.intParam("commodityId", 0));
        int number = req.intParam("commodityNumber", 1);
        if (product == null) {
            refuse(req, "商品不存在");
            return;
        }
        if (number < 1 || number > remain(product)) {
            refuse(req, "库存不足");
            return;
        }
        int commodityType = Json.integer(product, "commodityType", 0);
        int deliveryType = Json.integer(product, "deliveryType", 0);
        boolean byCourier = commodityType == 1 && deliveryType == 2;
        if (byCourier && req.param("address", "").isEmpty()) {
            refuse(req, "地址不能为空");
            return;
        }
        int price = Json.integer(product, "price", 0);
        int cost = price * number;
        if (balance(memberId) < cost) {
            refuse(req, "积分不足，无法兑换");
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        int id = ++nextId;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("memberId", memberId);
        order.addProperty("memberNickname", req.param("memberNickname", ""));
        order.addProperty("serialNumber", "JF" + now.format(SERIAL) + id);
        // a code to show when picking up or redeeming; a sent parcel needs none
        order.addProperty("authenticationCode", byCourier ? "" : String.format("%06d", random.nextInt(1_000_000)));
        order.addProperty("commodityName", Json.str(product, "name", ""));
        order.addProperty("commodityId", Json.integer(product, "id", 0));
        order.addProperty("commodityDetail", Json.str(product, "detail", ""));
        order.addProperty("picUrl", picUrl(req, product));
        order.addProperty("deliveryType", deliveryType);
        order.addProperty("commodityType", commodityType);
        order.addProperty("deliveryAddress", byCourier ? req.param("address", "") : "");
        order.addProperty("pickUpAddress", Json.str(product, "pickUpAddress", ""));
        order.addProperty("linkMan", req.param("linkMan", ""));
        order.addProperty("phoneNumber", req.param("phoneNumber", ""));
        order.addProperty("expressName", "");
        order.addProperty("expressSerialNumber", "");
        // 1 not sent, 2 not exchanged, 3 not picked up
        order.addProperty("status", byCourier ? 1 : commodityType == 1 ? 3 : 2);
        order.addProperty("orderFormTime", now.format(TIME));
        order.addProperty("deliveryTime", "");
        order.addProperty("exchangeTime", "");
        order.addProperty("price", price);
        order.addProperty("commodityNumber", number);
        orders.add(order);
        sold.merge(Json.integer(product, "id", 0), number, Integer::sum);
        addScore(memberId, "exchange", -cost, "兑换" + Json.str(product, "name", "") + "×" + number);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("serialNumber", Json.str(order, "serialNumber", ""));
        data.addProperty("totalScore", balance(memberId));
        req.sendJson(200, Json.ok("兑换成功", data));
    }

    private synchronized void listOrderFormByMemberId(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (memberId.equals(Json.str(orders.get(i), "memberId", ""))) {
                mine.add(orders.get(i));
            }
        }
        req.sendJson(200, Json.ok("success", page(mine, req.intParam("pageNo", 0), req.intParam("pageSize", 20))));
    }

    private synchronized void getOrderFormDetailed(Req req) throws IOException {
        if (!loggedIn(req)) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return;
        }
        int id = req.intParam("orderFormId", 0);
        for (JsonObject order : orders) {
            if (Json.integer(order, "id", 0) == id) {
                req.sendJson(200, Json.ok("success", order.deepCopy()));
                return;
            }
        }
        req.sendJson(200, Json.fail("404", "订单不存在"));
    }

    // ---- delivery addresses

    private synchronized void listAddress(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses) {
            if (memberId.equals(Json.str(address, "memberId", ""))) {
                list.add(address.deepCopy());
            }
        }
        req.sendJson(200, Json.ok("success", listData(list, list.size())));
    }

    /**
     * addAddress, or updateAddress of the addressId sent. A member's first address is the default.
     */
    private synchronized void saveAddress(Req req) throws IOException {
        String memberId = member(req);
        if (memberId == null) {
            return;
        }
        if (req.param("nice", "").isEmpty() || req.param("phone", "").isEmpty() || req.param("address", "").isEmpty()) {
            refuse(req, "请填写收货人、手机号和详细地址");
            return;
        }
        JsonObject address;
        if (req.path().endsWith("updateAddress")) {
            address = address(req.param("addressId", ""));
            if (address == null || !memberId.equals(Json.str(address, "memberId", ""))) {
                refuse(req, "地址不存在");
                return;
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", String.valueOf(++nextId));
            address.addProperty("memberId", memberId);
            address.addProperty("isDefaultAddress", 0);
            addresses.add(address);
        }
        for (String field : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            address.addProperty(field, req.param(field, ""));
        }
        boolean first = defaultOf(memberId) == null;
        setDefault(address, "1".equals(req.param("isDefaultAddress", "0")) || first);
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.str(address, "id", ""));
        req.sendJson(200, Json.ok("保存成功", data));
    }

    /**
     * Deleting the default address makes the member's oldest remaining one the default.
     */
    private synchronized void deleteAddress(Req req) throws IOException {
        if (!loggedIn(req)) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return;
        }
        JsonObject address = address(req.param("addressId", ""));
        if (address == null) {
            refuse(req, "地址不存在");
            return;
        }
        addresses.remove(address);
        String memberId = Json.str(address, "memberId", "");
        if (Json.integer(address, "isDefaultAddress", 0) == 1) {
            for (JsonObject other : addresses) {
                if (memberId.equals(Json.str(other, "memberId", ""))) {
                    setDefault(other, true);
                    break;
                }
            }
        }
        req.sendJson(200, Json.ok("删除成功", null));
    }

    private synchronized void updateDefaultAddress(Req req) throws IOException {
        if (!loggedIn(req)) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return;
        }
        JsonObject address = address(req.param("addressId", ""));
        if (address == null) {
            refuse(req, "地址不存在");
            return;
        }
        setDefault(address, req.intParam("status", 0) == 1);
        req.sendJson(200, Json.ok("设置成功", null));
    }

    private JsonObject address(String id) {
        for (JsonObject address : addresses) {
            if (id.equals(Json.str(address, "id", ""))) {
                return address;
            }
        }
        return null;
    }

    private JsonObject defaultOf(String memberId) {
        for (JsonObject address : addresses) {
            if (memberId.equals(Json.str(address, "memberId", "")) && Json.integer(address, "isDefaultAddress", 0) == 1) {
                return address;
            }
        }
        return null;
    }

    /**
     * Making an address the default clears the member's previous default.
     */
    private void setDefault(JsonObject address, boolean isDefault) {
        if (isDefault) {
            String memberId = Json.str(address, "memberId", "");
            for (JsonObject other : addresses) {
                if (memberId.equals(Json.str(other, "memberId", ""))) {
                    other.addProperty("isDefaultAddress", 0);
                }
            }
        }
        address.addProperty("isDefaultAddress", isDefault ? 1 : 0);
    }

    // ---- rules page

    private void rulesPage(Req req) throws IOException {
        JsonObject sign = Json.data("jifeng.json").getAsJsonObject().getAsJsonObject("sign");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分规则</title></head><body>");
        html.append("<h3>每日签到</h3><ul>");
        for (JsonElement element : sign.getAsJsonArray("days")) {
            JsonObject day = element.getAsJsonObject();
            html.append("<li>连续第").append(Json.integer(day, "dayKey", 0)).append("天：")
                    .append(Json.integer(day, "dayScorePer", 0)).append("积分</li>");
        }
        html.append("<li>此后每天：").append(Json.integer(sign, "endDayScore", 0)).append("积分</li></ul>");
        html.append("<h3>积分任务</h3><ul>");
        for (JsonElement element : Json.data("scoreRules.json").getAsJsonObject().getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            html.append("<li>").append(Json.str(rule, "name", "")).append("：每次").append(Json.integer(rule, "points", 0))
                    .append("积分，每天最多").append(Json.integer(rule, "dailyLimit", 0)).append("次</li>");
        }
        html.append("</ul><p>积分可在积分商城兑换商品，兑换时扣除相应积分。</p></body></html>");
        req.send(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers

    private static boolean loggedIn(Req req) {
        TokenStore.Token token = StubServer.TOKENS.of(req);
        return token != null && !"client".equals(token.scope);
    }

    /**
     * The memberId of a request from a logged-in member; null (and a 403 answer) otherwise.
     */
    private static String member(Req req) throws IOException {
        String memberId = req.param("memberId", "");
        if (memberId.isEmpty() || "0".equals(memberId) || !loggedIn(req)) {
            req.sendJson(200, Json.fail("403", "请先登录"));
            return null;
        }
        return memberId;
    }

    private static void refuse(Req req, String message) throws IOException {
        req.sendJson(200, Json.fail("200", message));
    }

    private static JsonObject listData(JsonArray list, int total) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", total);
        return data;
    }

    /**
     * One page (numbered from 0, as the app's Page counts) of the items.
     */
    private static JsonObject page(List<JsonObject> items, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        JsonArray list = new JsonArray();
        for (int i = Math.max(pageNo, 0) * size; i < items.size() && list.size() < size; i++) {
            list.add(items.get(i).deepCopy());
        }
        return listData(list, items.size());
    }
}
