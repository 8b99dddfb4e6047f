package com.zc.hubei_news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Converts JSON response strings into result objects, columns, nodes and areas.
 */
public class JsonParser {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private JsonParser() {
    }

    /**
     * This shared Gson reads and writes dates in the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    /**
     * 65 is the code point of 'A', the same character as firstE.
     */
    private static int firstEnglish = 65;
    /**
     * True for a null array as well as for one with no entries, so callers need no separate null
     * check.
     */
    private static boolean isEmptyJSONArray(JSONArray jsonArray) {
        if (jsonArray == null // 1.数组是null
                ||
                jsonArray.length() == 0) { // 2.数组长度是0
            return true;
        }
        return false;
    }

    /**
     * Reads "suc" and "message" from the top level, not from "data". Empty or unparseable input
     * returns a Result with default fields.
     */
    public static Result getResult(String content) {
        Result result = new Result();
        if (StringUtil.isEmpty(content)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            // Both fields are set only after both reads succeed. If "message" is missing, suc also
            // keeps its default.
            result.setSuc(suc);
            result.setMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads "code" and "text" as strings into a BaseResponse. Empty or unparseable input returns
     * one with default fields.
     */
    public static BaseResponse getNewResult(String content) {
        BaseResponse result = new BaseResponse();
        if (StringUtil.isEmpty(content)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("text");
            // Both fields are set only after both reads succeed. If "text" is missing, code also
            // keeps its default.
            result.setCode(code);
            result.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads one string from data.templateStyle. It returns "" when a JSONException occurs.
     */
    public static String getTemplateStyle(String content, String name) {
        try {
            JSONObject jsonObject = filterData(content);
            JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
            return templateStyle.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the "data" object of a response, or an empty object when it is missing or not an object.
     */
    public static JSONObject filterData(String json) throws JSONException {
        if (StringUtil.isEmpty(json)) {
            return new JSONObject();
        }
        com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
        // Gson throws its own unchecked exceptions here when the text is malformed or its top
        // level is not an object. Callers that catch only JSONException do not catch these.
        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
        JsonElement dataJsonElement = jsonObject.get("data");
        JsonObject object = null;
        if (null != dataJsonElement) {
            if (dataJsonElement instanceof JsonObject) {
                object = dataJsonElement.getAsJsonObject();
                // The Gson tree is written back to text and parsed again, so callers get the
                // project's own JSONObject type. A "data" that is missing, null or not an object
                // gives an empty JSONObject.
                return new JSONObject(new Gson().toJson(object));
            } else {
                // OTHER TYPE NOT JsonObject
                return new JSONObject();
            }
        } else {
            return new JSONObject();
        }
    }


    public static int getSuc(String msg) {

        // -88 is returned when the text cannot be parsed or has no "suc", so a failed read stays
        // distinct from 0 or 1.
        int returnInt = -88;
        try {

            JSONObject jsonObject = new JSONObject(msg);
            returnInt = jsonObject.getInt("suc");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnInt;
    }

    /**
     * Returns data.total, or 0 when reading it throws JSONException.
     */
    public static Integer listTotal(String json) {
        int total = 0;
        try {
            JSONObject jsonObject = filterData(json);
            total = jsonObject.getInt("total");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    public static int getPoints(String json) {
        if (StringUtil.isEmpty(json)) {
            return 0;
        }
        int points = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            // Points are read only when suc is 1. Any other value, or any failure, returns 0. The
            // text is parsed twice: once whole for "suc", and once through filterData for "points"
            // under "data".
            if (suc == 1) {
                JSONObject jsonObject1 = filterData(json);
                points = jsonObject1.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return points;
    }

    /**
     * Returns null for empty input or an empty "startPics" array. Type 2 entries point inside the
     * app through "resultContent", and every other type carries a "linkUrl".
     */
    public static List<Image> getStartAd(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Image> list = null;

        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("startPics");
            if (!isEmptyJSONArray(jsonArray)) {

                // Once the list exists, a failure on a later entry returns the entries parsed so
                // far rather than null.
                list = new ArrayList<Image>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String imgUrl = jsonObject1.getString("picUrl");
                    int duration = jsonObject1.getInt("duration");
                    int type = jsonObject1.getInt("type");

                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    //内部链接
                    if (type == 2) {

                        JSONObject contentObject = jsonObject1.getJSONObject("resultContent");

                        Content content = new Content();
                        // The internal target's contentId fills both id and contentId.
                        content.setContentId(contentObject.getInt("contentId"));
                        content.setId(contentObject.getInt("contentId"));
                        content.setContentType(contentObject.getInt("contentType"));
                        content.setSpecialType(contentObject.getInt("specialType"));
                        image.setContent(content);
                    } else {
                        //外部链接
                        String linkUrl = jsonObject1.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }


                    list.add(image);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;

    }

    /**
     * Builds the home page columns from data.list. It returns null for empty input or an empty
     * list.
     */
    public static List<Column> getHomePageData(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Column> list = null;
        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(jsonArray)) {
                // Once the list exists, a JSONException part way through returns the columns added
                // so far rather than null.
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Column column = new Column();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    int style = jsonObject1.getInt("style");
                    int columnId = jsonObject1.getInt("columnId");
                    String columnName = jsonObject1.getString("columnName");
                    column.setId(columnId);
                    column.setName(columnName);

                    TemplateStyle templateStyle = null;
                    JSONObject ts = jsonObject1.getJSONObject("templateStyle");

                    // An empty "{}" object is treated like a missing one, and no TemplateStyle is
                    // built.
                    if (null != ts && !ts.toString().equals("{}")) {
                        templateStyle = new TemplateStyle();
                        String sName = ts.getString("style");
                        int contentCount = ts.getInt("contentCount");
                        boolean isDisplayTitle = ts.getBoolean("isDisplayTitle", true);
                        boolean isDisplayMore = ts.getBoolean("isDisplayMore", false);
                        templateStyle.setStyle(sName);
                        templateStyle.setContentCount(contentCount);
                        templateStyle.setIsDisplayTitle(isDisplayTitle);
                        templateStyle.setIsDisplayMore(isDisplayMore);
                    }
                    // The column is added before its contents are parsed, so a failure inside
                    // contentList still leaves this column in the returned list.
                    list.add(column);
                    JSONArray contentList = jsonObject1.getJSONArray("contentList");
                    if (!isEmptyJSONArray(contentList)) {
                        List<Content> contentlist = new ArrayList<>();
                        for (int j = 0; j < contentList.length(); j++) {
                            Content content = new Content();
                            JSONObject jsonObject2 = contentList.getJSONObject(j);
                            int contentType = jsonObject2.getInt("contentType");
                            int id = jsonObject2.getInt("id");
                            int contentId = jsonObject2.getInt("contentId");
                            int commentCount = jsonObject2.getInt("commentCount");
                            int playCount = jsonObject2.getInt("playCount");
                            String title = jsonObject2.getString("title");
                            String summary = jsonObject2.getString("summary");
                            String publishTime = jsonObject2.getString("appPublishTime");
                            // Keys checked with has() are optional. An absent one becomes "" for
                            // strings and 0 for numbers. The keys above are read without such a
                            // check.
                            String city =
                                    jsonObject2.has("city") ? jsonObject2.getString("city") : "";
                            String shareUrl =
                                    jsonObject2.has("shareUrl") ? jsonObject2.getString("shareUrl") : "";
                            int status = jsonObject2.has("status") ? jsonObject2.getInt("status") : 0;
                            int participantsNumber =
                                    jsonObject2.has("participantsNumber") ? jsonObject2.getInt("participantsNumber") : 0;
                            String createdTime =
                                    jsonObject2.has("createdTime") ? jsonObject2.getString("createdTime") : "";
                            String startTime =
                                    jsonObject2.has("startTime") ? jsonObject2.getString("startTime") : "";
                            String endTime = jsonObject2.has("endTime") ? jsonObject2.getString("endTime") : "";
                            String duration =
                                    jsonObject2.has("duration") ? jsonObject2.getString("duration") : "";

                            int topCount =
                                    jsonObject2.has("topCount") ? jsonObject2.getInt("topCount") : 0;
                            int imgCount =
                                    jsonObject2.has("imgCount") ? jsonObject2.getInt("imgCount") : 0;

                            content.setId(id);
                            content.setContentId(contentId);
                            content.setContentType(contentType);
                            content.setSummary(summary);
                            content.setPublishTime(publishTime);
                            content.setPlayCount(playCount);
                            // playCount fills both the play count and the part count.
                            content.setPartCount(playCount);
                            content.setCommentCount(commentCount);
                            content.setTitle(title);
                            content.setCity(city);
                            content.setShareUrl(shareUrl);
                            content.setStatus(status);
                            content.setParticipantsNumber(participantsNumber);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setDuration(duration);

                            content.setTopCount(topCount);
                            content.setImgCount(imgCount);

                            // The content is added before its images are attached. setImages later
                            // still reaches the same object in the list.
                            contentlist.add(content);

                            // 图片
                            JSONArray imgList = jsonObject2.getJSONArray("imgList");
                            List<Image> imageList = parseImgList(imgList.toString());
                            content.setImages(imageList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds nodes from data.list. It returns null for empty input, an empty list or a failure
     * before the first entry.
     */
    public static List<Node> listNode(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Node> list = null;
        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("list");


            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Node>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String nodeCode = jsonObject1.getString("nodeCode");
                    String name = jsonObject1.getString("name");
                    // The server key is lowercase "mmsurl", unlike "mmsToken".
                    String mmsUrl = jsonObject1.getString("mmsurl");
                    String mmsToken = jsonObject1.getString("mmsToken");
                    Node node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsUrl);
                    node.setMmsToken(mmsToken);

                    list.add(node);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static List<Column> listSubscribeColumn(String json, String nodeCode)
            throws JSONException {
        // Unlike the parsers that catch, this method lets JSONException reach the caller. Empty
        // input or an empty "list" returns null.
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = filterData(json);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        if (isEmptyJSONArray(jsonArray)) {
            return null;
        }
        List<Column> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            int columnId = jsonObject1.getInt("columnId");
            String columnName = jsonObject1.getString("columnName");
            boolean defaultSubscribe = jsonObject1.getBoolean("defaultSubscribe");
            int contentType = jsonObject1.getInt("contentType");
            String imageUrl = jsonObject1.getString("imageUrl");
            boolean existSubcolumn = jsonObject1.getBoolean("existSubcolumn");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            list.add(column);

        }
        return list;

    }


    /**
     * Reads the same keys as listSubscribeColumn and builds the same columns.
     */
    public static List<Column> listSubscribeColumnByNew(String json, String nodeCode)
            throws JSONException {
        // Empty input or an empty "list" returns null, and JSONException reaches the caller.
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = filterData(json);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        if (isEmptyJSONArray(jsonArray)) {
            return null;
        }
        List<Column> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            int columnId = jsonObject1.getInt("columnId");
            String columnName = jsonObject1.getString("columnName");
            boolean defaultSubscribe = jsonObject1.getBoolean("defaultSubscribe");
            int contentType = jsonObject1.getInt("contentType");
            String imageUrl = jsonObject1.getString("imageUrl");
            boolean existSubcolumn = jsonObject1.getBoolean("existSubcolumn");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            list.add(column);

        }
        return list;

    }

    /**
     * Builds channel columns from data.list, each tagged with the given nodeCode and useLocation
     * "home".
     */
    public static List<Column> listChannelByParentId(String msg, String nodeCode) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Column> list = null;
        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    int columnId = jsonObject1.getInt("columnId");
                    String columnName = jsonObject1.getString("columnName");
                    int contentType = jsonObject1.getInt("contentType");
                    String imageUrl = jsonObject1.getString("imageUrl");
                    boolean existSubcolumn = jsonObject1.getBoolean("existSubcolumn");
                    int subscribed = jsonObject1.getInt("subscribed");
                    int tag = jsonObject1.getInt("tag");
                    Column column = new Column();
                    column.setId(columnId);
                    column.setContentType(contentType);
                    column.setName(columnName);
                    column.setNodeCode(nodeCode);
                    column.setColumn_img(imageUrl);
                    column.setExistSubcolumn(existSubcolumn);
                    column.setSubscribed(subscribed);
                    column.setUseLocation("home");
                    column.setTag(tag);
                    list.add(column);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure returns an empty list, while empty input or an empty "list" array
            // returns null, so the two cases differ for the caller.
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Builds channel columns from the array under the given key inside "data". The fields are read
     * from channel-style keys such as "channelId" and "channelName".
     */
    public static List<Column> getColumnListByKey(String msg, String key) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Column> list = null;
        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray(key);

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    int columnId = jsonObject1.getInt("channelId");
                    String columnName = jsonObject1.getString("channelName");
                    int contentType = jsonObject1.getInt("channelContentType");
                    int channelType = jsonObject1.getInt("channelType");
                    String imageUrl = jsonObject1.getString("imageUrl");
                    boolean existSubcolumn = jsonObject1.getBoolean("existSubcolumn");
                    int subscribed = jsonObject1.getInt("subscribed");
                    int isLocation = jsonObject1.getInt("isLocation");
                    Integer tag = null;
                    // "tag" is optional here. A missing one leaves the column's tag null rather
                    // than 0.
                    if (jsonObject1.has("tag")) {
                        tag = jsonObject1.getInt("tag");
                    }
                    Column column = new Column();
                    column.setId(columnId);
                    column.setChannelType(channelType);
                    column.setContentType(contentType);
                    // The key overrides the channelType read from JSON: "subscribeVoList" gives 0,
                    // "cityArray" 1 and "areaArray" 2. Any other key keeps the server's
                    // channelType.
                    if (key.equals("subscribeVoList")) {
                        column.setChannelType(0);
                    } else if (key.equals("cityArray")) {
                        column.setChannelType(1);
                    } else if (key.equals("areaArray")) {
                        column.setChannelType(2);
                    }
                    column.setName(columnName);
                    column.setColumn_img(imageUrl);
                    // optInt is used, so this key may be absent without ending the parse.
                    column.setIsShowImageResource(jsonObject1.optInt("isShowImageResource"));
                    column.setExistSubcolumn(existSubcolumn);
                    column.setSubscribed(subscribed);
                    column.setUseLocation("home");
                    column.setTag(tag);
                    column.setIsLocation(isLocation);
                    list.add(column);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // As in listChannelByParentId, a parse failure gives an empty list and empty data
            // gives null.
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Builds areas from data.areaArray, each holding its child columns.
     */
    public static List<AllAreaBean> getAllAreaList(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<AllAreaBean> allAreaArray = null;
        try {
            JSONObject jsonObject = filterData(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("areaArray");

            if (!isEmptyJSONArray(jsonArray)) {
                allAreaArray = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    int columnId = jsonObject1.getInt("columnId");
                    String columnName = jsonObject1.getString("columnName");

                    AllAreaBean allAreaBean = new AllAreaBean();
                    allAreaBean.setColumnId(columnId);
                    allAreaBean.setColumnName(columnName);

                    // Each area's childArray becomes a list that is empty, not null, when the
                    // array has no entries.
                    JSONArray jsonArray_childArray = jsonObject1.getJSONArray("childArray");
                    List<Column> childArrayList = new ArrayList<>();
                    for (int j = 0; j < jsonArray_childArray.length(); j++) {

                        JSONObject jsonObject_child = jsonArray_childArray.getJSONObject(j);
                        int columnId_child = jsonObject_child.getInt("columnId");
                        String columnName_child = jsonObject_child.getString("columnName");
                        int contentType_child = jsonObject_child.getInt("contentType");
                        String imageUrl_child = jsonObject_child.getString("imageUrl");
                        boolean existSubcolumn_child = jsonObject_child.getBoolean("existSubcolumn");
                        int subscribed_child = jsonObject_child.getInt("subscribed");
                        int tag_child = jsonObject_child.getInt("tag");
                        Column column = new Column();
                        column.setId(columnId_child);
                        column.setContentType(contentType_child);
                        // Children of an area get channelType 3, alongside the 0 to 2 set in
                        // getColumnListByKey.
                        column.setChannelType(3);
                        column.setName(columnName_child);
                        column.setColumn_img(imageUrl_child);
                        column.setExistSubcolumn(existSubcolumn_child);
                        column.setSubscribed(subscribed_child);
                        column.setUseLocation("home");
                        column.setTag(tag_child);

                        childArrayList.add(column);
                    }

                    allAreaBean.setChildArray(childArrayList);
                    allAreaArray.add(allAreaBean);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure gives an empty list, while empty input or an empty "areaArray" gives
            // null.
            return new ArrayList<>();
        }
        return allAreaArray;

    }

    public static List<Column> getChildrenByParentIdByDistrict(String json, String nodecode)
            throws JSONException {
        // Empty input or an empty "list" returns null, and JSONException reaches the caller.
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = filterData(json);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        if (isEmptyJSONArray(jsonArray)) {
            return null;
        }
        List<Column> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            // District entries use "id" and "name" rather than "columnId" and "columnName". They
            // are tagged with useLocation "district" instead of "home".
            int columnId = jsonObject1.getInt("id");
            int tag = jsonObject1.getInt("tag");
            String columnName = jsonObject1.getString("name");
            int contentType = jsonObject1.getInt("contentType");
            String province = jsonObject1.getString("localProvince");
            String city = jsonObject1.getString("localCity");
            // "localCounty" is stored as the column's county.
            String district = jsonObject1.getString("localCounty");

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodecode);
            column.setLocalProvince(province);
            column.setLocalCity(city);
            column.setLocalCounty(district);
            column.setUseLocation("district");
            column.setTag(tag);
            list.add(column);
        }
        return list;

    }

    /**
     * Builds parent columns from data.list, each with its "children" attached as child columns.
     */
    public static List<Column> getChildrenByParentId(String json, String nodecode)
            throws JSONException {
        // Empty input or an empty "list" returns null, and JSONException reaches the caller.
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = filterData(json);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        if (isEmptyJSONArray(jsonArray)) {
            return null;
        }
        List<Column> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            int columnId = jsonObject1.getInt("columnId");
            String columnName = jsonObject1.getString("columnName");
            int contentType = jsonObject1.getInt("contentType");
            String imageUrl = jsonObject1.getString("imageUrl");

            // Every parent gets a child list, which is empty when isEmptyJSONArray reports the
            // "children" array as null or empty.
            List<Column> alist = new ArrayList<Column>();
            JSONArray child = jsonObject1.getJSONArray("children");

            if (!isEmptyJSONArray(child)) {

                for (int j = 0; j < child.length(); j++) {
                    JSONObject jsonObject2 = child.getJSONObject(j);
                    Column column = new Column();
                    column.setId(jsonObject2.getInt("columnId"));
                    column.setName(jsonObject2.getString("columnName"));
                    column.setNodeCode(nodecode);
                    column.setColumn_img(jsonObject2.getString("imageUrl"));
                    column.setContentType(jsonObject2.getInt("contentType"));
                    alist.add(column);
                }
            }


            // The parent column is built after its children, so each child list is complete when
            // it is attached.
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodecode);
            column.setColumn_img(imageUrl);
            column.setChildColumns(alist);
            column.setContentType(contentType);
            list.add(column);
        }
        return list;

    }
}
