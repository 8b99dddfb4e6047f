// Backend stand-in: the self-media accounts and their contents, and the 24-hour list (member/anonymous/amc/).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers from data/glue.json: the account categories, the accounts of a category or matching a
 * name, one account's detail and its contents, and the 24-hour news of a day. Whether the user
 * follows an account and its follower count come from what MediaSubFamily stored.
 */
final class GlueFamily extends Family {
    private static final String PREFIX = "member/anonymous/amc/";

    private final Set<String> names = new HashSet<>();

    GlueFamily() {
        super(PREFIX, true);
        add("getSelfMediaCategory", this::categories);
        add("listSelfMediaFreChannel", req -> accounts(req, false));
        add("searchSelfMedia", req -> accounts(req, true));
        add("getSelfMediaFreChannel", this::account);
        add("findContentPageByFreChannelId", this::accountContents);
        add("listContentByColumnForXinHua", this::now24);
    }

    private void add(String name, Endpoint endpoint) {
        names.add(name);
        endpoint(name, endpoint);
    }

    @Override
    boolean accepts(String path) {
        return path.startsWith(PREFIX) && names.contains(path.substring(PREFIX.length()));
    }

    private static JsonObject data() {
        return Json.data("glue.json").getAsJsonObject();
    }

    private void categories(Req req) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("imagePath", MediaSubFamily.absolute(req, Json.str(category, "imagePath", "")));
            list.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * The accounts of categoryId (all when 0), or those whose name holds the sent name.
     */
    private void accounts(Req req, boolean search) throws IOException {
        int categoryId = req.intParam("categoryId", 0);
        String name = req.param("name", req.param("keyWord", "")).trim();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (search ? !Json.str(account, "name", "").contains(name)
                    : categoryId > 0 && Json.integer(account, "categoryId", 0) != categoryId) {
                continue;
            }
            matching.add(withState(req, account));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", matching.size());
        data.add("list", MediaSubFamily.page(req, matching));
        req.sendJson(200, Json.ok("success", data));
    }

    private void account(Req req) throws IOException {
        JsonObject account = MediaSubFamily.find(data().getAsJsonArray("accounts"), "id", req.intParam("id", 0));
        if (account == null) {
            req.sendJson(200, Json.fail("404", "媒体号不存在"));
            return;
        }
        JsonObject detail = withState(req, account);
        detail.addProperty("pubContentsCount", contentsOf(req, Json.integer(account, "id", 0)).size());
        req.sendJson(200, Json.ok("success", detail));
    }

    private void accountContents(Req req) throws IOException {
        int id = req.intParam("frechannelId", req.intParam("freChannelId", req.intParam("id", 0)));
        JsonObject data = new JsonObject();
        List<JsonObject> contents = contentsOf(req, id);
        data.addProperty("total", contents.size());
        data.add("list", MediaSubFamily.page(req, contents));
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * The contents published on newsDate (yyyy-MM-dd; today when absent), newest first.
     */
    private void now24(Req req) throws IOException {
        LocalDate day;
        try {
            day = LocalDate.parse(req.param("newsDate", LocalDate.now().toString()));
        } catch (RuntimeException e) {
            req.sendJson(200, Json.fail("400", "newsDate must be yyyy-MM-dd"));
            return;
        }
        long daysAgo = LocalDate.now().toEpochDay() - day.toEpochDay();
        List<JsonObject> contents = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("now24")) {
            JsonObject item = element.getAsJsonObject();
            if (Json.integer(item, "daysAgo", 0) != daysAgo) {
                continue;
            }
            JsonObject content = item.deepCopy();
            content.remove("daysAgo");
            content.remove("time");
            content.addProperty("publishTime", day + " " + Json.str(item, "time", "00:00:00"));
            content.addProperty("imgUrl", MediaSubFamily.absolute(req, Json.str(item, "imgUrl", "")));
            contents.add(content);
        }
        contents.sort((a, b) -> Json.str(b, "publishTime", "").compareTo(Json.str(a, "publishTime", "")));
        JsonObject data = new JsonObject();
        data.add("contentList", MediaSubFamily.page(req, contents));
        req.sendJson(200, Json.ok("success", data));
    }

    /**
     * A copy of the account with full picture and share addresses, the user's follow state and
     * the follower count including the follows sent since.
     */
    private static JsonObject withState(Req req, JsonObject account) {
        JsonObject copy = account.deepCopy();
        int id = Json.integer(account, "id", 0);
        for (String key : new String[]{"lconImagePath", "imagePath", "shareUrl"}) {
            copy.addProperty(key, MediaSubFamily.absolute(req, Json.str(account, key, "")));
        }
        String userId = req.param("userId", "0");
        copy.addProperty("isSubscribe", MediaSubFamily.follows(userId, id) ? 1 : 0);
        copy.addProperty("subscribeNum", Json.integer(account, "subscribeNum", 0) + MediaSubFamily.followers(id));
        return copy;
    }

    private static List<JsonObject> contentsOf(Req req, int accountId) {
        List<JsonObject> contents = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("mediaContents")) {
            JsonObject content = element.getAsJsonObject();
            if (Json.integer(content, "freChannelId", 0) != accountId) {
                continue;
            }
            JsonObject copy = content.deepCopy();
            for (String key : new String[]{"smallPicUrl", "bigUrl"}) {
                copy.addProperty(key, MediaSubFamily.absolute(req, Json.str(content, key, "")));
            }
            JsonArray imgList = copy.getAsJsonArray("imgList");
            if (imgList != null) {
                for (JsonElement img : imgList) {
                    JsonObject picture = img.getAsJsonObject();
                    picture.addProperty("bigUrl", MediaSubFamily.absolute(req, Json.str(picture, "bigUrl", "")));
                }
                copy.addProperty("imgCount", imgList.size()); // a gallery row's "N图"
            }
            copy.addProperty("publishTimeStr", Json.str(content, "publishTime", "")); // the date the rows show
            contents.add(copy);
        }
        contents.sort((a, b) -> Json.str(b, "publishTime", "").compareTo(Json.str(a, "publishTime", "")));
        return contents;
    }
}
