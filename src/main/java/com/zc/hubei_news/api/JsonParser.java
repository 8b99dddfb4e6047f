package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.ChannelRecommendData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Integral;
import com.tj.tjbase.bean.Node;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleFlashForChannelArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.bean.UserBookInData;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.tj.tjjifeng.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.tj.tjjifeng.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.lang.reflect.Type;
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
    /**
     * 获取栏目滚动标题列表
     * stickList
     * getColumnPageDataForTopScroll
     */
    public static List<TopScrollTextBean> getColumnPageDataForTopScroll(String jsonString) {
        // Empty input gives null rather than an empty list, so callers must null-check.
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<TopScrollTextBean> dataList = null;
        try {
            JSONArray jsonArray = filterData(jsonString).getJSONArray("stickList");
            // An empty stickList also gives null, not an empty list.
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            dataList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String imgUrl = obj.getString("imgUrl");
                String creationTime = obj.getString("creationTime");
                int specialType = obj.getInt("specialType");
                String subTitle = obj.getString("subtitle");
                int contentId = obj.getInt("contentId");
                String shareUrl = obj.getString("shareUrl");
                int id = obj.getInt("id");
                String title = obj.getString("title");
                String shortTitle = obj.getString("shortTitle");
                String mobileUrl = obj.getString("mobileUrl");
                int contentType = obj.getInt("contentType");
                int specialListStyle = obj.getInt("specialListStyle");
                String publishDetailedTime = obj.getString("publishDetailedTime");
                String source = obj.getString("source");
                TopScrollTextBean bean = new TopScrollTextBean();
                bean.setImgUrl(imgUrl);
                bean.setContentId(contentId);
                bean.setShareUrl(shareUrl);
                bean.setId(id);
                // Uses shortTitle when it is non-empty and falls back to the full title otherwise.
                bean.setTitle(StringUtil.isEmpty(shortTitle) ? title : shortTitle);
                bean.setContentType(contentType);
                bean.setPublishDetailedTime(publishDetailedTime);
                bean.setCreationTime(creationTime);
                bean.setSpecialType(specialType);
                bean.setSubtitle(subTitle);
                bean.setMobileUrl(mobileUrl);
                bean.setSpecialListStyle(specialListStyle);
                // A missing source is stored as an empty string.
                bean.setSource(source==null?"":source);
                bean.setChannelId(obj.getString("channelId"));
                bean.setChannelName(obj.getString("channelName"));
                bean.setContentCreationTime(obj.getString("contentCreationTime"));
                bean.setEditor(obj.getString("editorName"));
                bean.setEditorId(obj.getString("editorId"));
                // These two fields are optional here; when absent the bean keeps its default
                // value.
                if (obj.has("classfyStyleMode")) {
                    bean.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                }
                if (obj.has("indexMode")) {
                    bean.setIndexMode(obj.getInt("indexMode"));
                }
                dataList.add(bean);
            }
            return dataList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException: returns null if it was thrown before the list was
        // created, otherwise the entries parsed before the failing one, so callers may get a
        // shortened list.
        return dataList;
    }

    /**
     * Builds the focus (slideshow) list from focusList. It is read only when the top-level style
     * is 1; any other style yields null, as does empty input or an empty array.
     */
    public static List<Content> getColumnHomePageDataForTop(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject jsonObject = filterData(jsonString);
            int style = jsonObject.getInt("style");
            // Any style other than 1 means no focus list, regardless of what focusList holds.
            if (style != 1)
                return null;
            JSONArray jsonArray = jsonObject.getJSONArray("focusList");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            dataList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int id = obj.getInt("id");
                int contengId = obj.getInt("contentId");
                String title = obj.getString("title");
                String shortTitle = obj.getString("shortTitle");
                String imgUrl = obj.getString("imgUrl");
                int status = obj.getInt("status");
                int whetherToLink = obj.getInt("whetherToLink");
                int isLinkShare = obj.getInt("isLinkShare");
                String tagName = obj.getString("tagName");
                String externalLinkURL = obj.getString("externalLinkURL");
                Content content = new Content();
                content.setId(id);
                content.setContentId(contengId);
                content.setTitle(StringUtil.isEmpty(shortTitle) ? title : shortTitle);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setTagName(tagName);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);
                content.setIndexMode(obj.getInt("indexMode"));
                content.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                // Absent channel and time keys become empty strings.
                content.setChannelId((obj.has("channelId")?(""+obj.getString("channelId")):""));
                content.setChannelName((obj.has("channelName")?(""+obj.getString("channelName")):""));
                content.setPublishDetailedTime((obj.has("publishDetailedTime")? obj.getString("publishDetailedTime"):""));
                content.setContentCreationTime((obj.has("contentCreationTime")? obj.getString("contentCreationTime"):""));
                dataList.add(content);
            }
            return dataList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }
    /**
     * Builds the fixed-position content list from fixList. Like the focus list, it is read only
     * when style is 1.
     */
    public static List<Content> getColumnHomePageFixData(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject jsonObject = filterData(jsonString);
            int style = jsonObject.getInt("style");
            if (style != 1)
                return null;
            JSONArray jsonArray = jsonObject.getJSONArray("fixList");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            dataList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int specialListStyle = obj.getInt("specialListStyle");
                int isStudy = obj.getInt("isStudy");
                int styleType = obj.getInt("styleType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String title = obj.getString("title");
                String leadTitle = obj.getString("leadTitle");
                String shortTitle = obj.getString("shortTitle");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int playCount = obj.getInt("playCount");
                int participantsNumber = obj.getInt("participantsNumber");
                boolean isShowPartNum = obj.getBoolean("isShowPartNum");
                boolean isShowPlayCount = obj.getBoolean("isShowPlayCount");
                String publishTime = obj.getString("publishTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                String description = obj.getString("description");
                String tagName = obj.getString("tagName");
                // A missing isExistStream counts as false.
                boolean isExistStream = obj.has("isExistStream") ? obj.getBoolean("isExistStream", false) : false;
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");
                int status = obj.getInt("status");
                String style2 = obj.getString("style");
                String source = obj.getString("source");
                int whetherToLink = obj.getInt("whetherToLink");
                int isLinkShare = obj.getInt("isLinkShare");
                String externalLinkURL = obj.getString("externalLinkURL");
                int isSpecialContent = obj.getInt("isSpecialContent");
                JSONArray styleRollArray = obj.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = obj.getJSONArray("styleFlashArray");
                String flashPicUrl = obj.getString("flashPicUrl");
                JSONArray styleSliceArray = obj.getJSONArray("styleSliceArray");
                JSONArray styleFollowArray = obj.getJSONArray("styleFollowArrayObject");
                // The media name and head image shown with the item come from its channelJson
                // object.
                JSONObject channelObject = obj.getJSONObject("channelJson");
                String mediaHeadUrl = channelObject.getString("lconImagePath");
                String mediaName = channelObject.getString("name");
                Content content = new Content();
                // A flag of 2 is stored as 0 before it becomes the fromFlag.
                if (isSpecialContent == 2)
                    isSpecialContent = 0;
                content.setFromFlag(isSpecialContent);
                // The value from specialType wins whenever that key is present, so the 2-to-0
                // remapping above only affects fromFlag and the fallback case.
                content.setIsSpecialContent(obj.has("specialType")?obj.getInt("specialType"):isSpecialContent);
                content.setMediaName(mediaName);
                content.setMediaHeadUrl(mediaHeadUrl);
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId);
                content.setTitle(StringUtil.isEmpty(shortTitle) ? title : shortTitle);
                content.setContentType(contentType);
                content.setTagName(tagName);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style2);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsStudy(isStudy);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(obj.getString("subTitle"));
                content.setDuration(obj.getString("duration"));
                content.setTopCount(obj.getInt("topCount"));
                String likeType = obj.getString("likeType") ;
                // An empty likeType falls back to the code "09".
                if (StringUtil.isEmpty(likeType)) likeType ="09";
                content.setLikeType(likeType);
                content.setCommentCount(obj.getInt("commentCount"));
                content.setShareUrl(obj.getString("shareUrl"));
                PlayInfoBean playInfoBean =null;
                JSONObject jsonobjectPlaybean = obj.getJSONObject("playInfo");
                // playInfo is mapped with the shared Gson only when present; otherwise the content
                // has no play info.
                if (jsonobjectPlaybean !=null){
                    playInfoBean = gson.fromJson(jsonobjectPlaybean.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }
                    content.setVideo_type(obj.getInt("type"));
                // The style type decides which image field is filled: 2 uses listThumbnail as
                // imgUrl, 3 uses bigUrl, 4 parses pictureIds into picture URLs.
                if (styleType == 2) {
                    content.setImgUrl(obj.getString("listThumbnail"));
                } else if (styleType == 3) {
                    content.setBigPicUrl(obj.getString("bigUrl"));
                }
                else if(styleType == 4){
                    content.setPictureUrls(parsePictureUrlsList(obj.has("pictureIds")?""+obj.getJSONArray("pictureIds").toString():""));
                }
                content.setImgCount(imgCount);
                content.setCity(obj.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setPlayCount(playCount);


                content.setShowPlayCount(isShowPlayCount);
                content.setParticipantsNumber(participantsNumber);
                content.setShowPartNum(isShowPartNum);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);
                content.setSpecialListStyle(specialListStyle);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                content.setLikesSupport(obj.getInt("likesSupport"));
                // Comments are allowed only when allowComment is exactly 1.
                content.setIsAllowComment(obj.getInt("allowComment")==1?true:false);
                String imgListJson = obj.getJSONArray("imgList").toString();
                // Content type 16 has its own image list format and parser; every other type uses
                // parseImgList.
                if (contentType != 16) {
                    content.setImages(parseImgList(imgListJson));
                } else {
                        content.setImages(parseImgListBYBaoLIao(imgListJson));
                }
                content.setPictureUrls(parsePictureUrlsList(obj.getJSONArray("pictureUrls").toString()));//图片合集
                // The contentType 3 branch sits between the type-7 branches, but their conditions
                // never overlap, so at most one branch runs per item.
                if (contentType == 7 && styleType == 5) {
                    Type type = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    content.setStyleRollArrays((ArrayList) gson.fromJson(styleRollArray.toString(), type));
                }else if (contentType == 7 && styleType == 7) {//长图
                    Log.e("TAG","imgListJson="+imgListJson);
                    // Long-picture items read only the first imgList entry and replace the images
                    // set above with one Image holding just its longPicUrl.
                    JSONArray jsonArray1 = new JSONArray(imgListJson);
                    Log.e("TAG","imgListJson="+jsonArray1.length());
                    List<Image> imgList = new ArrayList();
                    Image image =new Image();
                    JSONObject object = new JSONObject(jsonArray1.getString(0));
                    image.setLongPicUrl(object.optString("longPicUrl"));
                    imgList.add(image);
                    content.setImages(imgList);
                }
                else if (contentType == 7 && styleType == 8) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    content.setStyleSliceArrays((ArrayList) gson.fromJson(styleSliceArray.toString(), type));
                } else if (contentType == 7 && styleType == 6) {
                    Type type = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    Type typeb = new TypeToken<List<StyleFlashForChannelArray>>() {
                    }.getType();
                   ArrayList<StyleFlashArray> flashArray = gson.fromJson(styleFlashArray.toString(), type);
                    JSONArray arrayb = obj.getJSONArray("styleFlashForChannelArray");
                    ArrayList<StyleFlashForChannelArray> flashArrayb = gson.fromJson(arrayb.toString(), typeb);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(flashArray);
                    content.setStyleFlashForChannelArray(flashArrayb);
                    content.setFlashPicUrl(flashPicUrl);
                    // Flash items are always marked FromFlag.SPECIAL, replacing whatever
                    // specialType or isSpecialContent set earlier.
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                } else if (contentType == 3) {
                    //投票
                    JSONArray array = obj.getJSONArray("itemList");
                    // Vote items carry their options, total count and whether the user has already
                    // voted.
                    Type type = new TypeToken<List<HomeListVoteItem>>() {
                    }.getType();
                    content.setHomeListVoteItem((ArrayList) gson.fromJson(array.toString(), type));
                    content.setCount(obj.getInt("count"));
                    content.setBalloted(obj.getBoolean("isBalloted"));
                }else if (contentType == 7 && styleType == 10) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    // Style 10 reads styleFollowArrayObject but stores it in the same slice-array
                    // field as style 8, as StyleSliceArray items.
                    content.setStyleSliceArrays((ArrayList) gson.fromJson(styleFollowArray.toString(), type));
                }
                content.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                content.setIndexMode(obj.getInt("indexMode"));
                content.setChannelId(obj.getString("channelId"));
                content.setChannelName(obj.getString("channelName"));
                content.setPublishDetailedTime(obj.has("publishDetailedTime")?obj.getString("publishDetailedTime"):"");
                content.setContentCreationTime(obj.getString("contentCreationTime"));
                content.setContentCreationTime2(obj.getString("contentCreationTime2"));
                content.setContentCreationTime1(obj.getString("contentCreationTime1"));
                content.setEditor(obj.getString("editorName"));
                content.setReporter(obj.getString("reporter"));
                content.setEditorId(obj.getString("editorId"));

                // The frequency channel is read into its own bean with id, name and icon path. The
                // keys keep the server's spelling lconImagePath.
                JSONObject frechannelObject = obj.getJSONObject("frechannelJSON");
                String mediaHeadUrl1 = frechannelObject.getString("lconImagePath");
                String mediaName1 = frechannelObject.getString("name");
                int freChannelId = frechannelObject.getInt("freChannelId");
                Content.FrechannelJSONBean frechannelJSONBean =new Content.FrechannelJSONBean(freChannelId,mediaName1,mediaHeadUrl1);
                content.setFrechannelJSON(frechannelJSONBean);
                content.setIsOriginal(obj.getInt("isOriginal"));
                // isOriginalNew defaults to -1 when absent, so a missing value can be told apart
                // from 0.
                content.setIsOriginalNew(obj.optInt("isOriginalNew",-1));
                content.setIsSubscribe(obj.getInt("isSubscribe"));
                content.setSubscribeCount(obj.getInt("subscribeCount"));
                content.setFixSort(obj.getInt("fixSort"));
                dataList.add(content);
            }
            return dataList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }


    //flash
    public static Content getFlashPageData(String response) {
        // Builds one Content from the flash contentList. An empty response gives null; an empty or
        // missing contentList gives a blank Content, so callers can tell "no response" from "no
        // items".
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        // This single Content is refilled for every item in the loop, so each plain field ends up
        // holding the last item's value.
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(response);
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList))
                return content;
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject itemObject = contentList.getJSONObject(i);
                int contentType = itemObject.getInt("contentType");

                int specialType = itemObject.getInt("specialType");
                int isStudy = itemObject.getInt("isStudy");
                int styleType = itemObject.getInt("styleType");
                int id = itemObject.getInt("id");
                int contentId = itemObject.getInt("contentId");
                String title = itemObject.getString("title");
                String summary = itemObject.getString("summary");
                int commentCount = itemObject.getInt("commentCount");
                int playCount = itemObject.getInt("playCount");
                int participantsNumber = itemObject.getInt("participantsNumber");
                boolean isShowPartNum = itemObject.getBoolean("isShowPartNum");
                boolean isShowPlayCount = itemObject.getBoolean("isShowPlayCount");
                String tagName = itemObject.getString("tagName");
                String publishTime = itemObject.getString("publishTime");
                String startDate = itemObject.getString("startDate");
                String endDate = itemObject.getString("endDate");
                String startTime = itemObject.getString("startTime");
                String endTime = itemObject.getString("endTime");
                String imgUrl = itemObject.getString("imgUrl");
                String introduction = itemObject.getString("introduction");
                String address = itemObject.getString("address");
                String memberNickname = itemObject.getString("memberNickname");
                String memberResourceUrl = itemObject.getString("memberResourceUrl");
                String description = itemObject.getString("description");
                boolean isExistStream = false;
                if (itemObject.has("isExistStream")) {
                    isExistStream = itemObject.getBoolean("isExistStream", false);
                }

                int stickStatus = itemObject.getInt("stickStatus");
                int contentTag = itemObject.getInt("contentTag");
                int imgCount = itemObject.getInt("imgCount");
                int status = itemObject.getInt("status");
                String style = itemObject.getString("style");
                String source = itemObject.getString("source");
                int whetherToLink = itemObject.getInt("whetherToLink");
                int isLinkShare = itemObject.getInt("isLinkShare");
                String externalLinkURL = itemObject.getString("externalLinkURL");
                int isSpecialContent = itemObject.getInt("isSpecialContent");
                JSONArray styleRollArray = itemObject.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = itemObject.getJSONArray("styleFlashArray");
                String flashPicUrl = itemObject.getString("flashPicUrl");
                JSONArray styleSliceArray = itemObject.getJSONArray("styleSliceArray");
                JSONObject channelJson = itemObject.getJSONObject("channelJson");

                String lconImagePath = channelJson.getString("lconImagePath");
                String name = channelJson.getString("name");
                // The value 2 is stored as 0 before it becomes the from-flag; every other value
                // passes through unchanged, e.g. 1 stays 1.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }

                content.setFromFlag(isSpecialContent);
                content.setMediaName(name);
                content.setMediaHeadUrl(lconImagePath);
                content.setId(id);
                content.setSource(source);
                content.setTagName(tagName);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsStudy(isStudy);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(itemObject.getString("subTitle"));
                content.setDuration(itemObject.getString("duration"));

                content.setTopCount(itemObject.getInt("topCount"));
                content.setCommentCount(itemObject.getInt("commentCount"));
                content.setShareUrl(itemObject.getString("shareUrl"));
                JSONObject playInfo = itemObject.getJSONObject("playInfo");
                // The bean is built only when playInfo came back non-null. A Gson failure here is
                // not caught by this method.
                if (null != playInfo) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(itemObject.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setPlayCount(playCount);
                content.setShowPlayCount(isShowPlayCount);
                content.setParticipantsNumber(participantsNumber);
                content.setShowPartNum(isShowPartNum);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);


                // Only items with contentType 7 and styleType 6 set the flash fields. No other
                // item clears them, so after the loop they hold the last matching item's values,
                // even if later items do not match.
                if (contentType == 7 && styleType == 6) {
                    // The anonymous subclass keeps the generic element type, so Gson builds
                    // StyleFlashArray elements instead of plain maps. Gson's default List is an
                    // ArrayList, which the assignment needs.
                    Type fruitListType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> flashArrays = gson.fromJson(styleFlashArray.toString(), fruitListType);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(flashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the Content is still returned, holding whatever fields were set
            // before the failure.
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取更多频道的列表数据
     *
     * @param isHasTopView 是否需要增加一个头部view, 即增加一个假focus数据显示view
     */
    public static List<Content> getColumnHomePageData(String response, boolean isHasTopView) {
        // An empty response gives null; any other response gives a list, possibly empty.
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        List<Content> list = new ArrayList<Content>();
        try {
            // These locals outlive each loop pass and are shared by all items. Each branch
            // reassigns every value it later uses, so nothing from an earlier item reaches a new
            // Content.
            int contentType = 0;
            int specialType = 0;
            int isStudy = 0;
            int styleType = 0;
            int id = 0;
            int contentId = 0;
            String title = "";
            String summary = "";
            int commentCount = 0;
            int participantsNumber = 0;
            int playCount = 0;
            String publishTime = "";
            String startDate = "";
            String endDate = "";
            String startTime = "";
            String endTime = "";
            String imgUrl = "";
            String introduction = "";
            String address = "";
            String memberNickname = "";
            String memberResourceUrl = "";
            String description = "";
            boolean isExistStream = false;
            int stickStatus = 0;
            int contentTag = 0;
            int imgCount = 0;
            int status = 0;
            String style ;
            String source = "";
            int isSpecialContent = 0;
            JSONArray styleRollArray;
            JSONArray styleFlashArray;
            String flashPicUrl;
            JSONArray styleSliceArray;
            JSONObject channelJson;
            String lconImagePath = "";
            String name = "";
            JSONObject jsonObject = filterData(response);
            // "style" picks the template, 1 to 4. Any other value skips every item, leaving only
            // the scroll entry if there is one.
            int templateType = jsonObject.getInt("style");
            JSONArray contentList;
            String scrollJson = jsonObject.getString("listAppButton");
            // Skips a missing or "[]" button list. With the length check only strings longer than
            // two characters are parsed: "[{}]" (4) is parsed, "[]" (2) is not.
            if (!TextUtils.isEmpty(scrollJson) && !"[]".equals(scrollJson) && scrollJson.length() > 2) {
                java.lang.reflect.Type scroll = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> scrollContentLs = gson.fromJson(scrollJson, scroll);
                Content scrollContent = new Content();
                scrollContent.setContentType(25);//25是列表顶部滚动推荐区域的contentType
                scrollContent.setScrollRecommendList(scrollContentLs);
                // Added before contentList is read, so it always sits at index 0. It is still
                // returned when contentList is empty or a later item fails to parse.
                list.add(scrollContent);
            }
            contentList = jsonObject.getJSONArray("contentList");
            if (templateType == 1) {//智能模板-1
                // The returned list may still hold the scroll entry.
                if (isEmptyJSONArray(contentList))
                    return list;
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemObject = contentList.getJSONObject(i);
                    contentType = itemObject.getInt("contentType");
                    specialType = itemObject.getInt("specialType");
                    isStudy = itemObject.getInt("isStudy");
                    styleType = itemObject.getInt("styleType");
                    id = itemObject.getInt("id");
                    contentId = itemObject.getInt("contentId");
                    title = itemObject.getString("title");
                    summary = itemObject.getString("summary");
                    commentCount = itemObject.getInt("commentCount");
                    participantsNumber = itemObject.getInt("participantsNumber");
                    playCount = itemObject.getInt("playCount");
                    publishTime = itemObject.getString("publishTime");
                    startDate = itemObject.getString("startDate");
                    endDate = itemObject.getString("endDate");
                    startTime = itemObject.getString("startTime");
                    endTime = itemObject.getString("endTime");
                    imgUrl = itemObject.getString("imgUrl");
                    introduction = itemObject.getString("introduction");
                    address = itemObject.getString("address");
                    memberNickname = itemObject.getString("memberNickname");
                    memberResourceUrl = itemObject.getString("memberResourceUrl");
                    description = itemObject.getString("description");
                    // The else branch resets the shared flag. Without it, a true from an earlier
                    // item would carry over to items that lack the key.
                    if (itemObject.has("isExistStream")) {
                        isExistStream = itemObject.getBoolean("isExistStream", false);
                    } else {
                        isExistStream = false;
                    }

                    stickStatus = itemObject.getInt("stickStatus");
                    contentTag = itemObject.getInt("contentTag");
                    imgCount = itemObject.getInt("imgCount");
                    status = itemObject.getInt("status");
                    style = itemObject.getString("style");
                    source = itemObject.getString("source");
                    isSpecialContent = itemObject.getInt("isSpecialContent");
                    styleRollArray = itemObject.getJSONArray("styleRollArray");
                    styleFlashArray = itemObject.getJSONArray("styleFlashArray");
                    flashPicUrl = itemObject.getString("flashPicUrl");
                    styleSliceArray = itemObject.getJSONArray("styleSliceArray");
                    channelJson = itemObject.getJSONObject("channelJson");
                    lconImagePath = channelJson.getString("lconImagePath");
                    name = channelJson.getString("name");
                    Content content = new Content();
                    content.setIsSpecialContent(isSpecialContent);
                    content.setMediaName(name);
                    content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);
                    content.setSource(source);
                    // Only template-1 items carry this flag. Items from the other templates keep
                    // the Content default.
                    content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(itemObject.getString("subTitle"));
                    content.setDuration(itemObject.getString("duration"));
                    content.setPlayCount(itemObject.getInt("playCount"));
                    content.setTopCount(itemObject.getInt("topCount"));
                    content.setCommentCount(itemObject.getInt("commentCount"));
                    content.setShareUrl(itemObject.getString("shareUrl"));
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(itemObject.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // The same count feeds both participantsNumber and partCount.
                    content.setPartCount(participantsNumber);
                    JSONArray imgListJsonArray = itemObject.getJSONArray("imgList");
                    JSONArray pictureUrlsJsonArray = itemObject.getJSONArray("pictureUrls");
                    String imgListString = imgListJsonArray.toString();
                    if (contentType == 16) {
                        //融媒报料需要进行特殊处理
                        content.setImages(parseImgListBYBaoLIao(imgListString));
                    } else {
                        content.setImages(parseImgList(imgListString));
                    }
                    // pictureUrls is parsed for every item, whatever its contentType.
                    ArrayList<String> pictureUrls = parsePictureUrlsList(pictureUrlsJsonArray.toString());
                    content.setPictureUrls(pictureUrls);
                    list.add(content);
                }

            } else if (templateType == 2) {//列表模板-2
                // The list template fills only the fields read below: no channel, media, date or
                // image data.
                if (isEmptyJSONArray(contentList))
                    return list;
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemObject = contentList.getJSONObject(i);
                    styleType = itemObject.getInt("styleType");
                    Content content = new Content();
                    content.setContentType(itemObject.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(itemObject.getInt("id"));
                    content.setContentId(itemObject.getInt("contentId"));
                    content.setTitle(itemObject.getString("title"));
                    content.setSubtitle(itemObject.getString("subTitle"));
                    content.setDuration(itemObject.getString("duration"));
                    content.setImgUrl(itemObject.getString("imgUrl"));
                    content.setIntroduction(itemObject.getString("introduction"));
                    content.setPublishTime(itemObject.getString("publishTime"));
                    content.setPlayCount(itemObject.getInt("playCount"));
                    content.setTopCount(itemObject.getInt("topCount"));
                    content.setCommentCount(itemObject.getInt("commentCount"));
                    content.setShareUrl(itemObject.getString("shareUrl"));
                    list.add(content);
                }
            } else if (templateType == 3) {//图集模板-3
                if (isEmptyJSONArray(contentList))
                    return list;
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemObject = contentList.getJSONObject(i);
                    styleType = itemObject.getInt("styleType");
                    contentType = itemObject.getInt("contentType");
                    id = itemObject.getInt("id");
                    contentId = itemObject.getInt("contentId");
                    title = itemObject.getString("title");
                    imgUrl = itemObject.getString("imgUrl");
                    imgCount = itemObject.getInt("imgCount");
                    commentCount = itemObject.getInt("commentCount");
                    playCount = itemObject.getInt("playCount");

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    // Gallery items always use the plain image parser. This template has no
                    // contentType 16 case.
                    JSONArray imgSrcArray = itemObject.getJSONArray("imgList");
                    String imgListString = imgSrcArray.toString();
                    content.setImages(parseImgList(imgListString));
                    list.add(content);
                }
            } else if (templateType == 4) {//视频频道模板-4
                if (isEmptyJSONArray(contentList))
                    return list;
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemObject = contentList.getJSONObject(i);
                    styleType = itemObject.getInt("styleType");
                    contentType = itemObject.getInt("contentType");
                    id = itemObject.getInt("id");
                    contentId = itemObject.getInt("contentId");
                    title = itemObject.getString("title");
                    imgUrl = itemObject.getString("imgUrl");
                    commentCount = itemObject.getInt("commentCount");
                    playCount = itemObject.getInt("playCount");
                    String duration = itemObject.getString("duration");
                    String shareUrl = itemObject.getString("shareUrl");
                    String subTitle = itemObject.getString("subTitle");
                    // The item's publishTime is what ends up as the publish time here; the local
                    // name differs only.
                    String createTime = itemObject.getString("publishTime");
                    String introductionOfVideo = itemObject.getString("introduction");
                    String channelPicUrl = itemObject.getString("channelPicUrl");
                    Content content = new Content();
                    content.setId(id);
                    content.setIntroduction(introductionOfVideo);
                    content.setContentId(contentId);
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    content.setPublishTime(createTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);

                    list.add(content);
                }
            }
        } catch (JSONException e) {
            // Items parsed before the failure stay in the list, and the partial list is returned.
            e.printStackTrace();
        }
        return list;
    }


  /**
   * Returns null only for an empty result. A JSONException stops the loop and returns the items
   * parsed so far, so a bad entry at index 3 yields entries 0 to 2 plus any scroll row.
   */
  public static List<Content> getColumnHomePageData2(String result) {
    if (StringUtil.isEmpty(result)) {
      return null;
    }
    List<Content> contents = new ArrayList<Content>();
    try {
      JSONObject mainObject = filterData(result);
      String listdata = mainObject.getString("listAppButton");
      // Any list of three or more characters counts as non-empty. "[]" and "" are skipped, but "[
      // ]" (length 3) passes and yields a scroll row with an empty list.
      if (!TextUtils.isEmpty(listdata) && !"[]".equals(listdata) && listdata.length() > 2) {
        Type type = new TypeToken<List<SrollAreaBean>>() {}.getType();
        ArrayList<SrollAreaBean> list = gson.fromJson(listdata, type);

        // The app-button scroll row is a synthetic Content with type 25. It is always added before
        // any contentList item, so it sits at index 0 when present.
        Content contentScroll = new Content();
        contentScroll.setContentType(25);
        contentScroll.setScrollRecommendList(list);
        contents.add(contentScroll);
      }

      JSONArray contentList = mainObject.getJSONArray("contentList");
      if (!isEmptyJSONArray(contentList)) {
        for (int i = 0; i < contentList.length(); i++) {
          JSONObject contentJson = contentList.getJSONObject(i);
          int contentType = contentJson.getInt("contentType");
          int specialType = contentJson.getInt("specialType");
          int specialListStyle = contentJson.getInt("specialListStyle");
          int isStudy = contentJson.getInt("isStudy");
          int styleType = contentJson.getInt("styleType");
          int id = contentJson.getInt("id");
          int contentId = contentJson.getInt("contentId");
          String title = contentJson.getString("title");
          String leadTitle = contentJson.getString("leadTitle");
          String shortTitle = contentJson.getString("shortTitle");

          String summary = contentJson.getString("summary");
          int commentCount = contentJson.getInt("commentCount");
          int playCount = contentJson.getInt("playCount");
          int participantsNumber = contentJson.getInt("participantsNumber");
          boolean isShowPartNum = contentJson.getBoolean("isShowPartNum");
          boolean isShowPlayCount = contentJson.getBoolean("isShowPlayCount");
          String publishTime = contentJson.getString("publishTime");
          String startDate = contentJson.getString("startDate");
          String endDate = contentJson.getString("endDate");
          String startTime = contentJson.getString("startTime");
          String endTime = contentJson.getString("endTime");
          String imgUrl = contentJson.getString("imgUrl");
          String introduction = contentJson.getString("introduction");
          String address = contentJson.getString("address");
          String memberNickname = contentJson.getString("memberNickname");
          String memberResourceUrl = contentJson.getString("memberResourceUrl");
          String description = contentJson.getString("description");
          String tageName = contentJson.getString("tagName");
          boolean existStream = false;
          // The has() check leaves existStream false when the key is absent.
          if (contentJson.has("isExistStream")) {
            existStream = contentJson.getBoolean("isExistStream", false);
          }
          int stickStatus = contentJson.getInt("stickStatus");
          int contentTag = contentJson.getInt("contentTag");
          int imgCount = contentJson.getInt("imgCount");
          int status = contentJson.getInt("status");
          String style = contentJson.getString("style");
          String source = contentJson.getString("source");
          int whetherToLink = contentJson.getInt("whetherToLink");
          int isLinkShare = contentJson.getInt("isLinkShare");
          String externalLinkURL = contentJson.getString("externalLinkURL");
          int multipleChoise = contentJson.getInt("multipleChoise");
          int multiselectNumber = contentJson.getInt("multiselectNumber");
          int isSpecialContent = contentJson.getInt("isSpecialContent");
          JSONArray styleRollArray = contentJson.getJSONArray("styleRollArray");
          JSONArray styleFlashArray = contentJson.getJSONArray("styleFlashArray");
          String flashPicUrl = contentJson.getString("flashPicUrl");
          JSONArray styleSliceArray = contentJson.getJSONArray("styleSliceArray");
          JSONArray styleFollowArray = contentJson.getJSONArray("styleFollowArrayObject");
          JSONObject channelJson = contentJson.getJSONObject("channelJson");
          String lconImagePath = channelJson.getString("lconImagePath");
          String name = channelJson.getString("name");
          Content content = new Content();
          // A value of 2 is folded into 0 before it becomes the from-flag. The raw value is not
          // kept.
          if (isSpecialContent == 2) {
            isSpecialContent = 0;
          }
          content.setFromFlag(isSpecialContent);
          // When the key "specialType" is present, its value wins over isSpecialContent here. For
          // styleType 6 under contentType 7, this is overwritten again with FromFlag.SPECIAL
          // further down.
          content.setIsSpecialContent(contentJson.has("specialType")?contentJson.getInt("specialType"):isSpecialContent);
          content.setMediaName(name);
          content.setMediaHeadUrl(lconImagePath);
          content.setId(id);
          content.setSource(source);
          content.setContentId(contentId);
          // shortTitle takes priority; title is used only when shortTitle is empty.
          content.setTitle(StringUtil.isEmpty(shortTitle)?title:shortTitle);
          content.setContentType(contentType);
          content.setTagName(tageName);
          content.setStyleType(styleType);
          content.setSpecialType(specialType);
          content.setSummary(summary);
          content.setPublishTime(publishTime);
          content.setPlayCount(playCount);
          content.setCommentCount(commentCount);
          content.setSingleStyle(style);
          content.setIntroduction(introduction);
          content.setAddress(address);
          content.setMemberNickname(memberNickname);
          content.setMemberResourceUrl(memberResourceUrl);
          content.setIsStudy(isStudy);
          content.setContentTag(contentTag);
          content.setStickStatus(stickStatus);
          content.setDescription(description);
          content.setMultipleChoise(multipleChoise);
          content.setMultiselectNumber(multiselectNumber);
          content.setSubtitle(contentJson.getString("subTitle"));
          content.setDuration(contentJson.getString("duration"));
          content.setTopCount(contentJson.getInt("topCount"));
          String likeType = contentJson.getString("likeType");
          // An empty likeType defaults to "09".
          if (StringUtil.isEmpty(likeType)) {
            likeType = "09";
          }
          content.setLikeType(likeType);
          content.setCommentCount(contentJson.getInt("commentCount"));
          content.setShareUrl(contentJson.getString("shareUrl"));

          JSONObject playInfoObj = contentJson.getJSONObject("playInfo");
          // PlayInfoBean is set only when "playInfo" is present as an object; otherwise the bean
          // keeps its previous value.
          if(playInfoObj != null){
            content.setPlayInfoBean(gson.fromJson(playInfoObj.toString(), PlayInfoBean.class));
          }

          content.setVideo_type(contentJson.getInt("type"));
          content.setImgUrl(imgUrl);

          switch (styleType) {
          case 2:
            content.setImgUrl(contentJson.getString("listThumbnail"));
            break;
          case 3:
            String bigUrl = contentJson.getString("bigUrl");
            content.setBigPicUrl(bigUrl);
            break;
          case 4:
            JSONArray pictureIds = null;
            if (contentJson.has("pictureIds")) {
              pictureIds = contentJson.getJSONArray("pictureIds");
            }
            // A missing "pictureIds" is passed on as an empty string rather than null.
            content.setPictureUrls(parsePictureUrlsList(pictureIds == null ? "" : pictureIds.toString()));
            break;
          default:
            break;
          }
          content.setImgCount(imgCount);
          content.setCity(contentJson.getString("city"));
          content.setStartTime(startTime);
          content.setEndTime(endTime);
          content.setStatus(status);
          content.setStartDate(startDate);
          content.setEndDate(endDate);
          content.setPlayCount(playCount);
          content.setShowPlayCount(isShowPlayCount);
          content.setParticipantsNumber(participantsNumber);
          content.setShowPartNum(isShowPartNum);
          content.setWhetherToLink(whetherToLink);
          content.setExternalLinkURL(externalLinkURL);
          content.setIsLinkShare(isLinkShare);
          content.setSmallPicUrl(contentJson.getString("smallPicUrl"));
          content.setSpecialListStyle(specialListStyle);
          content.setExistStream(existStream);
          content.setPartCount(participantsNumber);
          content.setLikesSupport(contentJson.getInt("likesSupport"));
          content.setIsAllowComment(contentJson.getInt("allowComment") == 1);
          String imgListJson = contentJson.getJSONArray("imgList").toString();

          // Type 16 entries have their images parsed by a separate method from all other types.
          if(contentType == 16){
            content.setImages(parseImgListBYBaoLIao(imgListJson));
          }else{
            content.setImages(parseImgList(imgListJson));
          }

          JSONArray pictureUrls = contentJson.getJSONArray("pictureUrls");
          // This runs after the styleType switch, so for styleType 4 it replaces the picture list
          // built from pictureIds with the one from pictureUrls.
          content.setPictureUrls(parsePictureUrlsList(pictureUrls.toString()));
          if (contentType == 7 && styleType == 5) {
            // 滚屏
            // 滚屏列表
            Type type2 = new TypeToken<List<StyleRollArray>>() {}.getType();
            ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(
                styleRollArray.toString(), type2);
            content.setStyleRollArrays(styleRollArrays);
          } else if (contentType == 7 && styleType == 7) {
            // 长图直接干到首页
			  Log.e("TAG","imgListJson="+imgListJson);
            // The long-image style expects at least one imgList entry and reads only its
            // "longPicUrl". The images set just above are replaced by this single Image.
            JSONArray jsonArray = new JSONArray(imgListJson);
			  Log.e("TAG","imgListJson="+jsonArray.length());
            List<Image> images = new ArrayList<>();
            Image image = new Image();
            image.setLongPicUrl(new JSONObject(jsonArray.getString(0)).optString("longPicUrl"));
            images.add(image);
            content.setImages(images);
          } else if (contentType == 7 && styleType == 8) {
            //竖版照片列表
            Type type3 = new TypeToken<List<StyleSliceArray>>() {}.getType();
            ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(
                styleSliceArray.toString(), type3);
            content.setStyleSliceArrays(styleSliceArrays);
          } else if (contentType == 7 && styleType == 6) {
            // 图集+flash 只是多了轮播，实际上还是图集，只需将数据赋值下即可
            Type type1 = new TypeToken<List<StyleFlashArray>>() {}.getType();
            Type type2 = new TypeToken<List<StyleFlashForChannelArray>>() {}.getType();
            ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(
                styleFlashArray.toString(), type1);
            JSONArray styleFlashForChannelArray = contentJson.getJSONArray("styleFlashForChannelArray");
            ArrayList<StyleFlashForChannelArray> styleFlashForChannelArrays = gson
                .fromJson(styleFlashForChannelArray.toString(), type2);
            content.setStyleType(styleType);
            content.setContentType(contentType);
            content.setStyleFlashArrays(styleFlashArrays);
            content.setStyleFlashForChannelArray(styleFlashForChannelArrays);
            content.setFlashPicUrl(flashPicUrl);
            // The flash style always marks the item as FromFlag.SPECIAL, whatever specialType or
            // isSpecialContent said.
            content.setIsSpecialContent(FromFlag.SPECIAL);
          } else if (contentType == 3) {// 投票 数据结构与列表不一样，需要解析处理
        	  JSONArray itemList = contentJson.getJSONArray("itemList");
              Type type2 = new TypeToken<List<HomeListVoteItem>>(){}.getType();
              ArrayList<HomeListVoteItem> homeListVoteItems = gson.fromJson(itemList.toString(), type2);
              content.setHomeListVoteItem(homeListVoteItems);
              content.setCount(contentJson.getInt("count"));
              content.setBalloted(contentJson.getBoolean("isBalloted"));
          }else if(contentType == 7 && styleType == 10){
            //竖版照片列表
            Type type3 = new TypeToken<List<StyleSliceArray>>() {}.getType();
            ArrayList<StyleSliceArray> styleFollowArrays = gson.fromJson(
                    styleFollowArray.toString(), type3);
            content.setStyleSliceArrays(styleFollowArrays);
          }

          // This runs after the styleType switch, so a non-empty url here replaces the imgUrl, or
          // the listThumbnail set for styleType 2. The first imgList entry's "url" is used, falling
          // back to its "bigUrl"; if both are empty, imgUrl keeps its earlier value.
          JSONArray jsonArray = new JSONArray(imgListJson);
			Log.e("TAG","imgListJson="+jsonArray.length());
            if(jsonArray.length() > 0){
              JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
              String url = jsonObject.optString("url");
              if(StringUtil.isEmpty(url)){
                JSONObject jsonObject1 = new JSONObject(jsonArray.getString(0));
                url = jsonObject1.optString("bigUrl");
              }
              if(!StringUtil.isEmpty(url)){
                content.setImgUrl(url);
              }
            }

          content.setClassfyStyleMode(contentJson.getInt("classfyStyleMode"));
          content.setIndexMode(contentJson.getInt("indexMode"));
          content.setChannelId(contentJson.getString("channelId"));
          content.setChannelName(contentJson.getString("channelName"));
          content.setContentCreationTime(contentJson.getString("contentCreationTime"));
          content.setContentCreationTime2(contentJson.getString("contentCreationTime2"));
            content.setContentCreationTime1(contentJson.getString("contentCreationTime1"));
            // publishDetailedTime becomes "" when the key is absent.
            content.setPublishDetailedTime(contentJson.has("publishDetailedTime")?contentJson.getString("publishDetailedTime"):"");
           content.setEditor(contentJson.getString("editorName")); //上稿人
          content.setReporter(contentJson.getString("reporter"));

          content.setEditorId(contentJson.getString("editorId"));

          JSONObject frechannelJSON = contentJson.getJSONObject("frechannelJSON");
          String lconImagePath1 = frechannelJSON.getString("lconImagePath");
          String name1 = frechannelJSON.getString("name");
          int freChannelId = frechannelJSON.getInt("freChannelId");
          Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId,name1,lconImagePath1);
          content.setFrechannelJSON(frechannelJSONBean);
          content.setIsOriginal(contentJson.getInt("isOriginal"));
          // isOriginalNew is -1 when the key is absent, which keeps it distinct from any value
          // sent by the server.
          content.setIsOriginalNew(contentJson.optInt("isOriginalNew",-1));
          content.setIsSubscribe(contentJson.getInt("isSubscribe"));
          content.setSubscribeCount(contentJson.getInt("subscribeCount"));

          contents.add(content);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Items parsed before a JSONException are kept in this list.
    return contents;
  }


  /**
   * Builds the single rolling special item. Returns null for empty input, for an empty
   * styleRollArray, or on a JSONException.
   */
  public static Content getHomeSrollSpecial(String result){
    if(StringUtil.isEmpty(result)){
      return null;
    }

    try{
      JSONObject jsonObject = filterData(result).getJSONObject("rollSpecialContent");
      JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");
      // specialType defaults to 0 when the key is absent.
      int specialType = 0;
      if(jsonObject.has("specialType")){
        specialType = jsonObject.getInt("specialType");
      }

      if(StringUtil.isEmpty(jsonObject.toString())){
        return null;
      }

      if(styleRollArray.length() == 0){
        return null;
      }

      int contentType = jsonObject.getInt("contentType");
      int styleType = jsonObject.getInt("styleType");
      int isSpecialContent = jsonObject.getInt("isSpecialContent");
      int id = jsonObject.getInt("id");
      int contentId = jsonObject.getInt("contentId");
      String tagName = jsonObject.getString("tagName");
      String title = jsonObject.getString("title");

        Content content = new Content();
        // isSpecialContent is fixed to 1 here, while the from-flag comes from the JSON value
        // unchanged. This is unlike the list parser, which folds 2 into 0.
        content.setIsSpecialContent(1);
        content.setFromFlag(isSpecialContent);
        content.setId(id);
        content.setContentId(contentId);
        content.setTitle(title);
        content.setTagName(tagName);
        content.setContentType(contentType);
        content.setStyleType(styleType);
        content.setSpecialType(specialType);
        content.setIndexMode(jsonObject.getInt("indexMode"));
        content.setClassfyStyleMode(jsonObject.getInt("classfyStyleMode"));
        // Roll items are attached only for contentType 7 with styleType 5. Any other combination
        // returns the item without them.
        if (contentType == 7 && styleType == 5) {
          // 滚屏
          // 滚屏列表
          Type type2 = new TypeToken<List<StyleRollArray>>() {}.getType();
          ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), type2);
          content.setStyleRollArrays(styleRollArrays);
        }
        return content;

    }catch (JSONException e){
      e.printStackTrace();

    }
    return null;

  }


  /**
   * Wraps the short-video strip in one Content. Returns null when the list is null or empty, or on
   * a JSONException.
   */
  public static Content getHomeShortVideoData(String result){
    if(StringUtil.isEmpty(result)){
      return null;
    }

    try{
      JSONObject jsonObject = filterData(result).getJSONObject("shortStreamJson");

       boolean enableShortStream = jsonObject.getBoolean("enableShortStream");
       // shortStreamShowDisplayed defaults to 0 when the key is absent.
       int shortStreamShowDisplayed = 0;
      if(jsonObject.has("shortStreamShowDisplayed")){
        shortStreamShowDisplayed = jsonObject.getInt("shortStreamShowDisplayed");
      }

      JSONObject data = jsonObject.getJSONObject("data");
      String contentList = data.getJSONArray("contentList").toString();
      List<ShortVideoBean> contentListObj = GsonTool.fromJsonList(contentList,ShortVideoBean.class);

      if(StringUtil.isEmpty(jsonObject.toString())){
        return null;
      }

      // contentListObj can be null, so check for null before checking its size.
      if(contentListObj == null){
        return null;
      }

      if(contentListObj.size() == 0){
        return null;
      }

      Content content = new Content();
      content.setEnableShortStream(enableShortStream);
      content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
      content.setShortVideoBeans(contentListObj);
      return content;

    }catch (JSONException e){
      e.printStackTrace();

    }
    return null;

  }



  /**
   * 解析组合视图列表
   */
  public static List<Content> parseCompositeByDust(JSONArray contentList, int position) throws JSONException {
    List<Content> contents = new ArrayList<Content>();
    
    if (!isEmptyJSONArray(contentList)) {
      for (int i = 0; i < contentList.length(); i++) {
        JSONObject contentJson = contentList.getJSONObject(i);
        int contentType = contentJson.getInt("contentType");
        int specialType = contentJson.getInt("specialType");
        int styleType = contentJson.getInt("styleType");
        int id = contentJson.getInt("id");
        int contentId = contentJson.getInt("contentId");
        String source = contentJson.getString("source");
        String contentTitle = contentJson.getString("contentTitle");
        String summary = contentJson.getString("summary");
        int commentCount = contentJson.getInt("commentCount");
        int participantsNumber = contentJson.getInt("participantsNumber");
        int palyCount = contentJson.getInt("playCount");
        int imgCount = contentJson.getInt("imgCount");
        String puTime = contentJson.getString("appPublishTime");
        String startDate = contentJson.getString("startDate");
        String endDate = contentJson.getString("endDate");
        String startTime = contentJson.getString("startTime");
        String endTime = contentJson.getString("endTime");
        String imgUrl = contentJson.getString("imgUrl");
        String introduction = contentJson.getString("introduction");
        String address = contentJson.getString("address");
        String memberNickname = contentJson.getString("memberNickname");
        String memberResourceUrl = contentJson.getString("memberResourceUrl");
        String description = contentJson.getString("introduction");
        Boolean isExistStream = contentJson.getBoolean("isExistStream", false);
        int stickStatus = contentJson.getInt("stickStatus");
        int contentTag = contentJson.getInt("contentTag");
        int status = contentJson.getInt("status");
        String style = contentJson.getString("style");
        Content content = new Content();
        content.setId(id);
        // Every composite item is flagged to show the top view and marked special
        // (isSpecialContent 1, FromFlag.SPECIAL), regardless of its own fields.
        content.setIsHasTopView(true);
        content.setContentId(contentId);
        // The title comes from "contentTitle" here, not from "title" or "shortTitle".
        content.setTitle(contentTitle);
        content.setSource(source);
        content.setImgCount(imgCount);
        content.setContentType(contentType);
        content.setSpecialType(specialType);
        content.setStyleType(styleType);
        content.setSummary(summary);
        // appPublishTime fills both publishTime and appPublishTime.
        content.setPublishTime(puTime);
        content.setAppPublishTime(puTime);
        content.setPlayCount(palyCount);
        content.setCommentCount(commentCount);
        content.setSingleStyle(style);
        content.setIntroduction(introduction);
        content.setAddress(address);
        content.setMemberNickname(memberNickname);
        content.setMemberResourceUrl(memberResourceUrl);
        content.setIsSpecialContent(1);
        content.setFromFlag(FromFlag.SPECIAL);
        content.setContentTag(contentTag);
        content.setStickStatus(stickStatus);
        content.setDescription(description);
        content.setSubtitle(contentJson.getString("subTitle"));
        content.setDuration(contentJson.getString("duration"));
        content.setPlayCount(contentJson.getInt("playCount"));
        content.setTopCount(contentJson.getInt("topCount"));
        content.setCommentCount(contentJson.getInt("commentCount"));
        content.setShareUrl(contentJson.getString("shareUrl"));

          content.setImgUrl(imgUrl);
          content.setImgCount(imgCount);
          content.setCity(contentJson.getString("city"));
          content.setStartTime(startTime);
          content.setEndTime(endTime);
          content.setStatus(status);
          content.setStartDate(startDate);
          content.setEndDate(endDate);
          content.setParticipantsNumber(participantsNumber);
          content.setExistStream(isExistStream);
          content.setPartCount(participantsNumber);
          // publishDetailedTime becomes "" when the key is absent.
          if(contentJson.has("publishDetailedTime")){
            content.setPublishDetailedTime(contentJson.getString("publishDetailedTime"));
          }else{
            content.setPublishDetailedTime("");
          }

          String imgListJson = contentJson.getJSONArray("imgList").toString();
           // As in the list parser, type 16 images go through the separate parser.
           if(contentType == 16){
            content.setImages(parseImgListBYBaoLIao(imgListJson));
          }else{
            content.setImages(parseImgList(imgListJson));
          }
        contents.add(content);
      }
    }
    return contents;
  }
    /**
     * Builds one Content per array entry. A null or empty array gives an empty list, never null,
     * unlike the string-based parsers below. Any JSONException goes to the caller, so one bad
     * entry loses the whole list. isHasTopView is copied unchanged onto every item.
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray array, boolean isHasTopView) throws JSONException {
        List<Content> list = new ArrayList<Content>();
        if (!isEmptyJSONArray(array)) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                String title = object.getString("contentTitle");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int participantsNumber = object.getInt("participantsNumber");
                int playCount = object.getInt("playCount");
                String publishTime = object.getString("appPublishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String nickName = object.getString("memberNickname");
                String headUrl = object.getString("memberResourceUrl");
                String mDescription = object.getString("introduction");
                // This uses the two-argument form, so a missing isExistStream reads as false.
                Boolean hasSteam = object.getBoolean("isExistStream", false);
                int stickStatus = object.getInt("stickStatus");
                int isoman = object.getInt("contentTag");
                int imgCount = object.getInt("imgCount");
                int status = object.getInt("status");
                String style = object.getString("style");
                String subtitle = object.getString("subTitle");
                String duration = object.getString("duration");

                Content content = new Content();
                content.setId(id);
                content.setIsHasTopView(isHasTopView);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setAppPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(nickName);
                content.setMemberResourceUrl(headUrl);
                content.setContentTag(isoman);
                content.setStickStatus(stickStatus);
                content.setDescription(mDescription);
                content.setSubtitle(subtitle);
                content.setDuration(duration);
                content.setPlayCount(object.getInt("playCount"));
                content.setTopCount(object.getInt("topCount"));
                content.setCommentCount(object.getInt("commentCount"));
                content.setShareUrl(object.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(object.getString("city"));
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setExistStream(hasSteam);
                // The participant count is stored both as participantsNumber and as partCount, so
                // either getter gives the same number.
                content.setPartCount(participantsNumber);
                //活动和报料图片列表获取
                JSONArray imgArrays = object.getJSONArray("imgList");
                // The image array is turned back into text because both image parsers below take a
                // JSON string rather than an array.
                String imgUrlsList = imgArrays.toString();
                // Type 16 entries hold their pictures as nested URL arrays, so they need the
                // nested parser. Every other type uses the url/bigUrl object form.
                if (contentType == 16) {
                    List<Image> pictureUrlsList = parseImgListBYBaoLIao(imgUrlsList);
                    content.setImages(pictureUrlsList);
                } else {
                    List<Image> pictureUrlsList = parseImgList(imgUrlsList);
                    content.setImages(pictureUrlsList);
                }
                list.add(content);
            }
        }
        return list;
    }

    /**
     * 解析栏目页面数据
     */

    public static List<Content> getColumnHomePageData(String data) {
        if (StringUtil.isEmpty(data))
            return null;
        List<Content> list = null;
        try {
            JSONObject object = filterData(data);

            int giveStyle = object.getInt("style");
            JSONArray array = object.getJSONArray("contentList");
            // Style 1 items carry the full list-card fields, including activity dates and the
            // image list.
            if (giveStyle == 1) {
                if (!isEmptyJSONArray(array)) {
                    list = new ArrayList<Content>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectTem = array.getJSONObject(i);
                        int contentType = objectTem.getInt("contentType");
                        int id = objectTem.getInt("id");
                        int contentId = objectTem.getInt("contentId");
                        String title = objectTem.getString("title");
                        String summary = objectTem.getString("summary");
                        int commentCount = objectTem.getInt("commentCount");
                        int participantsNumber = objectTem.getInt("participantsNumber");
                        int playCount = objectTem.getInt("playCount");
                        String publishTime = objectTem.getString("publishTime");
                        String startDate = objectTem.getString("startDate");
                        String endDate = objectTem.getString("endDate");
                        String startTime = objectTem.getString("startTime");
                        String endTime = objectTem.getString("endTime");
                        String imgUrl = objectTem.getString("imgUrl");
                        int imgCount = objectTem.getInt("imgCount");
                        int status = objectTem.getInt("status");
                        String style = objectTem.getString("style");

                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setSingleStyle(style);

                        // 添加视频相关
                        content.setSubtitle(objectTem.getString("subTitle"));
                        content.setDuration(objectTem.getString("duration"));
                        content.setPlayCount(objectTem.getInt("playCount"));
                        content.setTopCount(objectTem.getInt("topCount"));
                        content.setCommentCount(objectTem.getInt("commentCount"));
                        content.setShareUrl(objectTem.getString("shareUrl"));
                        content.setDuration(objectTem.getString("duration"));

                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setCity(objectTem.getString("city"));
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);
                        content.setPartCount(participantsNumber);

                        String imgUrlsList = objectTem.getJSONArray("imgList").toString();
                        List<Image> pictureUrlsList = parseImgList(imgUrlsList);
                        content.setImages(pictureUrlsList);

                        list.add(content);
                    }
                } else
                    return null;

            } else if (giveStyle == 2) {
                if (!isEmptyJSONArray(array)) {
                    list = new ArrayList<Content>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectTem = array.getJSONObject(i);

                        Content content = new Content();
                        content.setContentType(objectTem.getInt("contentType"));
                        content.setId(objectTem.getInt("id"));
                        content.setContentId(objectTem.getInt("contentId"));
                        content.setTitle(objectTem.getString("title"));
                        content.setSubtitle(objectTem.getString("subTitle"));
                        content.setDuration(objectTem.getString("duration"));
                        content.setImgUrl(objectTem.getString("imgUrl"));

                        content.setPublishTime(objectTem.getString("publishTime"));
                        content.setPlayCount(objectTem.getInt("playCount"));
                        content.setTopCount(objectTem.getInt("topCount"));
                        content.setCommentCount(objectTem.getInt("commentCount"));
                        content.setShareUrl(objectTem.getString("shareUrl"));
                        content.setDuration(objectTem.getString("duration"));

                        String playInfo = objectTem.getString("playInfo");
                        // playInfo is read as a string and re-parsed, so it must hold valid JSON
                        // object text. A bad value throws here and ends the whole loop.
                        JSONObject playInfoObject = new JSONObject(playInfo);
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        String playUrl = playInfoObject.getString("playUrl");
                        int videoHeight = playInfoObject.getInt("videoHeight");
                        int videoWidth = playInfoObject.getInt("videoWidth");
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);

                        content.setPlayInfoBean(playInfoBean);
                        list.add(content);
                    }
                } else {
                    return null;
                }
            } else if (giveStyle == 3) {
                if (!isEmptyJSONArray(array)) {
                    list = new ArrayList<Content>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectTem = array.getJSONObject(i);
                        int contentType = objectTem.getInt("contentType");
                        int id = objectTem.getInt("id");
                        int contentId = objectTem.getInt("contentId");
                        String title = objectTem.getString("title");
                        String imgUrl = objectTem.getString("imgUrl");
                        int imgCount = objectTem.getInt("imgCount");
                        int commentCount = objectTem.getInt("commentCount");
                        int playCount = objectTem.getInt("playCount");
                        String duration = objectTem.getString("duration");
                        Content content = new Content();
                        content.setDuration(duration);
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        String imgUrlsList = objectTem.getJSONArray("imgList").toString();
                        List<Image> pictureUrlsList = parseImgList(imgUrlsList);
                        content.setImages(pictureUrlsList);
                        list.add(content);
                    }
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析报料图片列表：每项的 url 字段本身是一个图片地址的 JSON 数组
     */

    public static List<Image> parseImgListBYBaoLIao(String picturesJsonArray) {
        if (StringUtil.isEmpty(picturesJsonArray))
            return null;
        List<Image> pictureUrlsList = null;
        try {
            JSONArray imgArrays = new JSONArray(picturesJsonArray);
            if (!isEmptyJSONArray(imgArrays)) {
                pictureUrlsList = new ArrayList<>();
                for (int i = 0; i < imgArrays.length(); i++) {
                    String urlsList = imgArrays.getJSONObject(i).getString("url");
                    JSONArray jsonArray = new JSONArray(urlsList);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String url = jsonArray.get(j).toString();
                        Image image = new Image();
                        image.setImgUrl(url.toString());
                        pictureUrlsList.add(image);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pictureUrlsList;
    }

    /**
     * 解析图片地址列表
     */
    public static ArrayList<String> parsePictureUrlsList(String picturesJsonArray) {
        if (StringUtil.isEmpty(picturesJsonArray))
            return null;
        ArrayList<String> pictureUrlsList = null;
        try {
            JSONArray imgArrays = new JSONArray(picturesJsonArray);
            if (!isEmptyJSONArray(imgArrays)) {
                pictureUrlsList = new ArrayList<>();
            } else {
                return null;
            }
            for (int i = 0; i < imgArrays.length(); i++) {
                String pictureUrl = imgArrays.getString(i);
                pictureUrlsList.add(pictureUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureUrlsList;
    }

    /**
     * 解析图片列表
     */
    public static List<Image> parseImgList(String picturesJsonArray) {
        if (StringUtil.isEmpty(picturesJsonArray))
            return null;
        List<Image> pictureUrlsList = null;
        try {
            JSONArray imgArrays = new JSONArray(picturesJsonArray);

            if (!isEmptyJSONArray(imgArrays)) {
                pictureUrlsList = new ArrayList<>();
            } else {
                return null;
            }
            for (int i = 0; i < imgArrays.length(); i++) {
                JSONObject object = imgArrays.getJSONObject(i);
                String url = object.getString("url");
                String bigUrl = object.getString("bigUrl");
                // longPicUrl is optional. When the key is absent, the image gets an empty string.
                String longPicUrl = "";
                if (object.has("longPicUrl")) {
                    longPicUrl = object.getString("longPicUrl");
                }
                Image image = new Image();
                image.setImgUrl(url);
                image.setImgUrlBig(bigUrl);
                image.setLongPicUrl(longPicUrl);
                if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
                    pictureUrlsList.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pictureUrlsList;
    }

    /**
     * 解析图文内容详情信息
     */
    public static Content getImageTextContentById(String data) {
        if (StringUtil.isEmpty(data))
            return null;

        Content content = null;
        try {
            JSONObject root = filterData(data);
            int id = root.getInt("id");
            int contentId = root.getInt("contentId");
            String code = root.getString("code");
            String title = root.getString("title");
            String leadTitle = root.getString("leadTitle");
            String imgUrl = root.getString("imgUrl");
            String source = root.getString("source");
            String publishTime = root.getString("publishTime");
            String text = root.getString("text");
            int topCount = root.getInt("topCount");
            String shareUrl = root.getString("shareUrl");
            String subtitle = root.getString("subtitle");
            int integralCount = root.getInt("points");
            boolean isAllowComment = root.getBoolean("allowComment");
            int commentCount = root.getInt("commentCount");
            int isCollect = root.getInt("isCollect");
            String channelId = root.getString("channelId");
            String channelName = root.getString("channelName");
            String contentCreationTime = root.getString("contentCreationTime");
            JSONObject channelJson = root.getJSONObject("channelJson");
            String idTopic = channelJson.getString("id");
            String nameTopic = channelJson.getString("name");
            String lconImagePath = channelJson.getString("lconImagePath");

            content = new Content();
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setIsCollect(isCollect);
            // This key is added before root is serialized, so anything reading rootJson always
            // finds recommendChannelJson.
            if (!root.has("recommendChannelJson")) {
                root.put("recommendChannelJson", "{}");
            }
            // The snapshot is taken here. Any change made to root after this line does not reach
            // rootJson.
            content.setRootJson(root.toString());
            Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(integralCount);
            content.setType(Content.Type.NEWS);
            content.setIsAllowComment(isAllowComment);
            boolean isUrlBs = root.getBoolean("allowLikes");
            // The boolean allowLikes is stored as 1 for true and 0 for false.
            content.setLikesSupport(isUrlBs ? 1 : 0);
            content.setLikeType(root.getString("likeType"));
            // isOriginal is optional and defaults to 0.
            content.setIsOriginal(root.optInt("isOriginal", 0));
            String subtitleT = root.getString("subTitle");
            String introduction = root.getString("introduction");
            content.setSummary(introduction);
            // This call comes after the one above and overrides it, so the stored subtitle is the
            // introduction text.
            content.setSubtitle(introduction);
            content.setSharePictureUrl(root.getString("sharePictureUrl"));
            String smallPicUrl = root.getString("smallPicUrl");
            content.setSmallPicUrl(smallPicUrl);
            content.setMediaId(idTopic);
            content.setMediaHeadUrl(lconImagePath);
            content.setMediaName(nameTopic);
            // An empty channel id gives 0. A non-numeric id throws NumberFormatException, which
            // the JSONException handler below does not catch, so it reaches the caller.
            int channelIdTemp = 0;
            if (!TextUtils.isEmpty(idTopic)) {
                channelIdTemp = Integer.parseInt(idTopic);
            }
            content.setFrechannelId(channelIdTemp);
            content.setEditor(root.getString("editor"));
            content.setReporter(root.getString("reporter"));
            content.setEditorId(root.getString("editorId"));
            JSONArray ads = root.getJSONArray("ads");
            // The ads list is always set, and is empty when there are no ads. Entries with adId of
            // 0 or less are dropped.
            List<Ad> listAds = new ArrayList<Ad>();
            if (!isEmptyJSONArray(ads)) {
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject object = ads.getJSONObject(i);
                    int adId = object.getInt("adId");
                    String atitile = object.getString("title");
                    String aimgUrl = object.getString("imgUrl");
                    String aLink = object.getString("link");
                    String adText = object.getString("adText");

                    if (adId > 0) {
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(atitile);
                        ad.setImgUrl(aimgUrl);
                        ad.setLink(aLink);
                        ad.setAdText(adText);

                        listAds.add(ad);
                    }
                }
            }
            content.setAds(listAds);

            JSONObject voteJson = root.getJSONObject("vote");
            if (voteJson != null) {
                int voteid = voteJson.getInt("voteId");
                String votetitle = voteJson.getString("title");

                Survey survey = new Survey();
                survey.setId(voteid);
                survey.setTitle(votetitle);
                content.setSurvey(survey);

                JSONArray votes = voteJson.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(votes)) {
                    // The list is attached to the survey before it is filled, so the votes added
                    // in the loop show up on the survey.
                    List<Vote> listItem = new ArrayList<Vote>();
                    survey.setVotes(listItem);
                    for (int i = 0; i < votes.length(); i++) {
                        JSONObject object = votes.getJSONObject(i);
                        int itemId = object.getInt("subtopicId");
                        String itemTitle = object.getString("subtopicTitle");
                        // Only a value of exactly 1 means multiple choice. Any other value gives a
                        // single-choice vote.
                        boolean multiselect = object.getInt("multiselect") == 1;

                        Vote vote = new Vote();
                        vote.setId(itemId);
                        vote.setTitle(itemTitle);
                        listItem.add(vote);
                        if (multiselect) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }

                        JSONArray itemList = object.getJSONArray("itemList");
                        // Vote items are attached only when itemList is non-empty. Otherwise the
                        // vote keeps whatever item list its constructor set.
                        if (!isEmptyJSONArray(itemList)) {
                            List<VoteItem> listVote = new ArrayList<VoteItem>();
                            vote.setVoteItems(listVote);
                            for (int j = 0; j < itemList.length(); j++) {
                                JSONObject vobject = itemList.getJSONObject(j);
                                int subItemid = vobject.getInt("itemId");
                                String subItemName = vobject.getString("title");
                                int subItemCount = vobject.getInt("count");

                                VoteItem subItem = new VoteItem();
                                subItem.setItemId(subItemid);
                                subItem.setTitle(subItemName);
                                subItem.setCount(subItemCount);
                                listVote.add(subItem);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 获取单个插屏广告数据
     */
    public static Ad getPlAdInfo(String data) {
        Ad ad = null;
        try {
            JSONObject root = filterData(data);
            int f_adId = root.getInt("adId");
            String adTitle = root.getString("title");
            int adType = root.getInt("type");
            String adLinkUrl = "";
            Content mContent = null;
            // For type 7, resultContent is an object that describes an in-app target. For any
            // other type it is a plain string, used as the link or as the ad text.
            if (adType == 7) {
                //站内页面跳转
                JSONObject o = root.getJSONObject("resultContent");
                mContent = new Content();
                int contentId = o.getInt("contentId");
                int contentType = o.getInt("contentType");
                int cId = o.getInt("cId");
                int classfyStyleMode = o.getInt("classfyStyleMode");
                int indexMode = o.getInt("indexMode");

                // For content type 12, the content id comes from cId instead of contentId.
                if (contentType == 12) {
                    mContent.setContentId(cId);
                } else {
                    mContent.setContentId(contentId);
                }
                // The id falls back to contentId when cId is 0. For example, cId 0 and contentId
                // 55 give id 55, while cId 9 gives id 9.
                mContent.setId(cId == 0 ? contentId : cId);
                mContent.setContentType(contentType);
                mContent.setClassfyStyleMode(classfyStyleMode);
                mContent.setIndexMode(indexMode);
                mContent.setRaffleForm(o.getInt("raffleForm"));
            } else {
                adLinkUrl = root.getString("resultContent");
            }
            ad = new Ad();
            ad.setId(f_adId);
            ad.setTitle(adTitle);
            ad.setType(adType);
            ad.setIsLinkShare(root.getInt("isLinkShare"));

            ad.setEditor(root.getString("editor"));
            ad.setEditorId(root.getString("editorId"));

            // This branch checks the type stored on the Ad, not the raw type number. Any type that
            // is neither Link nor INNER_LINK puts the resultContent string into the ad text.
            if (ad.getType() == Ad.Type.Link) {
//                link
                ad.setLink(adLinkUrl);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
//                站内
                ad.setContent(mContent);
            } else {
//                文字
                ad.setAdText(adLinkUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }


    /**
     * Never returns null. Empty input or any parse failure yields a Content with whatever fields
     * were set before the failure, possibly none.
     */
    public static Content getOuterLinkById(String json) {
        Content result = new Content();
        if (StringUtil.isEmpty(json)) return result;
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            String title = jsonObject.getString("title");
            String linkUrl = jsonObject.getString("linkUrl");
            int contentType = jsonObject.getInt("contentType");
            String shareUrl = jsonObject.getString("shareUrl");

            result.setEditor(jsonObject.getString("editor"));
            result.setReporter(jsonObject.getString("reporter"));
            result.setEditorId(jsonObject.getString("editorId"));
            // The outer-link id serves as both id and contentId.
            result.setId(id);
            result.setContentId(id);
            result.setType(contentType);
            result.setTitle(title);
            result.setShareUrl(shareUrl);
            result.setSummary(jsonObject.getString("introduction"));
            result.setSharePictureUrl(jsonObject.getString("sharePictureUrl"));
            result.setSmallPicUrl(jsonObject.getString("smallPicUrl"));
            result.setLinkUrl(linkUrl);
            result.setIsOriginal(jsonObject.optInt("isOriginal", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * There is no empty-input check here. Empty or malformed input ends in the catch and returns
     * 0.
     */
    public static int parseCommentTotal(String json) {
        int result = 0;
        try {
            JSONObject jsonObject = filterData(json);
            result = jsonObject.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for empty input or when the header fields fail. Each element of
     * contentClassifys becomes a Column holding its parsed contents.
     */
    public static Special getSpecialContentById(String json) {
        if (StringUtil.isEmpty(json)) return null;
        Special content = null;
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            int count_id = jsonObject.getInt("contentId");
            String specialTitle = jsonObject.getString("specialTitle");
            String createTime = jsonObject.getString("createTime");
            String imgUrl = jsonObject.getString("bigResouceUrl");
            String imgS_1 = jsonObject.getString("imgUrl");
            String introduction = jsonObject.getString("introduction");
            String shareUrl = jsonObject.getString("shareUrl");
            int contentType = jsonObject.getInt("contentType");
            // The Special is created only after all header fields are read, so a failure there
            // returns null. A failure later, inside the column loop, returns a partly filled
            // Special that keeps the columns and items parsed up to that point.
            content = new Special();
            content.setId(id);
            content.setTitle(specialTitle);
            // The big resource image is preferred. imgUrl is used only when bigResouceUrl is
            // empty.
            content.setImgUrl(StringUtil.isEmpty(imgUrl) ? imgS_1 : imgUrl);
            content.setContentType(contentType);
            content.setPublishTime(createTime);
            content.setSummary(introduction);
            content.setShareUrl(shareUrl);

            content.setIsOriginal(jsonObject.optInt("isOriginal", 0));

            // nickName and reporter are optional and default to "" when the key is absent.
            String editorName = "";
            if (jsonObject.has("nickName"))
                editorName = jsonObject.getString("nickName");

            content.setEditorName(editorName);
            String reporter = "";
            if (jsonObject.has("reporter"))
                reporter = jsonObject.getString("reporter");

            content.setReporter(reporter);
            content.setSmallPicUrl(jsonObject.getString("smallPicUrl"));
            JSONArray contentClassifysJArr = jsonObject.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentClassifysJArr)) {
                List<Column> columns = new ArrayList<Column>();
                content.setColumns(columns);
                for (int i = 0; i < contentClassifysJArr.length(); i++) {
                    JSONObject jObj = contentClassifysJArr.getJSONObject(i);
                    int classifyId = jObj.getInt("classifyId");
                    String classifyName = jObj.getString("classifyName");
                    Column column = new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    columns.add(column);

                    JSONArray contentsJArr = jObj.getJSONArray("contents");
                    if (!isEmptyJSONArray(contentsJArr)) {
                        List<Content> contents = new ArrayList<Content>();
                        for (int j = 0; j < contentsJArr.length(); j++) {
                            JSONObject cJObj = contentsJArr.getJSONObject(j);
                            int vid = cJObj.getInt("id");
                            int vcontentId = cJObj.getInt("contentId");
                            int contentType1 = cJObj.getInt("contentType");

                            int commentCount = cJObj.getInt("commentCount");
                            int playCount = cJObj.getInt("playCount");
                            // Keys guarded by has() are optional and default to "" or 0. Every
                            // other key read from the item is required, and one missing key stops
                            // parsing of the whole special.
                            String tagName = "";
                            if (cJObj.has("tagName"))
                                tagName = cJObj.getString("tagName");
                            String contentTitle = cJObj.getString("contentTitle");
                            String shortTitle = cJObj.getString("shortTitle");
                            String introduction1 = cJObj.getString("introduction");
                            String city = "";
                            if (cJObj.has("city"))
                                city = cJObj.getString("city");
                            String shareUrl1 = "";
                            if (cJObj.has("shareUrl")) {
                                shareUrl1 = cJObj.getString("shareUrl");
                            }
                            int status = 0;
                            if (cJObj.has("status"))
                                status = cJObj.getInt("status");
                            int participantsNumber = 0;
                            if (cJObj.has("participantsNumber"))
                                participantsNumber = cJObj.getInt("participantsNumber");

                            String publishTime = "";
                            if (cJObj.has("createdTime"))
                                publishTime = cJObj.getString("createdTime");

                            String startTime = "", endTime = "";
                            if (cJObj.has("startTime"))
                                startTime = cJObj.getString("startTime");
                            if (cJObj.has("endTime"))
                                endTime = cJObj.getString("endTime");
                            String duration = "";
                            if (cJObj.has("duration"))
                                duration = cJObj.getString("duration");
                            int topCount = 0;
                            if (cJObj.has("topCount")) {
                                topCount = cJObj.getInt("topCount");
                            }

                            int imgCount = 0;
                            if (cJObj.has("imgCount")) {
                                imgCount = cJObj.getInt("imgCount");
                            }
                            String appPublishTime = "";
                            if (cJObj.has("appPublishTime")) {
                                appPublishTime = cJObj.getString("appPublishTime");
                            }
                            String singleStyle = cJObj.getString("style");
                            String source1 = cJObj.getString("source");
                            int styleType = cJObj.getInt("styleType");
                            int specialType = cJObj.getInt("specialType");

                            int multipleChoise = cJObj.getInt("multipleChoise");
                            int multiselectNumber = cJObj.getInt("multiselectNumber");

                            Content v = new Content();
                            v.setId(vid);
                            v.setSource(source1);
                            v.setContentId(vcontentId);
                            // Both publishTime and appPublishTime take appPublishTime. The value
                            // is "" when the key is absent.
                            v.setPublishTime(appPublishTime);
                            v.setAppPublishTime(appPublishTime);
                            // countId is the special's own contentId, so every item in every
                            // column carries the same value.
                            v.setCountId(count_id);
                            v.setContentType(contentType1);
                            v.setStyleType(styleType);
                            v.setSpecialType(specialType);

                            // fromFlag 1 and isSpecialContent 1 mark the item as opened from
                            // inside a special.
                            v.setFromFlag(1);
                            v.setCommentCount(commentCount);
                            v.setPlayCount(playCount);
                            // A non-empty shortTitle wins over contentTitle for the displayed
                            // title.
                            v.setTitle(StringUtil.isEmpty(shortTitle) ? contentTitle : shortTitle);
                            v.setTagName(tagName);
                            v.setSummary(introduction1);
                            v.setIsSpecialContent(1);
                            v.setSingleStyle(singleStyle);
                            v.setImgCount(imgCount);
                            v.setCity(city);
                            v.setStartTime(startTime);
                            v.setEndTime(endTime);
                            v.setStatus(status);
                            v.setParticipantsNumber(participantsNumber);
                            v.setShareUrl(shareUrl1);
                            v.setDuration(duration);
                            v.setTopCount(topCount);
                            v.setMultipleChoise(multipleChoise);
                            v.setMultiselectNumber(multiselectNumber);
                            v.setSmallPicUrl(cJObj.getString("smallPicUrl"));
                            // partCount mirrors playCount; no separate field is read for it.
                            v.setPartCount(playCount);
                            String likeType = cJObj.getString("likeType");
                            // An empty likeType falls back to the fixed code "09", the same
                            // default that getAtlasContentById uses.
                            if (StringUtil.isEmpty(likeType)) {
                                likeType = "09";
                            }
                            v.setLikeType(likeType);
                            v.setLikesSupport(cJObj.getInt("likesSupport"));
                            boolean allowComment = true;
                            // Only the exact value 1 enables comments. Every other number,
                            // including 2 or -1, disables them.
                            if(cJObj.getInt("allowComment")!=1){
                                allowComment = false;
                            }
                            v.setIsAllowComment(allowComment); //是否允许评论。0 不允许，1 允许

                            String playInfoStr = cJObj.getString("playInfo");
                            if (!StringUtil.isEmpty(playInfoStr)) {
                                // playInfo arrives as a JSON string rather than a nested object,
                                // so it is parsed a second time. An empty string leaves the item
                                // without a PlayInfoBean.
                                JSONObject playInfoObj = new JSONObject(playInfoStr);
                                PlayInfoBean playInfoBean = new PlayInfoBean();
                                String playUrl = playInfoObj.getString("playUrl");
                                int videoHeight = playInfoObj.getInt("videoHeight");
                                int videoWidth = playInfoObj.getInt("videoWidth");
                                playInfoBean.setPlayUrl(playUrl);
                                playInfoBean.setVideoHeight(videoHeight);
                                playInfoBean.setVideoWidth(videoWidth);
                                v.setPlayInfoBean(playInfoBean);
                            }
                            JSONObject frechannelJSONObj1 = cJObj.getJSONObject("frechannelJSON");
                            String lconImagePath = frechannelJSONObj1.getString("lconImagePath");
                            String freChannelName= frechannelJSONObj1.getString("name");
                            int freChannelId = frechannelJSONObj1.getInt("freChannelId");
                            Content.FrechannelJSONBean frechannelJSONBean1 = new Content.FrechannelJSONBean(freChannelId,
                                    freChannelName, lconImagePath);
                            v.setFrechannelJSON(frechannelJSONBean1);
                            contents.add(v);
                            JSONArray imgListJArr = cJObj.getJSONArray("imgList");
                            // The imgList array is always read and parsed first. Whenever the item
                            // has a smallPicUrl key, that list is replaced by a single Image built
                            // from smallPicUrl and bigUrl, so imgList only survives for items
                            // without smallPicUrl.
                            List<Image> images = parseImgList(imgListJArr.toString());
                            v.setImages(images);
                            if (cJObj.has("smallPicUrl")) {
                                images = new ArrayList<Image>();
                                Image image = new Image();
                                image.setImgUrl(cJObj.getString("smallPicUrl"));
                                image.setImgUrlBig(cJObj.getString("bigUrl"));
                                images.add(image);
                                v.setImages(images);
                            }
                            v.setPictureUrls(parsePictureUrlsList(cJObj.getJSONArray("pictureUrls").toString()));
                            v.setPublishDetailedTime(cJObj.has("publishDetailedTime") ? cJObj.getString("publishDetailedTime") : "");
                            // The vote fields itemList, count and isBalloted are read only for
                            // vote items. For those items all three are required, and a missing
                            // one aborts the whole special.
                            if(contentType1==TypeContent.VOTE.value()){ //投票
                                JSONArray itemListJArr = cJObj.getJSONArray("itemList");
                                Type itemListType = new TypeToken<List<HomeListVoteItem>>() {}.getType();
                                ArrayList<HomeListVoteItem> voteItemList = gson.fromJson(itemListJArr.toString(), itemListType);
                                v.setHomeListVoteItem(voteItemList);
                                int count = cJObj.getInt("count");
                                v.setCount(count);
                                boolean isBalloted = cJObj.getBoolean("isBalloted");
                                v.setBalloted(isBalloted);
                            }
                        }
                        // Each column's contents are attached to the last entry of columns, which
                        // is the column added earlier in this same iteration. If a column's
                        // contents array is empty, setContents is never called for it.
                        columns.get(columns.size() - 1).setContents(contents);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses a gallery. Returns null for empty input or when the header fields fail.
     */
    public static Content getAtlasContentById(String json) {
        if (StringUtil.isEmpty(json)) return null;
        Content content = null;
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String code = jsonObject.getString("code");
            int topCount = jsonObject.getInt("topCount");
            int commentCount = jsonObject.getInt("commentCount");
            int imgCount = jsonObject.getInt("imgCount");
            String title = jsonObject.getString("title");
            String imgUrl = jsonObject.getString("imgUrl");
            String publishTime = jsonObject.getString("publishTime");
            String shareUrl = jsonObject.getString("shareUrl");
            String subtitle = jsonObject.getString("subtitle");
            int points = jsonObject.getInt("points");
            boolean allowComment = jsonObject.getBoolean("allowComment");
            int likesSupport = jsonObject.getInt("likesSupport");
            String channelId = jsonObject.getString("channelId");
            String channelName = jsonObject.getString("channelName");
            String contentCreationTime = jsonObject.getString("contentCreationTime");

            int isCollect = jsonObject.getInt("isCollect");

            JSONObject channelJsonObj = jsonObject.getJSONObject("channelJson");
            String frechannelId = channelJsonObj.getString("id");
            String frechannelName = channelJsonObj.getString("name");
            String lconImagePath = channelJsonObj.getString("lconImagePath");

            String source = jsonObject.getString("source");

            // The Content is created only after every header field, including channelJson, has
            // been read, so a failure there returns null. A later failure returns the partly
            // filled object without images or related contents.
            content = new Content();
            content.setSource(source);
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(shareUrl);
            content.setSharePictureUrl(jsonObject.getString("sharePictureUrl"));
            content.setPublishTime(publishTime);
            // The type is always GALLERY, whatever the JSON says.
            content.setType(Content.Type.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setLikesSupport(likesSupport);
            String likeType = jsonObject.getString("likeType");

            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }

            content.setLikeType(likeType);
            content.setIsOriginal(jsonObject.optInt("isOriginal", 0));
            content.setIsCollect(isCollect);
            content.setPoints(points);
            // isShowPlayCount and playCount are optional and default to false and 0.
            content.setShowPlayCount(jsonObject.has("isShowPlayCount") ? jsonObject.getBoolean("isShowPlayCount") : false);
            content.setPlayCount(jsonObject.has("playCount") ? jsonObject.getInt("playCount") : 0);
            content.setSmallPicUrl(jsonObject.getString("smallPicUrl"));
            // An empty channelJson id becomes 0. A non-numeric id throws NumberFormatException,
            // which the catch below swallows, so the pictures and related lists are then never
            // set.
            content.setFrechannelId(TextUtils.isEmpty(frechannelId) ? 0 : Integer.parseInt(frechannelId));
            content.setEditor(jsonObject.getString("editor"));
            content.setReporter(jsonObject.getString("reporter"));
            content.setEditorId(jsonObject.getString("editorId"));
            JSONArray pictureListJArr = jsonObject.getJSONArray("pictureList");
            if (!isEmptyJSONArray(pictureListJArr)) {
                List<Image> images = new ArrayList<Image>();
                content.setImages(images);
                for (int i = 0; i < pictureListJArr.length(); i++) {
                    JSONObject pictureJObj = pictureListJArr.getJSONObject(i);
                    String imagePath = pictureJObj.getString("imagePath");
                    String desc = pictureJObj.getString("desc");
                    Image image = new Image();
                    image.setImgUrl(imagePath);
                    image.setDesc(desc);
                    // Each Image keeps a back reference to the gallery Content that owns it.
                    image.setContent(content);
                    images.add(image);
                }
            }
            JSONArray relatedListJArr = jsonObject.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedListJArr)) {
                List<Content> contents = new ArrayList<Content>();
                content.setRelatedContents(contents);
                for (int i = 0; i < relatedListJArr.length(); i++) {
                    JSONObject relatedJObj = relatedListJArr.getJSONObject(i);
                    Content aContent = new Content();
                    int rid = relatedJObj.getInt("id");
                    int rcontentId = relatedJObj.getInt("contentId");
                    int rcontentType = relatedJObj.getInt("contentType");
                    int rfromFlag = relatedJObj.getInt("fromFlag");
                    String rtitle = relatedJObj.getString("title");
                    String rimgUrl = relatedJObj.getString("imgUrl");
                    aContent.setId(rid);
                    aContent.setContentId(rcontentId);
                    // The related item's fromFlag is stored as its isSpecialContent value.
                    aContent.setIsSpecialContent(rfromFlag);
                    aContent.setContentType(rcontentType);
                    aContent.setTitle(rtitle);
                    aContent.setImgUrl(rimgUrl);
                    contents.add(aContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns null, not an empty list, for empty input or when "list" is empty.
     */
    public static List<Comment> listCommentByContentIdAndType(String json) {
        if (StringUtil.isEmpty(json)) return null;
        List<Comment> comments = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                comments = new ArrayList<Comment>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject listInfo = list.getJSONObject(i);
                    String id = listInfo.getString("id");
                    int userId = listInfo.getInt("userId");
                    int topCount = listInfo.getInt("topCount");
                    String memberName = listInfo.getString("memberName");
                    String portrait = listInfo.getString("portrait");
                    String createdTime = listInfo.getString("createdTime");
                    String comment = listInfo.getString("comment");
                    Comment jComment = new Comment();
                    jComment.setId(id);
                    jComment.setCreateTime(createdTime);
                    jComment.setMemberId(userId);
                    jComment.setMemberImg(portrait);
                    jComment.setMemberName(memberName);
                    jComment.setTopCount(topCount);
                    jComment.setText(comment);
                    comments.add(jComment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Returns null, not an empty list, for empty input or an empty "list". A failure on one entry
     * ends the loop, and the votes parsed so far are returned.
     */
    public static List<Vote> listBallot(String json) {
        if (StringUtil.isEmpty(json)) return null;
        List<Vote> votes = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                votes = new ArrayList<Vote>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jObj = list.getJSONObject(i);
                    int id = jObj.getInt("id");
                    String title = jObj.getString("title");
                    String startTime = jObj.getString("startTime");
                    String endTime = jObj.getString("endTime");
                    String imgUrl = jObj.getString("imgUrl");
                    int status = jObj.getInt("status");
                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(imgUrl);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    votes.add(vote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    /**
     * 投票解析
     */
    public static Vote ballotDetailed(String json) {
        // Vote is created only after every header field has been read, so an exception in that
        // part returns null. A later failure returns a partly filled Vote instead, because the
        // catch block falls through to return whatever was built.
        Vote vote = null;
        try {
            JSONObject jObjData = JsonParser.filterData(json);
            JSONObject jObj = jObjData.getJSONObject("data");
            int id = jObj.getInt("id");
            String title = jObj.getString("title");
            String image = jObj.getString("ballotImagePath");
            String desc = jObj.getString("foreword");
            String question = jObj.getString("subtopicTitle");
            // Only a status of 1 allows voting, and any other value blocks it. The 1 passed as the
            // second argument is the fallback used by this JSONObject's getInt overload.
            boolean isAllowVote = jObj.getInt("status", 1) == 1 ? true : false;
            int total = jObj.getInt("sum");
            int count = jObj.getInt("count");

            int multipleChoice = jObj.getInt("multipleChoise");
            int multiselectNumber = jObj.getInt("multiselectNumber");
            int drawRaffleId = jObj.getInt("drawRaffleId");
            boolean isUserVoted = jObj.getBoolean("isBalloted");
            vote = new Vote();
            vote.setShareUrl(jObj.has("shareUrl") ? jObj.getString("shareUrl") : "");
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(isAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(question);
            // Only multipleChoise == 1 gives a multiple-choice vote, and every other value means
            // single. The key is spelled "multipleChoise" and must match the response.
            vote.setType(multipleChoice == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);
            vote.setEditor(jObj.getString("editor"));
            vote.setEditorId(jObj.getString("editorId"));
            vote.setSmallPicUrl(jObj.getString("smallPicUrl"));
            JSONArray jItemList = jObj.getJSONArray("itemList");
            // When itemList is empty, setVoteItems is never called on this Vote.
            if (!isEmptyJSONArray(jItemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                // The list is attached before it is filled. If an item throws partway through, the
                // returned vote keeps the items parsed before it.
                vote.setVoteItems(voteItems);
                for (int i = 0; i < jItemList.length(); i++) {
                    JSONObject jObjItem = jItemList.getJSONObject(i);
                    int itemId = jObjItem.getInt("itemId");
                    String itemTitle = jObjItem.getString("itemTitle");
                    String itemImage = jObjItem.getString("imagePath");
                    int itemCount = jObjItem.getInt("amount");
                    boolean isDefault = jObjItem.getInt("isDefault") == 1 ? true : false;
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(itemCount);
                    item.setIsDefault(isDefault);
                    // Percent is this item's amount over the vote-wide count, truncated toward
                    // zero. For example, 1 of 3 gives 33.33, stored as 33, so the percents can add
                    // up to less than 100. With count 0, float division gives NaN when amount is 0
                    // (cast to 0), or Infinity otherwise (cast to Integer.MAX_VALUE).
                    item.setPercent((int) (itemCount * 100 / (float) count));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 投票成功后的数据
     */
    public static Vote addBallotDataSucc(String json) {
        // Unlike ballotDetailed, this method never returns null. On any failure the caller gets a
        // Vote holding only the fields set before the exception.
        Vote vote = new Vote();
        try {
            JSONObject jObjData = JsonParser.filterData(json);
            // count comes from the top level, while total and the items come from the nested
            // "vote" object. The percent below divides by this top-level count, not by total.
            int count = jObjData.getInt("count");
            JSONObject jObjVote = jObjData.getJSONObject("vote");
            vote.setTotal(jObjVote.getInt("total"));
            JSONArray jItemList = jObjVote.getJSONArray("itemList");
            if (!isEmptyJSONArray(jItemList)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int i = 0; i < jItemList.length(); i++) {
                    JSONObject jObjItem = jItemList.getJSONObject(i);
                    int itemId = jObjItem.getInt("itemId");
                    String itemTitle = jObjItem.getString("title");
                    String itemImage = jObjItem.getString("resourceUrl");
                    int itemCount = jObjItem.getInt("count");
                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImage);
                    item.setCount(itemCount);
                    // Same truncating percent as in ballotDetailed. For example, 2 of 8 gives 25,
                    // and a top-level count of 0 gives 0 or Integer.MAX_VALUE.
                    item.setPercent((int) (itemCount / ((float) count) * 100));
                    voteItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * 添加投票是否成功
     */
    public static int addBallotData(String json) {
        // Empty input and a parse failure both return 0, so the caller cannot tell them apart from
        // a response whose "suc" is 0.
        if (StringUtil.isEmpty(json)) {
            return 0;
        }
        try {
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);

            int isSuccess = jsonObject.getInt("suc");

            return isSuccess;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 解析直播列表
     */
    public static List<Content> listLiveroom(String json) {
        // Empty input gives an empty list, but a parse failure gives null, so callers must handle
        // both. Items parsed before an exception are discarded with the local list.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储Content(直播)对象
            List<Content> datas = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content content = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 直播id
                    content.setId(jObjContent.getInt("id"));
                    // 直播标题
                    content.setTitle(jObjContent.getString("title"));
                    // 直播起始时间
                    content.setStartTime(jObjContent.getString("startTime"));
                    // 直播状态
                    content.setStatus(jObjContent.getInt("status"));
                    // 缩略图
                    content.setImgUrl(jObjContent.getString("imgUrl"));
                    // 看过人数
                    content.setPartCount(jObjContent.getInt("partCount"));
                    // 设置类型为直播
                    content.setType(Content.Type.LIVEROOM);
                    // Every entry is tagged LIVEROOM so later code treats list entries as live
                    // rooms whatever the response holds.
                    datas.add(content);
                }
            }
            return datas;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析直播页 listLiveroomTags 取得直播页直播标签
     */
    public static List<Content> listLiveroomTags(String json) {
        // Same contract as listLiveroom: an empty list for empty input, and null on failure. Each
        // tag is carried in a Content, with "label" stored as its title.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储标签数据
            List<Content> datas = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content content = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 标签id
                    content.setId(jObjContent.getInt("id"));
                    // 标签名称
                    content.setTitle(jObjContent.getString("label"));
                    datas.add(content);
                }
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析直播页 getGuestInfoByGuestid，取得指定嘉宾信息
     */
    public static Comment getGuestInfoByGuestid(String json) {
        // Empty input returns a blank Comment, and any parse failure returns null.
        if (StringUtil.isEmpty(json)) {
            return new Comment();
        }
        try {
            Comment mComment = new Comment();
            // 将json字符串转换为json对象
            JSONObject jObjGuest = JsonParser.filterData(json);
            // 嘉宾id
            mComment.setMemberId(jObjGuest.getInt("guestId"));
            // 嘉宾姓名
            mComment.setMemberName(jObjGuest.getString("guestName"));
            // 嘉宾角色
            mComment.setRoleName(jObjGuest.getString("roleName"));
            // 嘉宾描述
            mComment.setText(jObjGuest.getString("description"));

            // 嘉宾头像
            mComment.setMemberImg(jObjGuest.getString("portrait"));
            return mComment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析直播页 listGuestReviewByLiveroomid，取得直播嘉宾信息
     */
    public static List<Comment> listGuestReviewByLiveroomid(String json) {
        // Empty input gives an empty list, and any failure in any entry, including its picture
        // list, makes the whole result null.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Comment>();
        }
        try {
            // 存储Comment多组数据
            List<Comment> datas = new ArrayList<Comment>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Comment mComment = new Comment();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 嘉宾id
                    mComment.setMemberId(jObjContent.getInt("guestId"));
                    // 嘉宾姓名
                    mComment.setMemberName(jObjContent.getString("guestName"));
                    // 嘉宾点评ID
                    mComment.setSpeechId(jObjContent.getInt("id"));
                    // 嘉宾头像
                    mComment.setMemberImg(jObjContent.getString("guestImgUrl"));
                    // 嘉宾角色
                    mComment.setRoleName(jObjContent.getString("roleName"));
                    // 创建时间(发言时间)
                    mComment.setCreateTime(jObjContent.getString("createTime"));
                    // 内容
                    mComment.setText(jObjContent.getString("text"));
                    // 单条点赞数量
                    mComment.setTopCount(jObjContent.getInt("topCount"));
                    // 发言id
                    mComment.setId(jObjContent.getString("speechId"));
                    // 点评评论数量
                    mComment.setCommentCount(jObjContent.getInt("speechCommentCount"));
                    // 解析图片url
                    JSONArray mJSONArray = jObjContent.getJSONArray("pictureList");
                    List<String> mPictureList = new ArrayList<String>();
                    // The picture list is always set, and it stays empty when "pictureList" is
                    // absent or has no entries. Each picture entry must be an object with a "url"
                    // field.
                    if (mJSONArray != null && mJSONArray.length() > 0) {
                        for (int x = 0; x < mJSONArray.length(); x++) {
                            JSONObject item = mJSONArray.getJSONObject(x);
                            mPictureList.add(item.getString("url"));
                        }
                    }
                    mComment.setPictureList(mPictureList);

                    // 点评带的视频
                    mComment.setVideoUrl(jObjContent.getString("videoUrl"));
                    // 视频缩略图
                    mComment.setVideoUrlpicture(jObjContent.getString("videoPictureUrl"));

                    datas.add(mComment);
                }
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析直播页 getLiveroomInfo 取得直播详情页
     */
    public static Content getLiveroomInfo(String json) {
        // Empty input returns a blank Content, and any exception below discards everything parsed
        // so far and returns null. So each field read without a has() or null guard is in effect
        // required.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 封装Content(直播)
            Content mContent = new Content();
            JSONObject jObjLiveroom = JsonParser.filterData(json);
            // 编辑
            mContent.setEditor(jObjLiveroom.getString("editor"));
            // 记者
            mContent.setReporter(jObjLiveroom.getString("reporter"));
            // 编辑id
            mContent.setEditorId(jObjLiveroom.getString("editorId"));
            // 直播详情id
            mContent.setId(jObjLiveroom.getInt("id"));
            // 直播code
            mContent.setCode(jObjLiveroom.getString("code"));
            // 频道名称
            mContent.setChannelName(jObjLiveroom.getString("channelName"));
            // 直播所属频道id
            mContent.setChannelId(jObjLiveroom.getString("channelId"));
            // 直播发布时间
            mContent.setContentCreationTime(jObjLiveroom.getString("contentCreationTime"));

            // 直播标题
            mContent.setTitle(jObjLiveroom.getString("title"));
            // 直播开始时间
            mContent.setStartTime((jObjLiveroom.getString("startTime")));
            // 直播状态
            mContent.setStatus(jObjLiveroom.getInt("status"));
            // 直播图片
            mContent.setImgUrl(jObjLiveroom.getString("imgUrl"));
            // 直播人气值
            mContent.setPartCount(jObjLiveroom.getInt("partCount"));

            // 状态为3时使用回放地址，否则使用直播地址
            if (jObjLiveroom.getInt("status") == 3) {
                // 回放地址同时作为播放地址
                mContent.setReplayUrl(jObjLiveroom.getString("replayUrl"));
                // For status 3 the replay address fills both fields. For any other status only the
                // play address is set and replayUrl stays untouched.
                mContent.setRelatedVideoPlayUrl(jObjLiveroom.getString("replayUrl"));
            } else {
                // 直播地址
                mContent.setRelatedVideoPlayUrl(jObjLiveroom.getString("playUrl"));
            }
            // 直播描述
            mContent.setDescription(jObjLiveroom.getString("description"));
            // 直播介绍
            mContent.setIntroduction(jObjLiveroom.getString("introductionHtml"));

            // 分享地址
            mContent.setShareUrl(jObjLiveroom.getString("shareUrl"));

            // 直播分享图片URL
            mContent.setSharePictureUrl(jObjLiveroom.getString("sharePictureUrl"));
            // 直播分享图片小图
            mContent.setSmallPicUrl(jObjLiveroom.getString("smallPicUrl"));
            // 设置类型为直播(自定义类型)
            mContent.setType(Content.Type.LIVEROOM);
            // 是否原创
            mContent.setIsOriginal(jObjLiveroom.optInt("isOriginal", 0));
            // 是否已收藏
            mContent.setIsCollect(jObjLiveroom.optInt("isCollect", 0));
            JSONArray jBackerArr = jObjLiveroom.getJSONArray("backers");
            List<Content> backersList = new ArrayList<Content>();
            // The backers list is set only when the array is non-null, and an empty array still
            // sets an empty list.
            if (jBackerArr != null) {
                for (int y = 0; y < jBackerArr.length(); y++) {
                    JSONObject mJSONObject = jBackerArr.getJSONObject(y);
                    Content item = new Content();
                    // 合作商id
                    item.setId(mJSONObject.getInt("id"));
                    // 合作商名称
                    item.setBackerName(mJSONObject.getString("backerName"));
                    // 合作商链接
                    item.setBackerURL(mJSONObject.getString("backerURL"));
                    // 合作商缩略图
                    item.setBackerThumbnail(mJSONObject.getString("backerThumbnail"));
                    // 合作商资源id
                    item.setBackerResourceId(mJSONObject.getInt("backerResourceId"));
                    backersList.add(item);
                }
                mContent.setmBackersList(backersList);
            }

            JSONObject mJSONObjectForVote = jObjLiveroom.getJSONObject("vote");
            // The vote and comment sub-objects are optional here, and their ids stay at the
            // Content defaults when they are null.
            if (mJSONObjectForVote != null) {
                // 直播关联投票ID
                mContent.setRelatedVoteId(mJSONObjectForVote.getInt("relatedVoteId"));
                // 直播投票抽奖
                mContent.setRelatedVoteRaffleId(mJSONObjectForVote.getInt("relatedVoteRaffleId"));
            }
            JSONObject mJSONObjectForComment = jObjLiveroom.getJSONObject("comment");
            if (mJSONObjectForComment != null) {
                mContent.setRelatedRaffleId(mJSONObjectForComment.getInt("relatedRaffleId"));
                mContent.setRelatedRaffleChance(mJSONObjectForComment.getInt("relatedRaffleChance"));
            }

            // 直播抽奖ID
            mContent.setBindRaffleId(jObjLiveroom.getInt("bindRaffleId"));
            // 直播抽奖形式
            mContent.setBindRaffleForm(jObjLiveroom.getInt("bindRaffleForm"));
            // 解析支持送花
            boolean supportFlowers = jObjLiveroom.getBoolean("supportFlowers");
            JSONArray jFlowersOptionArr = jObjLiveroom.getJSONArray("flowersOption");
            List<Flower> mFlowersList = new ArrayList<Flower>();
            if (!isEmptyJSONArray(jFlowersOptionArr)) {
                for (int i = 0; i < jFlowersOptionArr.length(); i++) {
                    JSONObject mJSONObject = jFlowersOptionArr.getJSONObject(i);
                    Flower item = new Flower();
                    // 价格
                    item.setAmount(mJSONObject.getString("amount"));
                    // 类型
                    item.setType(mJSONObject.getInt("type"));
                    // 充值类型
                    item.setChargeType(mJSONObject.getInt("chargeType"));
                    // 图片地址
                    item.setImageUrl(mJSONObject.getString("picUrl"));
                    // 名称
                    item.setTitle(mJSONObject.getString("name"));
                    mFlowersList.add(item);
                }
            }
            // The flower options are set even when supportFlowers is false, and they are an empty
            // list when there are none.
            mContent.setSupportFlowers(supportFlowers);
            mContent.setFlowersOption(mFlowersList);

            // 赞赏
            boolean supportDonation = jObjLiveroom.getBoolean("supportDonation");
            JSONObject jDonationOptionObj = jObjLiveroom.getJSONObject("donationOption");
            // donationOption has no null guard, unlike vote and comment above. If it is null, the
            // NullPointerException lands in the catch and the whole method returns null.
            boolean supportCustom = jDonationOptionObj.getBoolean("supportCustom");
            JSONArray jDonationOptionArr = jDonationOptionObj.getJSONArray("options");
            List<Reward> mDonationList = new ArrayList<Reward>();
            if (!isEmptyJSONArray(jDonationOptionArr)) {
                for (int i = 0; i < jDonationOptionArr.length(); i++) {
                    JSONObject mJSONObject = jDonationOptionArr.getJSONObject(i);
                    Reward item = new Reward();
                    // 赞赏金额
                    item.setAmount(mJSONObject.getString("amount"));
                    // 名称
                    item.setName(mJSONObject.getString("name"));
                    mDonationList.add(item);
                }
            }

            // 直播支持赞赏
            mContent.setSupportDonation(supportDonation);
            // 是否可以自定义赞赏
            mContent.setSupportCustom(supportCustom);
            // 赞赏选项
            mContent.setDonationOption(mDonationList);

            // 解析是否支持弹幕
            boolean supportBarrage = jObjLiveroom.getBoolean("supportBarrage");
            // 设置是否支持弹幕
            mContent.setSupportBarrage(supportBarrage);

            // 付款方式
            mContent.setPayType(jObjLiveroom.getString("payType"));

            // 是否显示点击量
            mContent.setShowPlayCount(jObjLiveroom.has("isShowPlayCount") ? jObjLiveroom.getBoolean("isShowPlayCount") : false);
            // 点击量
            mContent.setPlayCount(jObjLiveroom.has("playCount") ? jObjLiveroom.getInt("playCount") : 0);

            // 解析广告列表
            JSONArray mAdsArr = jObjLiveroom.getJSONArray("ads");
            List<Ad> mAdsList = new ArrayList<Ad>();
            if (!isEmptyJSONArray(mAdsArr)) {
                for (int i = 0; i < mAdsArr.length(); i++) {
                    JSONObject mJSONObject = mAdsArr.getJSONObject(i);
                    // All three fields are read before the adId filter, so a malformed ad that
                    // would be skipped still aborts the whole parse.
                    int adId = mJSONObject.getInt("adId");
                    String title = mJSONObject.getString("title");
                    String imgUrl = mJSONObject.getString("imgUrl");
                    // adId小于或等于0不显示
                    if (adId > 0) {
                        Ad item = new Ad();
                        // 广告id
                        item.setId(adId);
                        // 标题
                        item.setTitle(title);
                        // 图片
                        item.setImgUrl(imgUrl);
                        mAdsList.add(item);
                    }
                }
            }
            // 广告列表
            mContent.setAds(mAdsList);
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取所有抽奖列表
     */
    public static List<Content> listDrawRaffle(String json) {
        // Empty input gives an empty list, and a failure in any entry returns null for the whole
        // list.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储contentList对象
            List<Content> mContentList = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jDataList = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jDataList)) {
                for (int i = 0; i < jDataList.length(); i++) {
                    Content mContent = new Content();
                    JSONObject jObjContent = jDataList.getJSONObject(i);
                    // 抽奖id
                    mContent.setId(jObjContent.getInt("id"));
                    // 抽奖title
                    mContent.setTitle(jObjContent.getString("raffleName"));
                    // startDate
                    mContent.setStartTime(jObjContent.getString("startDate"));
                    // 结束时间
                    mContent.setEndDate(jObjContent.getString("endDate"));
                    // 抽奖类型
                    mContent.setRaffleType(jObjContent.getInt("raffleType"));
                    // 抽奖形式
                    mContent.setRaffleForm(jObjContent.getInt("raffleForm"));
                    // 节点用户ID
                    mContent.setNodeUserId(jObjContent.getInt("nodeUserId"));
                    // 节点代码
                    mContent.setNodeCode(jObjContent.getString("nodeCode"));
                    // 资源ID
                    mContent.setResourceId(jObjContent.getInt("resourceId"));
                    // 资源图片URL
                    mContent.setResourceUrl(jObjContent.getString("resourceUrl"));
                    // 背景音乐ID
                    mContent.setBackgroundMusicId(jObjContent.getInt("backgroundMusicId"));
                    // 副标题
                    mContent.setSubtitle(jObjContent.getString("subhead"));
                    // 抽奖说明
                    mContent.setDetails(jObjContent.getString("details"));
                    // 状态
                    mContent.setStatus(jObjContent.getInt("status"));
                    // 设置类型为抽奖
                    mContent.setType(Content.Type.LOTTERY);

                    // Entries built here get lottery_type 1. getDrawRaffleItem does not set it, so
                    // the value shows where a Content came from.
                    mContent.setLottery_type(1);
                    mContentList.add(mContent);

                }
            }
            return mContentList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取抽奖详情
     */
    public static Content getDrawRaffleItem(String json) {
        // There is no empty-input shortcut here, unlike the other parsers, so empty input goes
        // through filterData like any other. Any exception returns null.
        try {
            Content mContent = new Content();
            JSONObject jObjLiveroom = JsonParser.filterData(json);
            int raffleId = jObjLiveroom.getInt("id");
            // 抽奖id
            mContent.setId(raffleId);
            // The raffle id is stored as both id and contentId, so code reading either one sees
            // the same value.
            mContent.setContentId(raffleId);
            // 抽奖title
            mContent.setTitle(jObjLiveroom.getString("raffleName"));
            // startDate
            mContent.setStartTime(jObjLiveroom.getString("startDate"));
            // 结束时间
            mContent.setEndDate(jObjLiveroom.getString("endDate"));
            // 抽奖类型
            mContent.setRaffleType(jObjLiveroom.getInt("raffleType"));
            // 抽奖形式
            mContent.setRaffleForm(jObjLiveroom.getInt("raffleForm"));
            // 节点用户ID
            mContent.setNodeUserId(jObjLiveroom.getInt("nodeUserId"));
            // 节点代码
            mContent.setNodeCode(jObjLiveroom.getString("nodeCode"));
            // 资源ID
            mContent.setResourceId(jObjLiveroom.getInt("resourceId"));
            // 资源图片URL
            mContent.setResourceUrl(jObjLiveroom.getString("resourceUrl"));
            // 背景音乐ID
            mContent.setBackgroundMusicId(jObjLiveroom.getInt("backgroundMusicId"));
            // 副标题
            mContent.setSubtitle(jObjLiveroom.getString("subhead"));
            // 抽奖说明
            mContent.setDetails(jObjLiveroom.getString("details"));
            // 状态
            mContent.setStatus(jObjLiveroom.getInt("status"));
            // 分享图
            mContent.setSmallPicUrl(jObjLiveroom.getString("smallPicUrl"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行抽奖
     */
    public static Content doDrawRaffle(String json) {
        // Empty input returns a blank Content, and a failure returns null. The award fields below
        // are read unconditionally, so a response without them ends in null.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            // 封装Content
            Content mContent = new Content();
            // 抽奖id
            mContent.setId(jsonObject.getInt("drawRaffleId"));
            // 剩余抽奖次数
            mContent.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            // 抽奖结果
            mContent.setResult(jsonObject.getInt("result"));
            // 抽奖类型
            mContent.setRaffleType(jsonObject.getInt("raffleType"));
            // 抽奖形式
            mContent.setRaffleForm(jsonObject.getInt("raffleForm"));

            // 中奖成功返回的id
            mContent.setAwardid(jsonObject.getString("awardid"));
            // 中奖成功返回的awardName
            mContent.setAwardName(jsonObject.getString("awardName"));
            // 中奖成功返回的awardType
            mContent.setAwardType(jsonObject.getInt("awardType"));

            // The "coins" value is stored as the award number.
            int coins = jsonObject.getInt("coins");
            // 奖励金币数
            mContent.setAwardNum(coins);
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析  获取所有奖品
     */
    public static List<Content> listAwardByDrawRaffleId(String json) {
        // Empty input gives an empty list, and failure gives null. Each award keeps only its
        // image, details and name.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<Content>();
        }
        try {
            // 存储奖品数据
            List<Content> mAwardsList = new ArrayList<Content>();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray jAwardsList = jsonObject.getJSONArray("awards");
            if (!isEmptyJSONArray(jAwardsList)) {
                for (int i = 0; i < jAwardsList.length(); i++) {
                    JSONObject jObjAwards = jAwardsList.getJSONObject(i);
                    Content mAward = new Content();
                    // 奖品图片
                    mAward.setResourceUrl(jObjAwards.getString("resourceUrl"));
                    // 奖品描述
                    mAward.setDetails(jObjAwards.getString("details"));
                    // 奖品名称
                    mAward.setAwardName(jObjAwards.getString("awardName"));

                    mAwardsList.add(mAward);
                }
            }
            return mAwardsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取抽奖剩余次数
     */
    public static Content getDrawRaffleTimes(String json) {
        // Empty input returns a Content with no raffle id, and a parse failure returns null.
        if (StringUtil.isEmpty(json)) {
            return new Content();
        }
        try {
            // 封装Content
            Content mContent = new Content();
            // 将json字符串转换为json对象
            JSONObject jsonObject = JsonParser.filterData(json);
            mContent.setId(jsonObject.getInt("drawRaffleId"));
            // 剩余抽奖次数
            mContent.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析搜索内容
     */
    public static List<Content> searchContent(String s, String keyword) {
        // Empty input returns null, but a parse failure returns a list, possibly empty. Callers
        // must handle both.
        if (TextUtils.isEmpty(s))
            return null;
        List<Content> mContents = new ArrayList<Content>();
        JSONArray contents = null;
        // The catch sits outside the loop. A bad field in one item ends parsing for that item and
        // every item after it, and the items already added are still returned.
        try {
            JSONObject object = filterData(s);
            contents = object.getJSONArray("list");

            if (isEmptyJSONArray(contents))
                return mContents;
            for (int i = 0; i < contents.length(); i++) {
                JSONObject json = contents.getJSONObject(i);
                int contentType = json.getInt("contentType");
                int specialType = json.getInt("specialType");
                int isStudy = json.getInt("isStudy");
                int styleType = json.getInt("styleType");
                int id = json.getInt("id");
                int contentId = json.getInt("contentId");
                String title = json.getString("title");
                String shortTitle = json.getString("shortTitle");
                String summary = json.getString("summary");
                int commentCount = json.getInt("commentCount");
                int participantsNumber = json.getInt("participantsNumber");
                int playCount = json.getInt("playCount");
                String publishTime = json.getString("publishTime");
                String startDate = json.getString("startDate");
                String endDate = json.getString("endDate");
                String startTime = json.getString("startTime");
                String endTime = json.getString("endTime");
                String imgUrl = json.getString("imgUrl");
                String introduction = json.getString("introduction");
                String address = json.getString("address");
                String memberNickname = json.getString("memberNickname");
                String memberResourceUrl = json.getString("memberResourceUrl");
                String description = json.getString("description");
                boolean isExistStream = json.getBoolean("isExistStream");
                int stickStatus = json.getInt("stickStatus");
                int contentTag = json.getInt("contentTag");
                int imgCount = json.getInt("imgCount");
                int status = json.getInt("status");
                String style = json.getString("style");
                String source = json.getString("source");
                int whetherToLink = json.getInt("whetherToLink");
                int isLinkShare = json.getInt("isLinkShare");
                String externalLinkURL = json.getString("externalLinkURL");
                String url = json.getString("url");
                int isSourceShow = json.getInt("isSourceShow");
                int height = json.getInt("height");
                String redirectLabelText = json.getString("redirectLabelText");
                int fromFlag = json.getInt("fromFlag");
                JSONArray styleRollArray = json.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = json.getJSONArray("styleFlashArray");
                JSONArray styleSliceArray = json.getJSONArray("styleSliceArray");
                JSONArray styleFollowArray = json.getJSONArray("styleFollowArrayobject");

                JSONObject channel = json.getJSONObject("channelJson");
                String lconImagePath = channel.getString("lconImagePath");
                String channelName = channel.getString("name");


                Content content = new Content();
                content.setKeyword(keyword);
                int allowComment = json.getInt("allowComment");
                // Only the value 1 allows comments; any other number turns them off.
                content.setIsAllowComment(allowComment == 1 ? true : false);
                content.setLikesSupport(json.getInt("likesSupport"));
                content.setFromFlag(fromFlag);
                // The special-content flag is set from fromFlag, the same value passed to
                // setFromFlag.
                content.setIsSpecialContent(fromFlag);

                content.setMediaName(channelName);
                content.setMediaHeadUrl(lconImagePath);
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId);
                // A non-empty shortTitle wins over title for display.
                content.setTitle(StringUtil.isEmpty(shortTitle) ? title : shortTitle);
                content.setContentType(contentType);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);
                content.setSingleStyle(style);
                content.setIntroduction(introduction);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsStudy(isStudy);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);

                content.setSubtitle(json.getString("subTitle"));
                content.setDuration(json.getString("duration"));
                content.setPlayCount(json.getInt("playCount"));
                content.setTopCount(json.getInt("topCount"));
                content.setCommentCount(json.getInt("commentCount"));
                content.setShareUrl(json.getString("shareUrl"));
                JSONObject playInfo = json.getJSONObject("playInfo");
                // The play info is converted through Gson only when the object is non-null;
                // otherwise no PlayInfoBean is set.
                if (playInfo != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }

                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(json.getString("city"));//内容所属城市
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setParticipantsNumber(participantsNumber);
                content.setWhetherToLink(whetherToLink);
                content.setExternalLinkURL(externalLinkURL);
                content.setIsLinkShare(isLinkShare);
                content.setIsSourceShow(isSourceShow);
                content.setHeight(height);
                content.setRedirectLabelText(redirectLabelText);
                content.setLink(url);
                content.setExistStream(isExistStream);
                content.setPartCount(participantsNumber);
                String imlList = json.getJSONArray("imgList").toString();
                // For contentType 16 the parseImgListBYBaoLIao result is kept; the generic
                // parseImgList override below applies only to other content types.
                if (contentType == 16) {//投稿的文章
                    content.setImages(parseImgListBYBaoLIao(imlList));
                } else {
                    content.setImages(parseImgList(imlList));
                }

                String pictureUrls = json.getJSONArray("pictureUrls").toString();
                String imgList = json.getJSONArray("imgList").toString();
                ArrayList<String> listPicture = parsePictureUrlsList(pictureUrls);
                List<Image> imgs = parseImgList(imgList);
                // pictureUrls and images are only overwritten when the parse gives at least one
                // entry, and images never for contentType 16. Otherwise the values already on
                // content are kept.
                if (listPicture != null && listPicture.size() > 0) {
                    content.setPictureUrls(listPicture);
                }
                if (contentType != 16 && imgs != null && imgs.size() > 0) {
                    content.setImages(imgs);
                }
                //图文混编
                JSONArray jsonArray = json.getJSONArray("imageTextPictureList");
                List<Content.ImageTextPictureListBean> imageTextPictureListBeans = new ArrayList<>();
                // Each element needs both imageTextPictureId and imageTextPictureUrl. The list is
                // always set, and it is empty when the array has no elements.
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    JSONObject pictureListObject = jsonArray.getJSONObject(i1);
                    String imageTextPictureId = pictureListObject.getString("imageTextPictureId");
                    String imageTextPictureUrl = pictureListObject.getString("imageTextPictureUrl");
                    Content.ImageTextPictureListBean imageTextPictureListBean = new Content.ImageTextPictureListBean();
                    imageTextPictureListBean.setImageTextPictureId(imageTextPictureId);
                    imageTextPictureListBean.setImageTextPictureUrl(imageTextPictureUrl);
                    imageTextPictureListBeans.add(imageTextPictureListBean);

                }


                content.setImageTextPictureList(imageTextPictureListBeans);
                if (contentType == 7 && styleType == 5) {
                    // The anonymous TypeToken subclass keeps the generic List element type at
                    // runtime. Without it Gson cannot tell which class to build for each element.
                    Type type = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), type);
                    content.setStyleRollArrays(styleRollArrays);
                } else if (contentType == 7 && styleType == 6) {
                    Type type = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                    content.setStyleFlashArrays(styleFlashArrays);
                } else if (contentType == 7 && styleType == 7) {

                } else if (contentType == 7 && styleType == 8) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), type);
                    content.setStyleSliceArrays(styleSliceArrays);
                } else if (contentType == 7 && styleType == 10) {
                    // styleType 10 reads styleFollowArrayobject but parses it as StyleSliceArray
                    // and stores it through the slice setter. It therefore fills the same list
                    // that styleType 8 fills.
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleFollowArrays = gson.fromJson(styleFollowArray.toString(), type);
                    content.setStyleSliceArrays(styleFollowArrays);
                }
                // classfyStyleMode, indexMode and frechannelJSON are read last. A failure here
                // still drops the whole item.
                content.setClassfyStyleMode(json.getInt("classfyStyleMode"));

                content.setIndexMode(json.getInt("indexMode"));
                JSONObject frechannelJSON = json.getJSONObject("frechannelJSON");
                String lconImagePath1 = frechannelJSON.getString("lconImagePath");
                String name = frechannelJSON.getString("name");
                int freChannelId = frechannelJSON.getInt("freChannelId");
                content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name, lconImagePath1));

                // An item is added only after every field above has been read, so a partly read
                // item is never in the list.
                mContents.add(content);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return mContents;
    }

    /**
     * Empty input and parse failures both return an empty list, never null.
     */
    public static List<Content> listHotSearchWord(String result) throws JSONException {
        List<Content> mContents = new ArrayList<>();
        if (StringUtil.isEmpty(result))
            return mContents;

        try {
            JSONArray listWord = filterData(result).getJSONArray("listWord");
            if (isEmptyJSONArray(listWord))
                return mContents;

            for (int i = 0; i < listWord.length(); i++) {
                JSONObject json = listWord.getJSONObject(i);
                Content content = new Content();
                String word = json.getString("word");
                // The hot word serves as both the display title and the keyword for the next
                // search.
                content.setTitle(word);
                content.setKeyword(word);
                mContents.add(content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mContents;
    }

    /**
     * 解析视频详情, 用于详情页
     */
    public static Content getVideoContentById(String result) {
        // Empty input gives a blank Content rather than null. After a failure, callers get
        // whatever fields were set before it.
        Content content = new Content();
        if (StringUtil.isEmpty(result)) {
            return content;
        }
        try {
            JSONObject json = filterData(result);

            String channelId = json.getString("channelId");
            String channelName = json.getString("channelName");
            String contentCreationTime = json.getString("contentCreationTime");
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            //内容来源
            content.setEditor(json.getString("editor"));
            content.setReporter(json.getString("reporter"));
            content.setEditorId(json.getString("editorId"));

            // This log runs before the token is added, so it shows only the payload as received.
            Log.e("详情页", "object json：" + json.toString());

            // The token has to be put into json before the toString at 290, or rootJson will not
            // carry it. It is stored as "bearer " followed by the saved value.
            String string = SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", "");
            json.put("token", "bearer " + string);

            content.setRootJson(json.toString());

            content.setId(json.getInt("id"));
            content.setContentId(json.getInt("contentId"));
            content.setCode(json.getString("code"));
            content.setTitle(json.getString("title"));
            content.setSubtitle(json.getString("subtitle"));
            content.setImgUrl(json.getString("imgUrl"));
            content.setPublishTime(json.getString("publishTime"));
            content.setText(json.getString("text"));
            content.setSummary(json.getString("summary"));//摘要
            content.setTopCount(json.getInt("topCount"));
            content.setShareUrl(json.getString("shareUrl"));
            content.setSharePictureUrl(json.getString("sharePictureUrl"));
            content.setCommentCount(json.getInt("commentCount"));
            content.setIsAllowComment(json.getBoolean("allowComment"));
            content.setLikesSupport(json.getInt("likesSupport"));
            content.setSource(json.getString("source"));
            // Only playCount and isShowPlayCount fall back to defaults (0 and false) when the key
            // is absent. The other keys go through plain getters.
            content.setPlayCount(json.has("playCount") ? json.getInt("playCount") : 0);
            content.setShowPlayCount(json.has("isShowPlayCount") ? json.getBoolean("isShowPlayCount") : false);
            content.setIsTop(json.getInt("userLikes"));
            String likeType = json.getString("likeType");
            // An empty likeType falls back to "09".
            content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
            // isOriginal defaults to 0 when the key is missing.
            content.setIsOriginal(json.optInt("isOriginal", 0));

            json.getInt("contentType");
            int isCollect = json.getInt("isCollect");
            content.setSmallPicUrl(json.getString("smallPicUrl"));

            JSONObject channelJson = json.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            channelJson.getString("name");
            channelJson.getString("lconImagePath");

            content.setMediaId(mediaId);
            // A non-numeric channel id throws NumberFormatException here. The outer catch then
            // returns the content with only the fields set up to this point.
            content.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0
                    : Integer.parseInt(mediaId));
            content.setIsCollect(isCollect);

            content.setType(Content.Type.VIDEO);

            content.setPoints(json.getInt("points")); //视频所需积分

            List<Segment> mSegments = new ArrayList<>();
            JSONArray videoArray = json.getJSONArray("videoList");// 片段列表

            // Each videoList entry becomes one Segment, and each of its playUrls entries becomes
            // one Stream. Empty arrays give empty lists, so segments and stream lists are never
            // left null.
            if (!isEmptyJSONArray(videoArray)) {
                for (int i = 0; i < videoArray.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject video = videoArray.getJSONObject(i);

                    String title = video.getString("title");
                    JSONArray streamArray = video.getJSONArray("playUrls");// 码流数组

                    List<Stream> streams = new ArrayList<>();
                    if (!isEmptyJSONArray(streamArray)) {
                        for (int j = 0; j < streamArray.length(); j++) {
                            Stream stream = new Stream();

                            JSONObject streamObj = streamArray.getJSONObject(j);
                            stream.setBitStreamName(streamObj
                                    .getString("bitStreamName"));// 码率title
                            stream.setPlayUrl(streamObj.getString("playUrl"));
                            stream.setCoverUrl(streamObj.getString("coverUrl"));
                            streams.add(stream);
                        }

                    }
                    segment.setTitle(title);
                    segment.setStreamList(streams);

                    mSegments.add(segment);
                }
            }
            content.setSegments(mSegments);


            // Related items copy only the listed fields; everything else keeps the Content
            // defaults.
            List<Content> relatedContents = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("relatedList");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    Content relatedContent = new Content();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    relatedContent.setContentType(jsonObject.getInt("contentType"));
                    relatedContent.setId(jsonObject.getInt("id"));
                    relatedContent.setContentId(jsonObject.getInt("contentId"));
                    relatedContent.setTitle(jsonObject.getString("title"));
                    relatedContent.setDuration(jsonObject.getString("duration"));
                    relatedContent.setPublishTime(jsonObject.getString("publishTime"));
                    relatedContent.setPlayCount(jsonObject.getInt("playCount"));
                    relatedContent.setImgUrl(jsonObject.getString("imgUrl"));
                    int fromFlag = jsonObject.getInt("fromFlag");
                    relatedContent.setFromFlag(fromFlag);


                    relatedContents.add(relatedContent);

                }
            }
            content.setRelatedContents(relatedContents);
            // 样式约束表
            JSONObject templateStyleJson = json.getJSONObject("templateStyle");
            String templateStyleJsonString = templateStyleJson.toString();
            // The template style is attached only when the object serializes to a non-empty
            // string. All five flags are read as booleans.
            if (!TextUtils.isEmpty(templateStyleJsonString)) {
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsDisplayCollection(templateStyleJson.getBoolean("isDisplayCollection"));
                templateStyle.setIsDisplayShare(templateStyleJson.getBoolean("isDisplayShare"));
                templateStyle.setIsSupportComment(templateStyleJson.getBoolean("isSupportComment"));
                templateStyle.setIsSupportRelatedVideo(templateStyleJson.getBoolean("isSupportRelatedVideo"));
                templateStyle.setIsSupportDescription(templateStyleJson.getBoolean("isSupportDescription"));
                content.setTemplateStyle(templateStyle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    public static ArrayList<Channel> listChannel(String result) {
        ArrayList<Channel> channelList = new ArrayList<Channel>();
        if (StringUtil.isEmpty(result))
            return channelList;

        try {
            // The body is parsed directly, without filterData, so videoList and audioList must be
            // top-level keys.
            JSONObject obj = new JSONObject(result);

            JSONArray arrayListByType = obj.getJSONArray("videoList");
            JSONArray audioList = obj.getJSONArray("audioList");
            // Video channels are tagged with type 1 and appended first, then audio channels with
            // type 2. The returned list keeps that order.
            channelList = parserChannelList(arrayListByType, channelList, 1);
            channelList = parserChannelList(audioList, channelList, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelList;
    }

    /**
     * The list passed in is appended to and returned as the same instance. Channels added before
     * an error stay in it.
     */
    public static ArrayList<Channel> parserChannelList(JSONArray json, ArrayList<Channel> channelList, int type) {
        try {
            if (isEmptyJSONArray(json))
                return channelList;

            for (int j = 0; j < json.length(); j++) {
                Channel channel = new Channel();
                JSONObject channeObj = json.getJSONObject(j);
                int id = channeObj.getInt("id");
                String name = channeObj.getString("name");
                String img = channeObj.getString("imageUrl");
                String current_name = channeObj.getString("currentProgram");

                channel.setChannel_id(id);
                channel.setChannel_name(name);
                channel.setChanne_img(img);
                channel.setPlay_name(current_name);

                // The next program is kept as a Program with a name and start time, separate from
                // the current program name.
                Program program = new Program();
                program.setName(channeObj.getString("nextProgram"));
                program.setStartTime(channeObj.getString("nextTime"));
                channel.setNext_program(program);

                channel.setChanneType(type);

                channelList.add(channel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelList;
    }

    public static Channel getChannelInfo(String s) {
        Channel channel = new Channel();
        if (StringUtil.isEmpty(s))
            return channel;

        try {
            // As in listChannel, the body is read without filterData.
            JSONObject obj = new JSONObject(s);

            int id = obj.getInt("id");
            String name = obj.getString("name");
            String current_name = obj.getString("currentProgram");
            String share = obj.getString("amcShareUrl");
            JSONArray streamList = obj.getJSONArray("streamList");

            // Streams are collected first and attached last at 499. A failing read at 492 through
            // 497 leaves the channel without bit streams.
            List<Stream> streams = new ArrayList<>();

            if (!isEmptyJSONArray(streamList)) {
                for (int j = 0; j < streamList.length(); j++) {
                    JSONObject streamJson = streamList.getJSONObject(j);
                    Stream stream = new Stream();
                    stream.setBitStreamName(streamJson.getString("displayName"));
                    // isdefault is read as a boolean per stream, so more than one stream can carry
                    // it.
                    stream.setIsdefault(streamJson.getBoolean("isdefault"));
                    stream.setPlayUrl(streamJson.getString("streamURL"));
                    streams.add(stream);
                }
            }
            channel.setCommentCount(obj.getInt("commentCount"));

            channel.setPlay_name(current_name);
            channel.setChannel_id(id);
            channel.setChannel_name(name);
            channel.setChannel_share(share);

            channel.setBitStreams(streams);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

	/**
	 * 根据频道id 获取一天的节目数
	 *
	 * @param jsonresult
	 * @return
	 */
	public static List<Program> getOneDayScheduleByChannelid(String jsonresult) {
		// Empty input yields null, not an empty list. Every program shares one Channel that
		// carries only the id.
		Program program = null;
		List<Program> programs = new ArrayList<Program>();
		if (StringUtil.isEmpty(jsonresult)) {
			return null;
		}
		try {
			JSONObject rootObj = new JSONObject(jsonresult);
			int channel_id = rootObj.getInt("id");
			String date = rootObj.getString("date");
			Channel channel = new Channel();
			channel.setChannel_id(channel_id);
			JSONArray pgArr = rootObj.getJSONArray("programList");
			if (!isEmptyJSONArray(pgArr)) {
				for (int i = 0; i < pgArr.length(); i++) {
					program = new Program();
					JSONObject pg = pgArr.getJSONObject(i);
					String startTime = pg.getString("startTime");
					String name = pg.getString("name");
					String programid = pg.getString("programid");
					String localProgramID = pg.getString("localProgramID");
					String params = pg.getString("params");
					String mobileParams = pg.getString("mobileParams");
					String countParams = pg.getString("countParams");
					String duration = pg.getString("duration");
					program.setStartTime(startTime);
					program.setName(name);
					program.setProgramid(programid);
					program.setLocalProgramID(localProgramID);
					program.setMobileParams(mobileParams);
					program.setCountParams(countParams);
					program.setParams(params);
					program.setDuration(duration);
					program.setChannel(channel);
					programs.add(program);
				}
			}
		} catch (Exception e) {
			// Any failure is swallowed, and the caller gets the programs parsed before it. An
			// empty list can mean either no programs or an unreadable first entry.
			e.printStackTrace();
		}
		return programs;
	}

	/**
	 * 根据节目ID获取地址
	 *
	 * @param jsonresult
	 * @return
	 */
	public static Program getProgramInfo(String jsonresult) {
		// This never returns null. Empty input and a parse failure both give a Program with no
		// name and no stream list.
		Program program = new Program();
		if (StringUtil.isEmpty(jsonresult)) {
			return program;
		}
		try {
			JSONObject rootObj = new JSONObject(jsonresult);
			String name = rootObj.getString("name");
			JSONArray streamArr = rootObj.getJSONArray("streamList");
			List<Stream> strlist = new ArrayList<Stream>();
			if (!isEmptyJSONArray(streamArr)) {
				for (int i = 0; i < streamArr.length(); i++) {
					JSONObject streamobj = streamArr.getJSONObject(i);
					Stream stream = new Stream();
					String bitStreamName = streamobj.getString("displayName");
					String playUrl = streamobj.getString("streamUrl");
					stream.setBitStreamName(bitStreamName);
					stream.setPlayUrl(playUrl);
					strlist.add(stream);
				}
			}
			// The name and streams are set only after every stream parses, so a failure leaves the
			// Program blank rather than partly filled.
			program.setName(name);
			program.setStreamList(strlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return program;
	}


	/**
	 * 获取积分列表
	 */
	public static List<Integral> getIntegralData(String resultJson) {
		Integral integral = null;
		List<Integral> integralList = new ArrayList<Integral>();
		String content = "", score = "", createdTime = "";
		// Empty input gives null. A JSONException ends the loop and returns the entries parsed so
		// far.
		if (TextUtils.isEmpty(resultJson)) {
			return null;
		}
		try {
			JSONObject rootObj = filterData(resultJson);
			JSONArray jsonArray = rootObj.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArray)) {
				for (int i = 0; i < jsonArray.length(); i++) {
					integral = new Integral();
					JSONObject temp = jsonArray.getJSONObject(i);
					content = temp.getString("content");
					score = temp.getString("score");
					createdTime = temp.getString("createdTime");
					integral.setContent(content);
					integral.setCreation_time(createdTime);
					integral.setScore(score);
					integralList.add(integral);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return integralList;
	}

	public static List<UserBookInData> getUserBookInData(String jsonBookInData) {
		UserBookInData userBookInData = null;
		List<UserBookInData> userBookInDatas = new ArrayList<UserBookInData>();
		String signtime = "";
		// Empty input gives null. A JSONException returns the sign-in entries parsed before it.
		if (TextUtils.isEmpty(jsonBookInData)) {
			return null;
		}
		try {
			JSONObject rootObj = filterData(jsonBookInData);
			JSONArray jsonArray = rootObj.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArray)) {
				for (int i = 0; i < jsonArray.length(); i++) {
					userBookInData = new UserBookInData();
					JSONObject temp = jsonArray.getJSONObject(i);
					signtime = temp.getString("signtime");
					userBookInData.setSigntime(signtime);
					userBookInDatas.add(userBookInData);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userBookInDatas;
	}


	public static Huodong getHuodongData(String resultJsonStr) {


		Huodong huodong = new Huodong();
		// Empty input gives null even though a Huodong was already built.
		if (TextUtils.isEmpty(resultJsonStr)) {
			return null;
		}
		try {
			JSONObject rootObj = filterData(resultJsonStr);
			int total = rootObj.getInt("total");
			int pageNo = rootObj.getInt("pageNo");
			int count = rootObj.getInt("count");
			huodong.setTotal(total);
			huodong.setPageNo(pageNo);
			huodong.setCount(count);
			JSONArray jsonArray = rootObj.getJSONArray("activityList");

			List<HuodongListItem> huodongListItems = new ArrayList<HuodongListItem>();
			// There is no emptiness check here. An empty activityList or sponsorUrlList just
			// yields an empty list.
			for (int i = 0; i < jsonArray.length(); i++) {
				HuodongListItem huodongListItem = new HuodongListItem();
				JSONObject temp = jsonArray.getJSONObject(i);
				int id = temp.getInt("id");
				String activityName = temp.getString("activityName");
				String activityTime = temp.getString("creationTime");
				String startTime = temp.getString("startTime");
				String endTime = temp.getString("endTime");
				String subject = temp.getString("subject");
				String form = temp.getString("form");
				String pictureUrl = temp.getString("pictureUrl");
				String bigPicUrl = temp.getString("bigPicUrl");
				String status = temp.getString("status");
				String description = temp.getString("description");
				String address = temp.getString("address");
				String city = temp.getString("city");
				int participantsNumber = temp.getInt("participantsNumber");
				String shareUrl = temp.getString("shareUrl");
				int whetherToLink = temp.getInt("whetherToLink");
				String externalLinkURL = temp.getString("externalLinkURL");
				int isLinkShare = temp.getInt("isLinkShare");
				String channelId = temp.getString("channelId");
				String channelName = temp.getString("channelName");
				String contentCreationTime = temp.getString("contentCreationTime");
				huodongListItem.setChannelId(channelId);
				huodongListItem.setChannelName(channelName);
				huodongListItem.setContentCreationTime(contentCreationTime);
				huodongListItem.setActivityName(activityName);
				huodongListItem.setActivityTime(activityTime);
				huodongListItem.setId(id);
				huodongListItem.setStartTime(startTime);
				huodongListItem.setEndTime(endTime);
				huodongListItem.setSubject(subject);
				huodongListItem.setForm(form);
				huodongListItem.setPictureUrl(pictureUrl);
				huodongListItem.setStatus(status);
				huodongListItem.setDescription(description);
				huodongListItem.setAddress(address);
				huodongListItem.setCity(city);
				huodongListItem.setParticipantsNumber(participantsNumber);
				huodongListItem.setShareUrl(shareUrl);
				huodongListItem.setBigPicUrl(bigPicUrl);
				huodongListItem.setWhetherToLink(whetherToLink);
				huodongListItem.setExternalLinkURL(externalLinkURL);
				huodongListItem.setIsLinkShare(isLinkShare);

				JSONArray sponsorUrlListJSONArray = temp.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> sponsorUrlListItems = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlListJSONArray.length(); j++) {
					SponsorUrlListItem sponsorUrlListItem = new SponsorUrlListItem();
					JSONObject tem2 = sponsorUrlListJSONArray.getJSONObject(j);
					String sponsor = tem2.getString("sponsor");
					String linkAddress = tem2.getString("linkAddress");
					sponsorUrlListItem.setSponsor(sponsor);
					sponsorUrlListItem.setLinkAddress(linkAddress);
					sponsorUrlListItems.add(sponsorUrlListItem);
				}
				huodongListItem.setSponsorUrlList(sponsorUrlListItems);
				huodongListItems.add(huodongListItem);
			}
			// The list is attached only after every activity parses. On a JSONException the
			// returned Huodong may therefore carry total, pageNo and count but no activity list.
			huodong.setActivityList(huodongListItems);

		} catch (JSONException e) {
			e.printStackTrace();
			return huodong;
		}
		return huodong;
	}

	public static List<HuodongListItem> getHuodongDataFromUserCenter(String result) {

		try {
			// Returns null for empty input and for any JSONException, so a list comes back only
			// when every item parsed.
			if(StringUtil.isEmpty(result)){
				return null;
			}

			JSONObject rootObj = filterData(result);
			JSONArray jsonArray = rootObj.getJSONArray("list");
			List<HuodongListItem> huodongListItems = new ArrayList<HuodongListItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				HuodongListItem huodongListItem = new HuodongListItem();
				JSONObject temp = jsonArray.getJSONObject(i);
				int id = temp.getInt("id");
				String activityName = temp.getString("activityName");
				String activityTIme = temp.getString("activityTime");
				// activityTime holds the start and end in one string, split at the first '~'. For
				// example, "A~B" gives start "A" and end "B". The full string is still stored as
				// the activity time.
				int index = activityTIme.indexOf('~');
				String startTime = activityTIme.substring(0, index);
				String endTime = activityTIme.substring(index+1);
				String status = temp.getString("status");
				int checkStatus = temp.getInt("checkStatus");
				String pictureUrl = temp.getString("pictureUrl");

				huodongListItem.setActivityName(activityName);
				huodongListItem.setActivityTime(activityTIme);
				huodongListItem.setId(id);
				huodongListItem.setStartTime(startTime);
				huodongListItem.setEndTime(endTime);
				huodongListItem.setPictureUrl(pictureUrl);
				huodongListItem.setStatus(status);
				huodongListItem.setCheckStatus(checkStatus);
				huodongListItems.add(huodongListItem);
			}
			return huodongListItems;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<String> listKeyword(String jsonString){
		// Null for empty input. On a JSONException the keywords read before it are returned.
		if(StringUtil.isEmpty(jsonString)){
			return null;
		}
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject rootObj = new JSONObject(jsonString);

			JSONArray keywordsArray = rootObj.getJSONArray("keywords");
			for(int i=0;i<keywordsArray.length();i++){
				String keyword = (String)keywordsArray.get(i);
				keywords.add(keyword);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}


	/**
	 * 获取二级栏目
	 *
	 * @param jsonString
	 */
	public static List<Column> listCategoryByParentId(String jsonString) {
		// Null for empty input. A category without an id gets 0, and one without a name gets null.
		if (StringUtil.isEmpty(jsonString)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		try {
			JSONObject rootObj = new JSONObject(jsonString);

			JSONArray jsonArray = rootObj.getJSONArray("category");

			if (jsonArray instanceof JSONArray) {
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					JSONObject temp = jsonArray.getJSONObject(i);

					String name = null;
					int id = 0;
					if (temp.has("id")) {
						id = temp.getInt("id");
					}
					if (temp.has("name")) {
						name = temp.getString("name");
					}

					Column column = new Column();
					column.setName(name);
					column.setId(id);
					columns.add(column);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * 根据二级栏目的id获取栏目下面的爆料节目
	 *
	 * @param jsonString
	 */
	public static List<BaoliaoContent> listApprovedProgramByCategoryId(String jsonString) {
		List<BaoliaoContent> columns = new ArrayList<BaoliaoContent>();
		// Null or "" input gives an empty list, while a JSONException gives null, so callers can
		// tell a failed parse from no content.
		if (jsonString == null || jsonString.equals("")) {
			return columns;
		}

		try {
			JSONObject rootObj = new JSONObject(jsonString);

			JSONArray jsonArray = rootObj.getJSONArray("programList");
			if (jsonArray instanceof JSONArray) {
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					JSONObject temp = jsonArray.getJSONObject(i);

					int id = 0;
					String title = "";
					String keyWord = "";
					String site = "";
					String discloseMember = "";
					String description = "";
					String videoStreamId = "";
					int audioStreamId = 0;
					String picFileId = "";
					String createTime = "";
					// When absent, picUrl defaults to null, unlike the string fields above, which
					// default to "".
					String picUrl = null;
					int status = 0;
					int stickStatus = 0;
					String userPhoto = "";

					if (temp.has("id")) {
						id = temp.getInt("id");
					}
					if (temp.has("title")) {
						title = temp.getString("title");
					}

					if (temp.has("keyWord")) {
						keyWord = temp.getString("keyWord");
					}

					if (temp.has("site")) {
						site = temp.getString("site");
					}

					if (temp.has("discloseMember")) {
						discloseMember = temp.getString("discloseMember");
					}

					if (temp.has("description")) {
						description = temp.getString("description");
					}
					if (temp.has("videoStreamId")) {
						videoStreamId = temp.getString("videoStreamId");
					}
					if (temp.has("audioStreamId")) {
						audioStreamId = temp.getInt("audioStreamId");
					}
					if (temp.has("picFileId")) {
						picFileId = temp.getString("picFileId");
					}
					// createTime is read without a has() check, unlike the other fields, and it
					// feeds both the raw and the humanized time below.
					createTime = temp.getString("createTime");
					if (temp.has("picUrl")) {
						picUrl = temp.getString("picUrl");
					}

					if (temp.has("userphoto")) {
						userPhoto = temp.getString("userphoto");
					}
					if (temp.has("status")) {
						status = temp.getInt("status");
					}
					if (temp.has("stickStatus")) {
						stickStatus = temp.getInt("stickStatus");
					}

					BaoliaoContent column = new BaoliaoContent();
					column.setId(id);
					column.setTitle(title);
					column.setTags(keyWord);
					column.setAddress(site);
					column.setUsername(discloseMember);
					// The raw createTime is kept as the issue time, and the form from
					// Utils.getHumanizationTimeBL becomes the display time.
					column.setTimeInssue(createTime);
					String humanTime = Utils.getHumanizationTimeBL(createTime);
					column.setTime(humanTime);
					column.setImgUrl(picUrl);
					column.setMessage(description);
					column.setVideoId(videoStreamId);
					column.setAudioId(audioStreamId);
					column.setPicFileId(picFileId);
					column.setStatus(status);
					column.setUserPhoto(userPhoto);
					column.setStickStatus(stickStatus);
					if (temp.has("picUrlList")) {

						String picUrlListString = temp.getString("picUrlList");
						// picUrlList is read as text first, so an entry whose picUrlList is not an
						// array is skipped and gets no image list, instead of failing the whole
						// parse.
						if (picUrlListString.contains("[")) {
							JSONArray picUrlListArray = temp.getJSONArray("picUrlList");
							List<String> picUrlList = new ArrayList<String>();
							for (int j = 0; j < picUrlListArray.length(); j++) {
								JSONObject temp2 = picUrlListArray.getJSONObject(j);
								picUrlList.add(temp2.getString("picUrl"));
							}
							column.setImgUrlList(picUrlList);
						}
					}
					columns.add(column);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return columns;
	}

	/**
	 * 我的爆料
	 *
	 * @param jsonString
	 */
	public static List<BaoliaoContent> listProgramByUser(String jsonString) {
		// Same input rule as listApprovedProgramByCategoryId, but this method catches every
		// Exception and returns null for it.
		List<BaoliaoContent> columns = new ArrayList<BaoliaoContent>();
		if (jsonString == null || jsonString.equals("")) {
			return columns;
		}

		try {
			JSONObject rootObj = new JSONObject(jsonString);

			JSONArray jsonArray = rootObj.getJSONArray("programList");
			if (jsonArray instanceof JSONArray) {
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					JSONObject temp = jsonArray.getJSONObject(i);

					// Absent fields stay null here instead of defaulting to "" or 0. Only status
					// falls back to 0.
					Integer id = temp.has("id") ? temp.getInt("id") : null;
					String title = temp.has("title") ? temp.getString("title") : null;
					String keyWord = temp.has("keyWord") ? temp.getString("keyWord") : null;
					String site = temp.has("site") ? temp.getString("site") : null;
					String discloseMember = temp.has("discloseMember") ?
							temp.getString("discloseMember") : null;
					String createTime = temp.has("createTime") ? temp.getString("createTime") : null;
					String videoStreamId = temp.has("videoStreamId") ? temp.getString("videoStreamId") : null;
					String picFileId = temp.has("picFileId") ? temp.getString("picFileId") : null;
					int status = temp.has("status") ? temp.getInt("status") : 0;

					BaoliaoContent column = new BaoliaoContent();
					column.setId(id);
					column.setTitle(title);
					column.setTags(keyWord);
					column.setAddress(site);
					column.setUsername(discloseMember);
					// Unlike the approved list, the raw createTime goes straight into the display
					// time. The video stream id becomes the video URL, and the picture file id
					// becomes the image URL.
					column.setTime(createTime);
					column.setVideoUrl(videoStreamId);
					column.setImgUrl(picFileId);
					column.setStatus(status);

					columns.add(column);
				}

			}
			return columns;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查看爆料节目的内容
	 *
	 */
	public static BaoliaoContent getProgram(String jsonString) {
		// Empty input returns a blank content object, and a JSONException returns null.
		BaoliaoContent content = new BaoliaoContent();
		if (StringUtil.isEmpty(jsonString)) {
			return content;
		}
		try {

			JSONObject temp = new JSONObject(jsonString);

			int id = temp.getInt("id");
			String title = temp.getString("title");
			String description = temp.getString("description");
			String keyWord = temp.getString("keyWord");
			String site = temp.getString("site");
			String discloseMember = temp.getString("discloseMember");
			String createTime = temp.getString("createTime");
			String longitude = temp.getString("longitude");
			String latitude = temp.getString("latitude");

			String replyContent = temp.getString("replyContent");
			String amcShareUrl = temp.getString("amcShareUrl");

			String discloseNickname = temp.getString("discloseMember");
			// A missing screenshot becomes "", so this field is never null.
			String videoScreenshot = temp.has("videoScreenshot") ? temp.getString("videoScreenshot") : "";

			int commentTotal = temp.getInt("commentTotal");


			// Missing videos give an empty video list, while a missing or empty picUrlList leaves
			// the image list null.
			JSONArray videoJSONArray = temp.has("videos") ? temp.getJSONArray("videos") : null;
			List<BaoLVideo> videoList = new ArrayList<BaoLVideo>();

			if (videoJSONArray != null && videoJSONArray.length() > 0) {

				for (int j = 0; j < videoJSONArray.length(); j++) {
					BaoLVideo video = new BaoLVideo();
					JSONObject jsonObject = videoJSONArray.getJSONObject(j);
					video.setVideoUrl(jsonObject.getString("videoUrl"));
					video.setVideoHeight(jsonObject.getInt("videoHeight"));
					video.setVideoWidth(jsonObject.getInt("videoWidth"));
					videoList.add(video);
				}
			}

			JSONArray picJSONArray = temp.has("picUrlList") ? temp.getJSONArray("picUrlList") : null;
			List<String> imgUrlList = null;
			if (picJSONArray != null && picJSONArray.length() > 0) {
				imgUrlList = new ArrayList<String>();
				for (int j = 0; j < picJSONArray.length(); j++) {
					JSONObject jsonObject = picJSONArray.getJSONObject(j);
					imgUrlList.add(jsonObject.getString("picUrl"));
				}
			}

			double latitudeDouble = TextUtils.isEmpty(longitude) ? 0.0 : Double.parseDouble(longitude);
			double longitudeDouble = !TextUtils.isEmpty(latitude) ? Double.parseDouble(latitude) : 0.0;

			content.setId(id);
			content.setTitle(title);
			content.setMessage(description);
			content.setTags(keyWord);
			content.setAddress(site);
			content.setUsername(discloseMember);
			content.setUsernickname(discloseNickname);
			content.setTime(createTime);
			content.setVideoList(videoList);
			content.setImgUrlList(imgUrlList);
			content.setReply(replyContent);
			content.setShareUrl(amcShareUrl);
			content.setVideoScreenshot(videoScreenshot);
			content.setCommentTotal(commentTotal);
			content.setLongitude(latitudeDouble);
			content.setLatitude(longitudeDouble);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return content;
	}

	/**
	 * 获取评论列表
	 *
	 * @param jsonString
	 * @return
	 */
	public static List<Comment> getComments(String jsonString) {
		// Null for empty input. On a JSONException the comments parsed so far are returned.
		if (StringUtil.isEmpty(jsonString)) {
			return null;
		}
		List<Comment> comments = new ArrayList<Comment>();
		try {
			JSONObject rootObj = new JSONObject(jsonString);
			JSONArray comResultsArr = rootObj.getJSONArray("commentList");

			for (int i = 0; comResultsArr != null && i < comResultsArr.length(); i++) {
				JSONObject temp = comResultsArr.getJSONObject(i);
				int id = temp.getInt("id");
				String commentTime = temp.getString("commentTime");
				String commentUserNick = temp.getString("commentUserNick");
				String commentContent = temp.getString("commentContent");

				Comment comment = new Comment();
				comment.setMemberName(commentUserNick);
				// commentTime is parsed as a long before formatting. An empty value leaves the
				// creation time unset.
				if (!TextUtils.isEmpty(commentTime)) {
					comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
				}

				comment.setText(commentContent);
				comments.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comments;
	}

    /**
     * Returns null only for empty input. Otherwise it always returns a map, keyed 2 for video and
     * 1 for picture uploads. A key may be absent or map to null, so callers must treat get()
     * returning null as "not configured" either way.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonStr) {
        if(StringUtil.isEmpty(jsonStr)) {
            return null;
        } else {
            SparseArray mFileUploadConfigSparse = new SparseArray(2);

            try {
                JSONObject videoData;
                SocketConfig mVideoFileUploadConfig;
                JSONObject mainData = new JSONObject(jsonStr);
                if(mainData.has("videoFileUploadInfo")) {
                    videoData = mainData.getJSONObject("videoFileUploadInfo");
                } else {
                    videoData = null;
                }

                if(videoData != null) {
                    String lastStr = null;
                    if(videoData.has("serverIp")) {
                        lastStr = videoData.getString("serverIp");
                    }

                    int lastInt1 = 0;
                    if(videoData.has("port")) {
                        lastInt1 = videoData.getInt("port");
                    }

                    // A config is only built when both a non-empty serverIp and a non-zero port
                    // are present. A missing port reads as 0 and disables that channel.
                    if(!TextUtils.isEmpty(lastStr) && lastInt1 != 0) {
                        mVideoFileUploadConfig = new SocketConfig(lastStr, lastInt1, 2);
                    } else {
                        mVideoFileUploadConfig = null;
                    }
                } else {
                    mVideoFileUploadConfig = null;
                }

                JSONObject picData;
                if(mainData.has("picFileUploadInfo")) {
                    picData = mainData.getJSONObject("picFileUploadInfo");
                } else {
                    picData = null;
                }

                SocketConfig mPicFileUploadConfig = null;
                if(picData != null) {
                    String picStr = null;
                    if(picData.has("serverIp")) {
                        picStr = picData.getString("serverIp");
                    }

                    int picInt = 0;
                    if(picData.has("port")) {
                        picInt = picData.getInt("port");
                    }

                    if(!TextUtils.isEmpty(picStr) && picInt != 0) {
                        mPicFileUploadConfig = new SocketConfig(picStr, picInt, 1);
                    }
                }

                // Both entries are stored only after both blocks parse. A failure while reading
                // the picture block therefore also drops an already built video config, and the
                // map stays empty.
                mFileUploadConfigSparse.put(2, mVideoFileUploadConfig);
                mFileUploadConfigSparse.put(1, mPicFileUploadConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mFileUploadConfigSparse;
        }
    }

    /**
     * Falls back to "0" when the body cannot be read or has no "result". The message and
     * daffleForm readers below fall back to "" and "1" in the same way.
     */
    public static String getResultCode(String jsonStr) {
        String code = "0";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            code = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getResultMessage(String jsonStr) {
        String msg = "";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            msg = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getResultDaffleForm(String jsonStr) {
        String daffleForm = "1";
        try {
            JSONObject jsonObject = filterData(jsonStr);
            daffleForm = jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleForm;
    }

    /**
     * This reads "result" straight from the raw body without filterData, so it expects the code at
     * the top level of the response.
     */
    public static String getResultCodeBaoliao(String jsonStr) {
        String code = "0";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            code = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static User memberLogin(String jsonStr) {
        // All memberInfo fields are read into locals before any setter runs, so a missing required
        // field throws before the shared User instance is touched and it keeps its earlier values.
        // Only creationTime and registerSource are optional and fall back to "".
        User user = User.getInstance();
        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONObject memberData = jsonObject.getJSONObject("memberInfo");

            int userId = memberData.getInt("id");
            String phone = memberData.getString("mobilePhone");
            String nickName = memberData.getString("nickName");
            int sex = memberData.getInt("sex");
            int score = memberData.getInt("score");
            String cretionTime=memberData.optString("creationTime","");
            String registerSource=memberData.optString("registerSource", "");
            int isStudyMember=memberData.getInt("isStudyMember");
            int unStudyCount=memberData.getInt("unStudyCount");
            String resourceUrl = memberData.getString("resourceUrl");
            String pictureId = memberData.getString("pictureId");
            String email = memberData.getString("email");
            int anchorId = memberData.getInt("anchorId");
            String province = memberData.getString("province");
            String city = memberData.getString("city");
            String county = memberData.getString("county");
            String invitationCode = memberData.getString("invitationCode");
            String inviterInvitationCode = memberData.getString("inviterInvitationCode");
            String shareUrl = memberData.getString("shareUrl");
            String signToday=memberData.getString("signToday");
            user.setUserId(userId);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setGender(sex+"");
            user.setCreationTime(cretionTime);
            user.setRegisterSource(registerSource);
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(resourceUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);
            // userType is read from the outer object, not from memberInfo, and is only applied
            // when the key exists. Otherwise the singleton keeps whatever type it already had.
            if(jsonObject.has("userType")){
                user.setUserType(jsonObject.getInt("userType",0));
            }

            // This runs after the profile setters. A failure here, such as a missing thirdPlatform
            // array or an entry without openid, leaves the profile updated but the bound-platform
            // list unchanged.
            JSONArray thirdPlatforms = memberData.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatforms)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                for (int i = 0; i < thirdPlatforms.length(); i++) {
                    JSONObject thirdPlatformJSONObject = thirdPlatforms.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(
                            thirdPlatformJSONObject.getInt("platformFlag"));
                    // Entries whose platformFlag does not map to a known PlatformType are dropped
                    // rather than failing the whole login.
                    if (platformType != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(thirdPlatformJSONObject.getString("openid"));
                        thirdPlatform.setNickname(thirdPlatformJSONObject.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
                // The list is only replaced when the array has entries. An empty array leaves
                // whatever list the instance already held.
                user.setBindThirdPlatforms(thirdPlatformList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static User thirdPlatformLogin(String jsonStr) {
        // This also fills the shared User instance in place. As in memberLogin, every required
        // field is read before the first setter runs.
        User user = User.getInstance();
        try {
            JSONObject jsonObject = filterData(jsonStr);

            JSONObject memberData = jsonObject.getJSONObject("memberInfo");
            int userId = memberData.getInt("id");
            String phone = memberData.getString("mobilePhone");
            String nickName = memberData.getString("nickName");
            memberData.getInt("sex");
            String resourceUrl = memberData.getString("resourceUrl");
            String email = memberData.getString("email");
            String province = memberData.getString("province");
            String city = memberData.getString("city");
            String county = memberData.getString("county");
            String invitationCode = memberData.getString("invitationCode");
            String inviterInvitationCode = memberData.getString("inviterInvitationCode");
            String shareUrl = memberData.getString("shareUrl");
            String cretionTime=memberData.optString("creationTime","");
            String registerSource=memberData.optString("registerSource", "");

            user.setUserId(userId);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setCreationTime(cretionTime);
            user.setRegisterSource(registerSource);
            user.setPhotoUrl(resourceUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatforms = memberData.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatforms)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                for (int i = 0; i < thirdPlatforms.length(); i++) {
                    JSONObject thirdPlatformJSONObject = thirdPlatforms.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(
                            thirdPlatformJSONObject.getInt("platformFlag"));
                    if (platformType != null) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(thirdPlatformJSONObject.getString("openid"));
                        thirdPlatform.setNickname(thirdPlatformJSONObject.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
                user.setBindThirdPlatforms(thirdPlatformList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Reads data.suc directly from the raw body. Empty input, unparseable JSON or a missing field
     * all collapse to 0, which cannot be told apart from a returned 0.
     */
    public static int boundOrRemoveBoundOpenid(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return 0;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                return dataObject.getInt("suc");
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Never returns null. A bad entry ends the loop and returns the addresses parsed before it.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonStr) {
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject jsnobject = filterData(jsonStr);
            JSONArray jsonArray = jsnobject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String addressId = jsonObject.getString("id");
                // The receiver name comes from the "nice" key.
                String receiverName = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int defaultFlag=jsonObject.getInt("isDefaultAddress");
                // Only a flag of exactly 1 marks the default address. Any other value, including
                // 2, counts as not default.
                boolean isDefaultAddress = defaultFlag==1;
                address.setAddressId(addressId);
                address.setReceiverName(receiverName);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(isDefaultAddress);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Never returns null. Dates are kept in response order as the raw "signtime" strings, and a
     * bad entry truncates the list.
     */
    public static List<String> getSignedDates(String jsonStr) {
        List<String> signedDates = new ArrayList<>();
        try {
            JSONObject jsnobject = filterData(jsonStr);
            JSONArray jsonArray = jsnobject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eachDateJSONObject = jsonArray.getJSONObject(i);
                signedDates.add(eachDateJSONObject.getString("signtime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signedDates;
    }

    /**
     * Empty input yields an empty list, but a parse failure yields null. Callers need to handle
     * both outcomes.
     */
    public static List<Content> listAwardLogsByMemberId(String result) {
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<>();
        } else {
            List<Content> contentList = null;
            try {
                contentList = new ArrayList<Content>();
                JSONObject jsonObject = filterData(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Content content = new Content();
                        JSONObject content_obj = jsonArray.getJSONObject(i);
                        content.setId(content_obj.getInt("id"));
                        content.setTitle(content_obj.getString("raffleName"));
                        // The draw time is stored in the start-time field and luckerStatus in
                        // status, so views reading a Content award log use those fields.
                        content.setStartTime(content_obj.getString("drawTime"));
                        content.setAwardid(content_obj.getString("awardId"));
                        content.setAwardName(content_obj.getString("awardName"));
                        content.setAward(content_obj.getString("award"));
                        content.setResourceUrl(content_obj.getString("resourceUrl"));
                        content.setStatus(content_obj.getInt("luckerStatus"));
                        content.setAwardRule(content_obj.getString("awardRule"));
                        contentList.add(content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rows parsed before the failure are discarded, because the whole result becomes
                // null rather than a partial list.
                contentList = null;
            }
            return contentList;
        }
    }
    /**
     * Unlike the other list readers, this parses the raw body directly and expects "list" at the
     * top level. Empty input gives null, and a parse failure returns the comments read so far.
     */
    public static List<Comment> getTVComments(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List comments = new ArrayList();

            try {
                JSONObject json = new JSONObject(result);
                JSONArray commentArray = json.getJSONArray("list");

                for(int i = 0; commentArray != null && i < commentArray.length(); ++i) {
                    JSONObject commentJson = commentArray.getJSONObject(i);
                    Comment comment = new Comment();
                    comment.setId(commentJson.getString("id"));
                    comment.setMemberId(commentJson.getInt("memberid"));
                    comment.setText(commentJson.getString("commentContent"));
                    comment.setCreateTime(commentJson.getString("createdTimeDescription"));
                    comment.setMemberName(commentJson.getString("memberNickName"));
                    comment.setMemberImg(commentJson.getString("portraitUrl"));
                    comments.add(comment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return comments;
        }
    }

    public static List<Category> getCommodityCate(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        } else {
            // Empty input gives null. On failure, the categories completed before the bad entry
            // are returned.
            List<Category> categories = new ArrayList();
            try {
                JSONObject jsonObject = filterData(result);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryJson = jsonArray.getJSONObject(i);
                        Category cg = new Category();
                        cg.setId(categoryJson.getInt("id"));
                        cg.setName(categoryJson.getString("name"));
                        // Top-level categories take their count from "commodityTotal", while
                        // children take theirs from "commodityCount".
                        cg.setCommodityCount(categoryJson.getInt("commodityTotal"));
                        JSONArray children = categoryJson.getJSONArray("children");
                        List<Category> cgs = new ArrayList<>();
                        if (!isEmptyJSONArray(children)) {
                            for (int j = 0; j < children.length(); j++) {
                                JSONObject childJson = children.getJSONObject(j);
                                Category childCg = new Category();
                                childCg.setId(childJson.getInt("id"));
                                childCg.setName(childJson.getString("name"));
                                childCg.setCommodityCount(childJson.getInt("commodityCount"));
                                cgs.add(childCg);
                            }
                        }
                        // Every category gets a non-null child list, which is empty when
                        // "children" has no entries.
                        cg.setChildCg(cgs);
                        categories.add(cg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return categories;
        }
    }

    /**
     * Empty input gives null. A bad entry ends parsing, and the products before it are still
     * returned.
     */
    public static List<Product> listCommodity(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List products = new ArrayList();

            try {
                JSONObject json = filterData(result);
                JSONArray commodityArray = json.getJSONArray("list");

                for(int i = 0; commodityArray != null && i < commodityArray.length(); ++i) {
                    JSONObject commodityJson = commodityArray.getJSONObject(i);
                    Product product = new Product();
                    product.setId(commodityJson.getInt("id"));
                    product.setName(commodityJson.getString("name"));
                    product.setPicUrl(commodityJson.getString("picUrl"));
                    product.setPrice(commodityJson.getInt("price"));
                    product.setRemain(commodityJson.getInt("remain"));
                    products.add(product);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return products;
        }
    }

    /**
     * Never returns null. Fields are filled in order until the first missing key, so a failure
     * after "pics" leaves price, remain and the rest at the Product defaults.
     */
    public static Product getCommodityDetailed(String result) {
        if(StringUtil.isEmpty(result)) {
            return new Product();
        } else {
            Product product = new Product();

            try {
                JSONObject jsonObject = filterData(result);
                product.setName(jsonObject.getString("name"));
                JSONArray jsonArray = jsonObject.getJSONArray("pics");
                List<String> pics = new ArrayList();
                if (!isEmptyJSONArray(jsonArray)) {
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject picJSONObject = jsonArray.getJSONObject(i);
                        pics.add(picJSONObject.getString("picUrl"));
                    }
                }
                product.setPics(pics);
                product.setPrice(jsonObject.getInt("price"));
                product.setRemain(jsonObject.getInt("remain"));
                product.setMerchantName(jsonObject.getString("merchantName"));
                product.setCommodityType(jsonObject.getInt("commodityType"));
                product.setDeliveryType(jsonObject.getInt("deliveryType"));
                product.setDetail(jsonObject.getString("detail"));
                product.setPickUpAddress(jsonObject.getString("pickUpAddress"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return product;
        }
    }

    /**
     * Empty input gives null. Orders parsed before a bad entry are kept.
     */
    public static List<Order> listOrderFormByMerchantId(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List orders = new ArrayList();

            try {
                JSONObject json = filterData(result);
                JSONArray orderArray = json.getJSONArray("list");

                for(int i = 0; orderArray != null && i < orderArray.length(); ++i) {
                    JSONObject commodityJson = orderArray.getJSONObject(i);
                    Order order = new Order();
                    order.setId(commodityJson.getInt("id"));
                    order.setCommodityName(commodityJson.getString("commodityName"));
                    order.setPicUrl(commodityJson.getString("picUrl"));
                    order.setPrice(commodityJson.getInt("price"));
                    order.setCommodityNumber(commodityJson.getInt("commodityNumber"));
                    order.setStatus(commodityJson.getInt("status"));
                    order.setOrderFormTime(commodityJson.getString("orderFormTime"));
                    orders.add(order);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return orders;
        }
    }

    /**
     * Never returns null. Fields are set in order and the first missing key stops the rest, so for
     * example a missing "expressName" leaves status, times, price and quantity unset.
     */
    public static Order getOrderFormDetailed(String result) {
        if(StringUtil.isEmpty(result)) {
            return new Order();
        } else {
            Order order = new Order();

            try {
                JSONObject orderJson = filterData(result);
                order.setId(orderJson.getInt("id"));
                order.setSerialNumber(orderJson.getString("serialNumber"));
                order.setAuthenticationCode(orderJson.getString("authenticationCode"));
                order.setCommodityName(orderJson.getString("commodityName"));
                order.setCommodityId(orderJson.getInt("commodityId"));
                order.setCommodityDetail(orderJson.getString("commodityDetail"));
                order.setPicUrl(orderJson.getString("picUrl"));
                order.setDeliveryType(orderJson.getInt("deliveryType"));
                order.setCommodityType(orderJson.getInt("commodityType"));
                order.setDeliveryAddress(orderJson.getString("deliveryAddress"));
                order.setPickUpAddress(orderJson.getString("pickUpAddress"));
                order.setLinkMan(orderJson.getString("linkMan"));
                order.setPhoneNumber(orderJson.getString("phoneNumber"));
                order.setExpressName(orderJson.getString("expressName"));
                order.setExpressSerialNumber(orderJson.getString("expressSerialNumber"));
                order.setStatus(orderJson.getInt("status"));
                order.setOrderFormTime(orderJson.getString("orderFormTime"));
                order.setDeliveryTime(orderJson.getString("deliveryTime"));
                order.setExchangeTime(orderJson.getString("exchangeTime"));
                order.setPrice(orderJson.getInt("price"));
                order.setCommodityNumber(orderJson.getInt("commodityNumber"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return order;
        }
    }

    /**
     * Each log row becomes a Content holding the sender's member id, nickname as title and
     * portrait as image. Empty input gives null, and a bad row truncates the list.
     */
    public static List<Content> listFlowersLog(String result) {
        if(StringUtil.isEmpty(result)) {
            return null;
        } else {
            List flowerLogs = new ArrayList();

            try {
                JSONObject dataJson = filterData(result);
                JSONArray jsonArray = dataJson.getJSONArray("list");
                for(int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
                    JSONObject flowerLogJson = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setId(flowerLogJson.getInt("memberId"));
                    content.setTitle(flowerLogJson.getString("memberNickname"));
                    content.setImgUrl(flowerLogJson.getString("portraitUrl"));
                    JSONObject flowerJson = flowerLogJson.getJSONObject("flowerJson");
                    Flower flower = new Flower();
                    // An empty type string leaves the Flower type at its default instead of
                    // reading it as a number.
                    if(!TextUtils.isEmpty(flowerJson.getString("type"))){
                        flower.setType(flowerJson.getInt("type"));
                    }
                    flower.setTitle(flowerJson.getString("name"));
                    flower.setImageUrl(flowerJson.getString("picUrl"));
                    flowerLogs.add(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return flowerLogs;
        }
    }

    /**
     * Rows map to Content the same way as the flower log: member id, nickname as title, portrait
     * as image. Empty input gives null, and a bad row truncates the list.
     */
    public static List<Content> listDonationLog(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> donationLogs = new ArrayList<>();
        try {
            JSONObject jsonObj = filterData(result);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                Content content = new Content();
                content.setId(jObj.getInt("memberId"));
                content.setTitle(jObj.getString("memberNickname"));
                content.setImgUrl(jObj.getString("portraitUrl"));
                Reward reward = new Reward();
                reward.setName(jObj.getString("title"));
                reward.setAmount(jObj.getString("amount"));
                donationLogs.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return donationLogs;
    }



	/**
	 * 构建样式
	 */
	public static TemplateStyle getTemplateStyle(String json) {
		// Empty input gives an empty TemplateStyle, but a parse failure gives null, so callers
		// must handle both results.
		JSONObject root = null;
		if (StringUtil.isEmpty(json))
			return new TemplateStyle();
		JSONObject templateStyleObj = null;
		try {
			TemplateStyle ts = new TemplateStyle();
			root = filterData(json);
			templateStyleObj = root.getJSONObject("templateStyle");
			ts.setStyle(templateStyleObj.getString("style"));
			return ts;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * 构建主题（取templateStyle中的theme作为样式）
	 */
	public static TemplateStyle getTemplateTheme(String json) {
		JSONObject root = null;
		if (StringUtil.isEmpty(json))
			return new TemplateStyle();
		JSONObject templateStyleObj = null;
		try {
			TemplateStyle ts = new TemplateStyle();
			root = filterData(json);
			templateStyleObj = root.getJSONObject("templateStyle");
			// The theme value goes into the style field, so callers read it with the same getter
			// as getTemplateStyle.
			ts.setStyle(templateStyleObj.getString("theme"));
			return ts;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间tab页
	 */
	public static List<LiveRoomTabBean> getLiveTable(String json) {
		JSONObject root = null;
		// The list is created before parsing, so this method never returns null. If one tab fails,
		// the tabs parsed before it are still returned.
		List<LiveRoomTabBean> list = new ArrayList<LiveRoomTabBean>();
		if (StringUtil.isEmpty(json))
			return list;

		JSONObject liveTabObj = null;
		JSONArray liveTabs = null;
		try {
			root = filterData(json);
			liveTabs = root.getJSONArray("tabPages");
			for (int i = 0; i < liveTabs.length(); i++) {
				liveTabObj = liveTabs.getJSONObject(i);
				String tabName = liveTabObj.getString("name");
				// The tab label is used only when name is empty.
				if (StringUtil.isEmpty(tabName)) {
					tabName = liveTabObj.getString("label");
				}
				int tabType = liveTabObj.getInt("tabType");
				String category = liveTabObj.getString("category");
				list.add(new LiveRoomTabBean(tabName, category, tabType));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return list;
	}

	/**
	 * [根据专题id 查询专题内容]
	 * 
	 */
	public static Special listContentClassifyBySpecialId(String json) {
		// Empty input returns null. A parse failure still returns a Special, with no fields set.
		if (StringUtil.isEmpty(json))
			return null;
		Special special = new Special();
		List<Column> columnlist = new ArrayList<Column>();

		JSONObject root = null;
		JSONArray classify = null;

		try {
			root = filterData(json);
			String bigResouceUrl = root.getString("bigResouceUrl");
			String title = root.getString("title");
			String introduction = root.getString("introduction");
			String shareUrl = root.getString("shareUrl");

			classify = root.getJSONArray("list");

			if (!JsonParser.isEmptyJSONArray(classify)) {
				for (int i = 0; i < classify.length(); i++) {
					JSONObject jsonO = classify.getJSONObject(i);
					Column column = new Column();
					int id = jsonO.getInt("id");
					String name = jsonO.getString("name");
					column.setId(id);
					column.setName(name);
					columnlist.add(column);
				}
			}

			// All fields are set only after every read has succeeded. A failure at any earlier
			// read, including inside the column loop, leaves the Special blank instead of half
			// filled.
			special.setImgUrl(bigResouceUrl);
			special.setTitle(title);
			special.setSummary(introduction);
			special.setShareUrl(shareUrl);
			special.setColumns(columnlist);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}
	
	/**
	 * 专题二维列表数据
	 */
	public static List<Content> listSpecialContentsByContentClassifyId(String json, int specialId) {
		if (StringUtil.isEmpty(json))
			return null;
		JSONObject root = null;
		JSONArray jsonArray = null;
		// Returns null for empty input and for an empty "list" array. Otherwise it returns a list
		// that may be partial, holding the items parsed before the first failure.
		List<Content> list = null;
		try {
			root = filterData(json);
			jsonArray = root.getJSONArray("list");
			if (!JsonParser.isEmptyJSONArray(jsonArray)) {
				// Only JSONException is caught below, so any other runtime exception from this
				// loop, including one from the Gson vote parsing, reaches the caller.
				list = new ArrayList<Content>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonO = jsonArray.getJSONObject(i);

					int originalId = jsonO.getInt("originalId");
					int contentId = jsonO.getInt("id");//稿件内容Id
					String appPublishedTime = jsonO.getString("appPublishedTime");//app发布时间
					String title = jsonO.getString("title");
					String shortTitle = jsonO.getString("shortTitle");
					String tagName = "";//属性对应稿件的稿件标签
					String city = "";//属性对应稿件的城市
					String summary = "";//属性对应稿件的摘要
					
					int contentType = jsonO.getInt("contentType");
					int hits = jsonO.getInt("hits");
					String source = jsonO.getString("source");
					
					if (jsonO.has("tagName")) {
						tagName = jsonO.getString("tagName");
					}
					if (jsonO.has("city")) {
						city = jsonO.getString("city");
					}
					if (jsonO.has("summary")) {
						summary = jsonO.getString("summary");
					}
					String shareUrl = "";
					if (jsonO.has("shareUrl")) {
						shareUrl = jsonO.getString("shareUrl");
					}
					String sharePictureUrl = "";//分享图片地址
					if (jsonO.has("sharePictureUrl")) {
						sharePictureUrl = jsonO.getString("sharePictureUrl");
					}
					int status = 0;//稿件状态
					if (jsonO.has("status")) {
						status = jsonO.getInt("status");
					}
					int participantsNumber = 0;//参加人数
					if (jsonO.has("participantsNumber")) {
						participantsNumber = jsonO.getInt("participantsNumber");
					}
					if (jsonO.has("createdTime")) {
						// 读取创建时间（结果未使用，缺失类型时会抛出异常）
						jsonO.getString("createdTime");
					}
					String startDate = "";//开始日期
					if (jsonO.has("startDate")) {
						startDate = jsonO.getString("startDate");
					}
					String startTime = "";//开始时间
					if (jsonO.has("startTime")) {
						startTime = jsonO.getString("startTime");
					}
					String endTime = "";//结束时间
					if (jsonO.has("endTime")) {
						endTime = jsonO.getString("endTime");
					}
					String endDate = "";//结束日期
					if (jsonO.has("endDate")) {
						endDate = jsonO.getString("endDate");
					}
					String duration = "";//视频时长
					if (jsonO.has("duration")) {
						duration = jsonO.getString("duration");
					}
					int topCount = 0;
					if (jsonO.has("topCount")) {
						topCount = jsonO.getInt("topCount");
					}
					int imgCount = 0;//话题稿件图片张数
					if (jsonO.has("imgCount")) {
						imgCount = jsonO.getInt("imgCount");
					}
					int multipleChoise = jsonO.getInt("multipleChoise");
					int multiselectNumber = jsonO.getInt("multiselectNumber");
					String subhead = jsonO.getString("subhead");
					String imgListStr = jsonO.getJSONArray("imgList").toString();
					String imageTextPictureList = "";
					if (jsonO.has("imageTextPictureList")) {
						imageTextPictureList = jsonO.getJSONArray("imageTextPictureList").toString();
					}
					String style = jsonO.getString("style");
					int styleType = jsonO.getInt("styleType");
					int specialType = jsonO.getInt("specialType");
					String pictureIds = "";
					if (jsonO.has("pictureUrls")) {
						pictureIds = jsonO.getJSONArray("pictureUrls").toString();
					}

					JSONObject playInfoJSONObject = jsonO.getJSONObject("playInfo");
					PlayInfoBean playInfoBean = new PlayInfoBean();
					String coverUrl = playInfoJSONObject.getString("coverUrl");
					String playUrl = playInfoJSONObject.getString("playUrl");
					int videoHeight = playInfoJSONObject.getInt("videoHeight");
					int videoWidth = playInfoJSONObject.getInt("videoWidth");
					playInfoBean.setPlayUrl(playUrl);
					playInfoBean.setCoverUrl(coverUrl);
					playInfoBean.setVideoHeight(videoHeight);
					playInfoBean.setVideoWidth(videoWidth);
					
					
					Content content = new Content();
					List<String> picturesList = parsePictureUrlsList(pictureIds);
					content.setPictureUrls(picturesList);
					// The item's originalId becomes the Content id, and its own id becomes the
					// contentId.
					content.setId(originalId);
					content.setContentId(contentId);
					// A non-empty shortTitle takes priority over the full title.
					content.setTitle(StringUtil.isEmpty(shortTitle) ? title : shortTitle);
					content.setTagName(tagName);
					content.setCountId(specialId);
					content.setSingleStyle(style);
					content.setPublishTime(appPublishedTime);
					content.setAppPublishTime(appPublishedTime);
					content.setMultipleChoise(multipleChoise);
					content.setMultiselectNumber(multiselectNumber);
					if (styleType == 2) {//视频
						content.setImgUrl(jsonO.getString("listThumbnail"));
					} else if (styleType == 3) {//图片
						content.setImgUrl(jsonO.getString("bigUrl"));
					} else if (styleType == 4) {//组图
						// For grouped pictures (styleType 4), the URLs come from pictureIds and
						// replace the pictureUrls set above.
						pictureIds = jsonO.has("pictureIds") ? jsonO.getJSONArray("pictureIds").toString() : "";
						content.setPictureUrls(parsePictureUrlsList(pictureIds));
					}
					content.setPlayCount(hits);
					content.setContentType(contentType);
					content.setFromFlag(1);
					content.setPlayInfoBean(playInfoBean);
					content.setStyleType(styleType);
					content.setSpecialType(specialType);
					content.setIsSpecialContent(1);
					content.setSource(source);
					// This value is overwritten by setSummary(summary) below, so summary is the
					// one that remains.
					content.setSummary(subhead);
					content.setImgCount(imgCount);
					content.setCity(city);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setParticipantsNumber(participantsNumber);
					content.setShareUrl(shareUrl);
					content.setSummary(summary);
					content.setSharePictureUrl(sharePictureUrl);
					content.setDuration(duration);
					content.setTopCount(topCount);
					content.setCommentCount(jsonO.getInt("commentCount"));
					
					//点赞样式，为空时默认"09"
					String likeType = jsonO.getString("likeType");
					if(StringUtil.isEmpty(likeType)){
						likeType = "09";
					}
					content.setLikeType(likeType);
					content.setLikesSupport(jsonO.getInt("likesSupport"));
					
					//稿件是否可以评论
					content.setIsAllowComment(jsonO.getInt("allowComment") == 1);
					// A serialized empty array is "[]", two characters long, so a length above 2
					// means at least one element. Images come from imgList first, then from
					// imageTextPictureList, and finally a single image made from listThumbnail.
					if(!TextUtils.isEmpty(imgListStr) && imgListStr.length()>2){
						content.setImages(parseImgList(imgListStr));
					}else{
						if(!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length()>2){
							content.setImages(parseImageTextPictureList(imageTextPictureList));
						}else{
							String listThumbnail = jsonO.getString("listThumbnail");
							List<Image> picuresList = new ArrayList<Image>();
							Image image = new Image();
							image.setImgUrl(listThumbnail);
							picuresList.add(image);
							content.setImages(picuresList);
						}
					}
					
					//投票工具
					if (contentType == 3) {
						JSONArray newStyleStampEntityList = jsonO.getJSONArray("itemList");
						// The TypeToken keeps the generic element type, so Gson builds
						// HomeListVoteItem objects rather than maps.
						Type listType = new TypeToken<List<HomeListVoteItem>>() {}.getType();
	
						ArrayList<HomeListVoteItem> homeListVoteItems = gson.fromJson(newStyleStampEntityList.toString(), listType);
						content.setHomeListVoteItem(homeListVoteItems);
	
						int voteNumber = jsonO.getInt("count");
						boolean isBalloted = jsonO.getBoolean("isBalloted");
						
						content.setCount(voteNumber);
						content.setBalloted(isBalloted);
					}
					// The participant count is stored both as participantsNumber and as partCount.
					content.setPartCount(participantsNumber);
					String name = "";
					JSONObject frechannelJSON = jsonO.getJSONObject("frechannelJSON");
					String lconImagePath = frechannelJSON.getString("lconImagePath");//栏目图标url
					name = frechannelJSON.getString("name");//栏目名称
					int freChannelId = frechannelJSON.getInt("freChannelId");
					
					content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name, lconImagePath));
					
					String publishDetailedTime = "";//发布时间
					if (jsonO.has("publishDetailedTime")) {
						publishDetailedTime = jsonO.getString("publishDetailedTime");
					}
					content.setPublishDetailedTime(publishDetailedTime);
					
					list.add(content);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	private static List<Image> parseImageTextPictureList(String json) {
		// Returns null for empty input and for an empty array. On a failure it keeps the images
		// parsed before that point.
		if (StringUtil.isEmpty(json))
			return null;
		List<Image> list = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			if (!JsonParser.isEmptyJSONArray(jsonArray)) {
				list = new ArrayList<Image>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonO = jsonArray.getJSONObject(i);
					String imgUrl = jsonO.getString("imageTextPictureUrl");
					String bigUrl = jsonO.getString("bigUrl");
					Image image = new Image();
					image.setImgUrl(imgUrl);
					image.setImgUrlBig(bigUrl);
					list.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * [根据问卷类型查询问卷列表数据]
	 * 
	 */
	public static List<Content> listQuestionnaireByCode(String json) {
		// Every questionnaire item must carry all the fields read below. Any exception ends the
		// loop and returns only the items parsed so far.
		if (StringUtil.isEmpty(json))
			return null;
		JSONObject root = null;
		JSONArray jsonArray = null;
		List<Content> list = null;
		try {
			root = filterData(json);
			jsonArray = root.getJSONArray("list");
			if (!JsonParser.isEmptyJSONArray(jsonArray)) {
				list = new ArrayList<Content>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonO = jsonArray.getJSONObject(i);

					int id = jsonO.getInt("id");
					String title = jsonO.getString("title");
					String startTime = jsonO.getString("startTime");
					String endTime = jsonO.getString("endTime");
					String focusThumbnail = jsonO.getString("focusThumbnail");
					int status = jsonO.getInt("status");
					boolean isDraw = jsonO.getBoolean("isDraw");
					Content content = new Content();
					content.setId(id);
					// The questionnaire id is used for both id and contentId.
					content.setContentId(id);
					content.setTitle(title);
					content.setImgUrl(focusThumbnail);
					content.setStatus(status);
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setIsDraw(isDraw);
					content.setType(Content.Type.SURVEY);

					list.add(content);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

    /**
     * 获取问卷详情
     *
     * @param json
     * @return
     */
    public static Content getQuestionnaireDetail(String json) {
        // Returns a non-null Content even for empty input or a failed parse.
        Content c = new Content();
        if (StringUtil.isEmpty(json)) {
            return c;
        }
        try {
            JSONObject jsonObj = filterData(json);
            // 获取相关资源
            int id = jsonObj.getInt("id");
            String title = jsonObj.getString("title");
            String introduction = jsonObj.getString("introduction");
            String description = jsonObj.getString("description");

            String startTime = jsonObj.getString("startTime");
            String endTime = jsonObj.getString("endTime");
            String endDate = jsonObj.getString("endDate");
            String startDate = jsonObj.getString("startDate");

            int focusPictureId = jsonObj.getInt("focusPictureId");
            String focusPicUrl = jsonObj.getString("focusPicUrl");
            int involvementNumber = jsonObj.getInt("involvementNumber");
            boolean isMultiagent = jsonObj.getBoolean("isMultiagent");
            boolean isSubmitDraw = jsonObj.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jsonObj.getInt("relatedSubmitDrawid");
            boolean isGrade = jsonObj.getBoolean("isGrade");
            int drawMingrade = jsonObj.getInt("drawMingrade");
            int relatedGradeDrawid = jsonObj.getInt("relatedGradeDrawid");
            int status = jsonObj.getInt("status");
            int participateNumber = jsonObj.getInt("participateNumber");
            boolean isMemberInfo = jsonObj.getBoolean("isMemberInfo");
            String shareUrl = jsonObj.getString("shareUrl");

            String editor = jsonObj.getString("editor");
            String reporter = jsonObj.getString("reporter");
            String editorId = jsonObj.getString("editorId");
            String text = jsonObj.getString("text");
            c.setEditor(editor);
            c.setReporter(reporter);
            c.setEditorId(editorId);
            c.setText(text);
            // The questionnaire's introduction is stored as the summary.
            c.setSummary(introduction);
            c.setDescription(description);
            c.setFocusPictureId(focusPictureId);
            c.setFocusPicUrl(focusPicUrl);
            c.setInvolvementNumber(involvementNumber);
            c.setIsMultiagent(isMultiagent);
            c.setIsSubmitDraw(isSubmitDraw);
            c.setIsMemberInfo(isMemberInfo);
            c.setRelatedSubmitDrawid(relatedSubmitDrawid);
            c.setIsGrade(isGrade);
            c.setDrawMingrade(drawMingrade);
            c.setRelatedGradeDrawid(relatedGradeDrawid);
            c.setShareUrl(shareUrl);
            c.setStartTime(startTime);
            c.setEndTime(endTime);
            c.setStartDate(startDate);
            c.setEndDate(endDate);
            c.setTitle(title);
            c.setId(id);
            c.setParticipantsNumber(participateNumber);
            c.setStatus(status);
            c.setIsSubmittedAnswer(jsonObj.getBoolean("isSubmittedAnswer"));
            c.setSmallPicUrl(jsonObj.getString("smallPicUrl"));
            // isOriginal defaults to 0 when absent.
            c.setIsOriginal(jsonObj.optInt("isOriginal",0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 获取主体列表
     *
     * @param json
     * @return
     */
    public static List<Content> getMainbodyList(String json) {
        // Returns null both for empty input and for an empty "list", never an empty list. Callers
        // must null-check.
        List<Content> contents = null;
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objInfo = jsonArray.getJSONObject(i);
                    int id = objInfo.getInt("id");
                    String mainbodyName = objInfo.getString("mainbodyName");
                    int type = objInfo.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);
                    JSONArray classify = objInfo.getJSONArray("classify");
                    List<Content> classifyContents = new ArrayList<>();
                    if (!isEmptyJSONArray(classify)) {
                        for (int j = 0; j < classify.length(); j++) {
                            JSONObject classifyObj = classify.getJSONObject(j);
                            int childId = classifyObj.getInt("childId");
                            String childMainbodyName = classifyObj.getString("childMainbodyName");
                            Content c = new Content();
                            // A child's id and contentId both come from childId.
                            c.setId(childId);
                            c.setContentId(childId);
                            c.setMainbodyName(childMainbodyName);
                            classifyContents.add(c);
                        }
                    }
                    // Only the first main body is marked as the default entry.
                    if (i == 0) {
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(classifyContents);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Base code point for getUpperChar, which adds an option index to it.
     */

    /**
     * 问答列表
     *
     * @param json
     * @return
     */
    public static List<Content> getQuestionnaireSubjects(String json, boolean isSubmittedAnswer) {
        List<Content> contents = null;
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objInfo = jsonArray.getJSONObject(i);
                    int subjectId = objInfo.getInt("subjectId");
                    int questionnaireId = objInfo.getInt("questionnaireId");
                    String title = objInfo.getString("title");
                    String fillingTitle = objInfo.getString("fillingTitle");
                    boolean supportPicture = objInfo.getBoolean("supportPicture", false);
                    boolean isAnswer = objInfo.getBoolean("isAnswer", false);
                    int mostOptions = objInfo.getInt("mostOptions");
                    int maxWordcount = objInfo.getInt("maxWordcount");
                    int minWordcount = objInfo.getInt("minWordcount");
                    int score = objInfo.getInt("score");
                    int type = objInfo.getInt("type");
                    Content content = new Content();
                    content.setId(subjectId);
                    content.setContentId(subjectId);
                    content.setTitle(title);
                    content.setType(type);
                    content.setQuestionnaireId(questionnaireId);
                    // Subjects and options are numbered from 1 in list order, while options are
                    // lettered from index 0. For example, the third option gets number 3 and
                    // letter "C".
                    content.setAnwserNum(i + 1);
                    content.setSupportPicture(supportPicture);
                    content.setIsAnswer(isAnswer);
                    content.setMostOptions(mostOptions);
                    content.setMaxWordcount(maxWordcount);
                    content.setMinWordcount(minWordcount);
                    content.setScore(score);
                    content.setFillingTitle(fillingTitle);
                    // Type 3 subjects also keep their whole raw JSON in fillingJson.
                    if (type == 3) {
                        content.setFillingJson(objInfo.toString());
                    }

                    JSONArray options = objInfo.getJSONArray("options");
                    List<Content> classifyContents = new ArrayList<>();
                    if (!isEmptyJSONArray(options)) {
                        for (int j = 0; j < options.length(); j++) {
                            JSONObject classifyObj = options.getJSONObject(j);
                            int itemId = classifyObj.getInt("itemId");
                            String itemTitle = classifyObj.getString("itemTitle");
                            int dataResourceid = classifyObj.getInt("dataResourceid");
                            String dataPath = classifyObj.getString("dataPath");
                            Content c = new Content();
                            c.setId(itemId);
                            c.setContentId(itemId);
                            c.setTitle(itemTitle);
                            c.setAnwserNum(j + 1);
                            c.setDataResourceid(dataResourceid);
                            c.setDataPath(dataPath);
                            // Every option carries the caller's isSubmittedAnswer flag, not a
                            // value from the JSON.
                            c.setIsSubmittedAnswer(isSubmittedAnswer);
                            c.setQuestChar(getUpperChar(j));
                            classifyContents.add(c);
                        }
                    }
                    content.setClassifyContents(classifyContents);

                    // If reading rightKey or selfKey throws, the loop stops. This subject and all
                    // later ones are dropped, and the subjects already added are still returned.
                    JSONObject rightKeyObj = objInfo.getJSONObject("rightKey");
                    String rightKeyValue = rightKeyObj.getString("value");
                    Content.RightKeyBean keyBean = new Content.RightKeyBean();
                    keyBean.setValue(rightKeyValue);
                    content.setRightKey(keyBean);
                    Content.SelfKeyBean selfKeyBean = new Content.SelfKeyBean();
                    JSONObject selfKeyObj = objInfo.getJSONObject("selfKey");
                    String selfKeyValue = selfKeyObj.getString("value");
                    selfKeyBean.setValue(selfKeyValue);
                    content.setSelfKey(selfKeyBean);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * Returns the character at firstEnglish + order as a one-letter string, so 0 gives "A" and 2
     * gives "C". Only orders 0 to 25 stay within A to Z.
     */
    public static String getUpperChar(int order) {
        int firstChar = firstEnglish + order;
        char c = (char) firstChar;
        return c + "";
    }


    /**
     * 获取调查派奖信息
     *
     * @param json
     * @return
     */
    public static Content getAddQuestionAnswer(String json) {
        // Returns null for empty input, otherwise a non-null Content even if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content c = new Content();
        try {
            JSONObject object = filterData(json);
            int questionAnswerId = object.getInt("questionAnswerId");
            // Both flags default to false when absent.
            boolean isDrawRaffle = object.getBoolean("isDrawRaffle", false);
            boolean isGrade = object.getBoolean("isGrade", false);
            int raffleId = object.getInt("raffleId");
            int raffleForm = object.getInt("raffleForm");
            int score = object.getInt("score");
            c.setQuestionAnswerId(questionAnswerId);
            c.setScore(score);
            c.setRaffleForm(raffleForm);
            c.setRaffleId(raffleId);
            c.setIsGrade(isGrade);
            c.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 获取自定义成员字段
     *
     * @param json
     * @return
     */
    public static Content getCustomMemberFields(String json) {
        // Returns null for empty input, otherwise a non-null Content even if parsing fails.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Content objInfo = new Content();
        try {
            JSONObject object = filterData(json);
            int id = object.getInt("id");
            int questionnaireId = object.getInt("questionnaireId");
            // These switches are kept as ints, not booleans.
            int isMemberName = object.getInt("isMemberName");
            int isMemberPhone = object.getInt("isMemberPhone");
            int isOrganization = object.getInt("isOrganization");
            int isDepartment = object.getInt("isDepartment");
            int isOrganizationCode = object.getInt("isOrganizationCode");
            objInfo.setId(id);
            objInfo.setContentId(id);
            objInfo.setQuestionnaireId(questionnaireId);
            objInfo.setIsMemberName(isMemberName);
            objInfo.setIsMemberPhone(isMemberPhone);
            objInfo.setIsOrganization(isOrganization);
            objInfo.setIsDepartment(isDepartment);
            objInfo.setIsOrganizationCode(isOrganizationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objInfo;
    }



    /**
     * 判断第三方平台账号是否已存在
     *
     * @param json
     * @return
     */
    public static boolean isThirdPlatformIsExist(String json) {
        // Returns false when parsing fails or the flag is absent. Only JSONException is caught
        // here.
        boolean isExist = false;
        try {
            JSONObject object = filterData(json);
            isExist = object.getBoolean("isExist", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 获取推荐列表
     *
     * @param json
     * @return
     */
    public static List<Content> getFindRecommendList(String json) {
        // Returns null for empty input and an empty list when "list" has no entries. Only
        // JSONException is caught, so other runtime exceptions reach the caller.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> contents = new ArrayList<>();
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            int contentType;
            int id;
            int contentId;
            String title;
            String imgUrl;
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject objInfo = jsonArray.getJSONObject(i);
                contentType = objInfo.getInt("contentType");
                id = objInfo.getInt("id");
                contentId = objInfo.getInt("contentId");
                title = objInfo.getString("title");
                imgUrl = objInfo.getString("imgUrl");
                // The item's contentType is stored through setType.
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                contents.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 判断请求是否成功（suc 为 1）
     *
     * @param json
     * @return
     */
    public static boolean isSuccess(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        try {
            // Reads "suc" from the raw response without filterData. Only the exact value 1 counts
            // as success.
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("suc") == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**********************音频******************************************/
    /**
     * 获取音频详情
     *
     * @param json
     * @return
     */
    public static Content getAudionContentById(String json) {
        // Returns a non-null Content even for empty input. On a failure, the sections parsed
        // before it stay set: details, then segments, related items and template style.
        Content videoContent = new Content();
        if (StringUtil.isEmpty(json)) {
            return videoContent;
        }
        try {
            JSONObject jsonObj = filterData(json);
            // The token field is written into the parsed object before toString, so the rootJson
            // stored below carries it with the "bearer " prefix and the access token read from
            // SPUtils. Moving this line after setRootJson would leave the token out.
            jsonObj.put("token", "bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));

            videoContent.setRootJson(jsonObj.toString());
            // 获取相关资源
            videoContent.setId(jsonObj.getInt("id"));
            videoContent.setContentId(jsonObj.getInt("contentId"));
            videoContent.setCode(jsonObj.getString("code"));
            videoContent.setTitle(jsonObj.getString("title"));
            videoContent.setImgUrl(jsonObj.getString("imgUrl"));
            videoContent.setSubtitle(jsonObj.getString("subtitle"));
            videoContent.setPublishTime(jsonObj.getString("publishTime"));
            videoContent.setText(jsonObj.getString("text"));
            videoContent.setSummary(jsonObj.getString("introduction"));
            videoContent.setSummaryAudio(jsonObj.getString("summary"));
            videoContent.setTopCount(jsonObj.getInt("topCount"));
            videoContent.setShareUrl(jsonObj.getString("shareUrl"));
            videoContent.setIsCollect(jsonObj.getInt("isCollect"));
            videoContent.setIsCollect(jsonObj.getInt("isCollect"));
            videoContent.setCommentCount(jsonObj.getInt("commentCount"));
            videoContent.setLikesSupport(jsonObj.getInt("likesSupport"));
            videoContent.setIsAllowComment(jsonObj.getBoolean("allowComment"));
            videoContent.setFromFlag(jsonObj.getInt("fromFlag"));
            String likeType = jsonObj.getString("likeType");
            // An empty likeType falls back to "09".
            videoContent.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);

            videoContent.setIsOriginal(jsonObj.optInt("isOriginal",0));

            // The type is always AUDIO here, whatever the JSON holds.
            videoContent.setType(Content.Type.AUDIO);
            videoContent.setSmallPicUrl(jsonObj.getString("smallPicUrl"));

            //-------------------音频片段------------------------
            JSONArray audioListJson = jsonObj.getJSONArray("audioList");
            // Each segment gets a stream list, possibly empty, so setSegments never receives null
            // once this point is reached.
            List<Segment> segments = new ArrayList<>();
            if (!isEmptyJSONArray(audioListJson)) {
                for (int i = 0; i < audioListJson.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject objInfo = audioListJson.getJSONObject(i);
                    String title = objInfo.getString("title");
                    JSONArray playUrlsJson = objInfo.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<>();
                    if (!isEmptyJSONArray(playUrlsJson)) {
                        for (int j = 0; j < playUrlsJson.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject playUrlObjInfo = playUrlsJson.getJSONObject(j);
                            stream.setBitStreamName(playUrlObjInfo.getString("bitStreamName"));
                            stream.setPlayUrl(playUrlObjInfo.getString("playUrl"));
                            stream.setCoverUrl(playUrlObjInfo.getString("coverUrl"));
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(title);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            videoContent.setSegments(segments);
            //-------------------相关内容列表-----------------
            JSONArray relatedListJson = jsonObj.getJSONArray("relatedList");
            List<Content> contents = new ArrayList<>();
            if (!isEmptyJSONArray(relatedListJson)) {
                for (int i = 0; i < relatedListJson.length(); i++) {
                    Content content = new Content();
                    JSONObject objInfo = relatedListJson.getJSONObject(i);
                    // 获取相关资源
                    content.setContentType(objInfo.getInt("contentType"));
                    content.setId(objInfo.getInt("id"));
                    content.setContentId(objInfo.getInt("contentId"));
                    content.setTitle(objInfo.getString("title"));
                    content.setDuration(objInfo.getString("duration"));
                    content.setPublishTime(objInfo.getString("publishTime"));
                    content.setPlayCount(objInfo.getInt("playCount"));
                    content.setImgUrl(objInfo.getString("imgUrl"));
                    // For related items, fromFlag is stored as isSpecialContent.
                    content.setIsSpecialContent(objInfo.getInt("fromFlag"));
                    contents.add(content);
                }
            }
            videoContent.setRelatedContents(contents);
            // 模板样式
            JSONObject jObj = jsonObj.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(jObj.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                // The audio flag is stored through the related-video setter of TemplateStyle.
                templateStyle.setIsSupportRelatedVideo(jObj.getBoolean("isSupportRelatedAudio"));
                videoContent.setTemplateStyle(templateStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoContent;
    }
    /***********************************停车缴费*********************************************/

    /**
     * 获取停车缴费信息
     *
     * @param json
     * @return
     */
    public static List<ParkingInfo> getParkingInfo(String json) {
        // Parses the response as a top-level array with Gson and without filterData. Gson returns
        // null for null or empty input, and a JsonSyntaxException from malformed input is not
        // caught here.
        return new Gson().fromJson(json, new TypeToken<List<ParkingInfo>>() {}.getType());
    }

    /*********************************问政留言***********************************************/
    /**
     * 根据父栏目获取子栏目
     */
    public static List<Column> listIssueCategoryByParentId(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<Column> list = new ArrayList<Column>();
        try {
            // The response is a top-level array, not wrapped in an object.
            JSONArray lstJson = new JSONArray(json);
            for (int i = 0; i < lstJson.length(); i++) {
                JSONObject obj = lstJson.getJSONObject(i);
                // A missing id becomes 0 and a missing name becomes null, so entries are never
                // skipped.
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String name = obj.has("name") ? obj.getString("name") : null;
                Column column = new Column();
                column.setName(name);
                column.setId(id);
                list.add(column);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 问政留言提交
     */
    public static boolean isSuccesSInssue(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // Success is the string "1" in "result", read from the raw response without
            // filterData.
            String result = obj.getString("result");
            if (result.equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /*********************************爆料***********************************************/

    /**
     * 爆料列表主页
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
        // Empty input returns a new empty bean instead of null. Gson exceptions on malformed input
        // are not caught.
        NewBaoLiaoContent newBaoliao = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(json)) {
            newBaoliao = new Gson().fromJson(json, NewBaoLiaoContent.class);
        }
        return newBaoliao;
    }

    /**
     * 根据用户获取爆料列表
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
        // Empty input returns a new empty bean instead of null. Gson exceptions on malformed input
        // are not caught.
        NewBaoLiaoContent newBaoliao = new NewBaoLiaoContent();
        if (!TextUtils.isEmpty(json)) {
            newBaoliao = new Gson().fromJson(json, NewBaoLiaoContent.class);
        }
        return newBaoliao;
    }

    /**
     * 获取爆料详情
     *
     * @param json
     * @return
     */
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        // Empty input returns a new empty detail instead of null. Gson exceptions on malformed
        // input are not caught.
        NewBaoLiaoDetail baoLiaoDetail = new NewBaoLiaoDetail();
        if (!TextUtils.isEmpty(json)) {
            baoLiaoDetail = new Gson().fromJson(json, NewBaoLiaoDetail.class);
        }
        return baoLiaoDetail;
    }


	/**
	 * 获取我的收藏列表
	 */
	public static List<Content> getMineCollectList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		List<Content> contentList = null;
		try {
			JSONObject jObj = filterData(jsonStr);
			JSONArray collectArray = jObj.getJSONArray("collectArray");

			if (isEmptyJSONArray(collectArray)) {
				return null;
			}
			contentList = new ArrayList<>();
			for (int i = 0; i < collectArray.length(); i++) {
				JSONObject cObj = collectArray.getJSONObject(i);
				int contentType = cObj.getInt("contentType");
				int specialType = cObj.getInt("specialType");
				int id = cObj.getInt("id");
				int contentId = cObj.getInt("contentId");
				String title = cObj.getString("title");
				String summary = cObj.getString("summary");
				int participantsNumber = cObj.getInt("participantsNumber");
				int playCount = cObj.getInt("playCount");
				String publishTime = cObj.getString("publishTime");

				String startDate = cObj.getString("startDate");
				String endDate = cObj.getString("endDate");

				String startTime = cObj.getString("startTime");
				String endTime = cObj.getString("endTime");

				String picUrl = cObj.getString("picUrl");
				String description = cObj.getString("description");
				int isSpecial = cObj.getInt("isSpecial");
				boolean isExistStream = false;
				// isExistStream is optional and stays false when the key is absent. The other keys
				// are read directly.
				if (cObj.has("isExistStream")) isExistStream = cObj.getBoolean("isExistStream", false);
				int stickStatus = cObj.getInt("stickStatus");
				int contentTag = cObj.getInt("contentTag");
				int imgCount = cObj.getInt("imgCount");
				int status = cObj.getInt("status");
				String style = cObj.getString("style");
				String source = cObj.getString("source");

				Content content = new Content();
				content.setId(id);
				content.setSource(source);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setContentType(contentType);
				content.setSpecialType(specialType);
				content.setSummary(summary);
				content.setPublishTime(publishTime);
				content.setPlayCount(playCount);

				content.setIsSpecialContent(isSpecial);
				content.setContentTag(contentTag);
				content.setStickStatus(stickStatus);
				content.setDescription(description);
				content.setSubtitle(cObj.getString("subTitle"));
				content.setDuration(cObj.getString("duration"));
				content.setPlayCount(cObj.getInt("playCount"));
				content.setTopCount(cObj.getInt("topCount"));
				content.setCommentCount(cObj.getInt("commentCount"));
				content.setShareUrl(cObj.getString("shareUrl"));
				content.setImgUrl(picUrl);
				content.setImgCount(imgCount);
				content.setCity(cObj.getString("city"));
				content.setStartTime(startTime);
				content.setEndTime(endTime);
				content.setStatus(status);
				content.setStartDate(startDate);
				content.setEndDate(endDate);
				content.setParticipantsNumber(participantsNumber);
				content.setExistStream(isExistStream);
				// The participant count feeds both participantsNumber and partCount, so both
				// getters return the same value.
				content.setPartCount(participantsNumber);
				String imgLstStr = cObj.getJSONArray("imgList").toString();

				// Entries of contentType 16 take their image list through parseImgListBYBaoLIao.
				// Every other type goes through parseImgList.
				if (contentType != 16) {
					content.setImages(parseImgList(imgLstStr));
				} else {
					content.setImages(parseImgListBYBaoLIao(imgLstStr));
				}
				contentList.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentList;
	}


	/**
	 * Reads back the theme JSON that getHomeColumnList stored for this channel. Returns null when
	 * no row exists or the stored theme is empty.
	 */
	public static ColumnTheme getColumnTheme(int channelId) {
		SaveTheme hasTheme=new ThemeDao().finalAllByChannelId(channelId);
		if(hasTheme!=null){
			String channelThemeContent = hasTheme.getTheme();
			if(channelThemeContent != null && !TextUtils.isEmpty(channelThemeContent)){
				ColumnTheme columntheme = GsonTool.fromJson(channelThemeContent, ColumnTheme.class);
				return columntheme;
			}
		}
		return null;
	}

	/**
	 * Empty input gives an empty list, but an empty "list" array gives null, so callers must
	 * handle both. A JSONException also yields an empty list.
	 */
	public static List<Column> getHomeColumnList(String jsonStr) {
		try {
			if (StringUtil.isEmpty(jsonStr)) return new ArrayList<>();
			List<Column> list = null;
			JSONObject jObj = filterData(jsonStr);
			boolean isEdit = jObj.getBoolean("isEdit");
			JSONArray cArray = jObj.getJSONArray("list");
			if (isEmptyJSONArray(cArray)) {
				return null;
			}
			list = new ArrayList<>();
			List<SaveTheme> themes = new ArrayList<>();
			ThemeDao themeDao = new ThemeDao();
			for (int i = 0; i < cArray.length(); i++) {
				JSONObject cObj = cArray.getJSONObject(i);
				int channelId = cObj.getInt("channelId");
				String channelName = cObj.getString("channelName");
				int channelContentType = cObj.getInt("channelContentType");
				int channelType = cObj.getInt("channelType");
				String imageUrl = cObj.getString("imageUrl");
				int isShowImageResource = cObj.getInt("isShowImageResource");
				boolean existSubcolumn = cObj.getBoolean("existSubcolumn");
				int subscribed = cObj.getInt("subscribed");
				String str = cObj.getJSONObject("theme").toString();
				Log.e("AppTheme ","栏目主题"+ str);
				// tag is nullable here and left null when the key is missing. getOneColumn reads
				// it unconditionally.
				Integer tag = null;
				if (cObj.has("tag")) tag = cObj.getInt("tag");
				Column mColumn = new Column();
				SaveTheme saveTheme = new SaveTheme();
				mColumn.setId(channelId);
				mColumn.setContentType(channelContentType);
				mColumn.setChannelType(channelType);
				mColumn.setName(channelName);
				mColumn.setColumn_img(imageUrl);
				mColumn.setSubscribed(subscribed);
				mColumn.setIsShowImageResource(isShowImageResource);
				mColumn.setExistSubcolumn(existSubcolumn);
				saveTheme.setChannelId(channelId);
				saveTheme.setTheme(str);
				mColumn.setTag(tag);
				list.add(mColumn);
				themes.add(saveTheme);

			}
			// Themes are saved in one batch after the loop. A parse failure part way through
			// therefore saves no theme for any channel.
			themeDao.saveOrUpdate(themes);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  new ArrayList<>();
	}



	/**
	 * Returns null only for empty input. On a JSONException it returns the Column with whatever
	 * fields were set before the failure.
	 */
	public static Column getOneColumn(String jsonStr) {
		Column mColumn = new Column();
		try {
			if (StringUtil.isEmpty(jsonStr)) return null;
			JSONObject cObj = filterData(jsonStr);
			int channelId = cObj.getInt("columnId");
			String channelName = cObj.getString("columnName");
			int channelContentType = cObj.getInt("contentType");
			int channelType = cObj.getInt("channelType");
			String imageUrl = cObj.getString("imageUrl");
			boolean existSubcolumn = cObj.getBoolean("existSubcolumn");
			int subscribed = cObj.getInt("subscribed");
			int tag = cObj.getInt("tag");
			int isPosition = cObj.getInt("isPosition");
			mColumn.setId(channelId);
			mColumn.setContentType(channelContentType);
			mColumn.setChannelType(channelType);
			mColumn.setName(channelName);
			mColumn.setColumn_img(imageUrl);
			mColumn.setExistSubcolumn(existSubcolumn);
			// A positioned column (isPosition == 1) is always marked subscribed, whatever the
			// server sent.
			if(isPosition == 1){
				mColumn.setSubscribed(1);
			}else{
				mColumn.setSubscribed(subscribed);
			}
			mColumn.setUseLocation("home");
			mColumn.setTag(tag);
			mColumn.setIsLocation(isPosition);
			return mColumn;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mColumn;
	}


	/**
	 * Returns null for empty input or an empty array. On failure the columns parsed so far are
	 * returned.
	 */
	public static List<Column> getSelfMediaCategoryList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		List<Column> list = new ArrayList<>();
		try {
			JSONObject object = JsonParser.filterData(jsonStr);
			JSONArray array = object.getJSONArray("list");
			if (isEmptyJSONArray(array)) return null;
			for (int i = 0; i < array.length(); i++) {
				JSONObject cObj = array.getJSONObject(i);
				int channelId = cObj.getInt("id");
				String channelName = cObj.getString("name");
				String imageUrl = cObj.getString("imagePath");
				Column mColumn = new Column();
				mColumn.setId(channelId);
				mColumn.setName(channelName);
				mColumn.setColumn_img(imageUrl);
				list.add(mColumn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Content> getSelfContentList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		List<Content> list = new ArrayList<>();
		try {
			JSONObject object = JsonParser.filterData(jsonStr);
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Content content = new Content();
				// The server's "contentId" goes into id and its "id" goes into contentId. Other
				// parsers here map them the other way round.
				content.setId(obj.getInt("contentId"));
				content.setContentId(obj.getInt("id"));
				content.setTitle(obj.getString("title"));
				content.setContentType(obj.getInt("contentType"));
				content.setSummary(obj.getString("summary"));
				content.setSubtitle(obj.getString("subtitle"));
				content.setPublishTime(Utils.cutDate(obj.getString("publishTime")));
				content.setImgUrl(obj.getString("smallPicUrl"));
				content.setImages(parseImgList(obj.getJSONArray("picList").toString()));
				list.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	//自媒体
	public static Content getSelfMediaFreChannel(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		Content content = new Content();
		try {
			JSONObject obj = JsonParser.filterData(jsonStr);
			content.setContentId(obj.getInt("id"));
			// The one server id fills both id and contentId.
			content.setId(obj.getInt("id"));
			content.setTitle(obj.getString("name"));
			content.setDescription(obj.getString("introduce"));
			content.setImgUrl(obj.getString("imagePath"));
			content.setShareUrl(obj.getString("shareUrl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public static List<Content> listSelfMediaFreChannel(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		List<Content> contents = new ArrayList<>();
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray picArrays = jsonObject.getJSONArray("list");
			for (int i = 0; i < picArrays.length(); i++) {
				Content content = new Content();
				JSONObject obj = picArrays.getJSONObject(i);
				content.setId(obj.getInt("id"));
				content.setContentId(obj.getInt("id"));
				content.setTitle(obj.getString("name"));
				content.setImgUrl(obj.getString("imagePath"));
				content.setDescription(obj.getString("introduce"));
				// Both publishTime and appPublishTime take the server's appPublishTime.
				content.setPublishTime(obj.getString("appPublishTime"));
				content.setAppPublishTime(obj.getString("appPublishTime"));
				JSONObject contentJson = null;
				if (obj.has("contentJson")) contentJson = obj.getJSONObject("contentJson");
				if (contentJson != null) {
					Content data = new Content();
					data.setTitle(contentJson.getString("contentTitle"));
					data.setPublishTime(contentJson.getString("contentPublishTime"));
					data.setImgUrl(contentJson.getString("contentPicUrl"));
					int contentType = contentJson.getInt("contentType");
					data.setContentType(contentType);
					int contentId = contentJson.getInt("contentId");
					data.setContentId(contentId);
					data.setId(contentId);
					int isSpecialContent = contentJson.getInt("fromFlag");
					data.setIsSpecialContent(isSpecialContent);
				}
				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}


	/**
	 * Returns an empty list, not null, for empty input or a JSONException. Otherwise the list
	 * comes from GsonTool.
	 */
	public static List<ShortVideoBean> getShortVideoList(String jsonStr) {
		List<ShortVideoBean> list = new ArrayList<>();
		if (StringUtil.isEmpty(jsonStr)) return list;
		try {
			JSONObject object = filterData(jsonStr);
			JSONArray cArray = object.getJSONArray("contentList");
			list = GsonTool.fromJsonList(cArray.toString(), ShortVideoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null for empty input or a JSONException.
	 */
	public static ShortVideoBean getShortVideoDetail(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		try {
			ShortVideoBean bean = new ShortVideoBean();
			JSONObject jsonObject = filterData(jsonStr);
			bean.setId(jsonObject.getInt("id"));
			bean.setContentId(jsonObject.getInt("contentId"));
			bean.setTitle(jsonObject.getString("title"));
			bean.setSource(jsonObject.getString("source"));
			// editorName, reporter, playCount and isShowPlayCount are optional. They default to
			// "", 0 and false.
			String author = jsonObject.has("editorName") ? jsonObject.getString("editorName") : "";
			bean.setEditorName(author);
			String reporter = jsonObject.has("reporter") ? jsonObject.getString("reporter") : "";
			bean.setReporter(reporter);
			bean.setImgUrl(jsonObject.getString("imgUrl"));
			bean.setSubTitle(jsonObject.getString("introduce"));
			bean.setSummary(jsonObject.getString("summary"));
			bean.setPublishTime(jsonObject.getString("publishTime"));
			bean.setCommentCount(jsonObject.getInt("commentCount"));
			bean.setShareUlr(jsonObject.getString("shareUrl"));
			String likeType = jsonObject.getString("likeType");
			// An empty likeType falls back to "09".
			bean.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
			bean.setLikesSupport(jsonObject.getInt("likesSupport"));
			bean.setAllowComment(jsonObject.getBoolean("allowComment"));
			bean.setContentType(jsonObject.getInt("contentType"));
			int playCount = jsonObject.has("playCount") ? jsonObject.getInt("playCount") : 0;
			bean.setPlayCount(playCount);
			boolean showPlayCount = jsonObject.has("isShowPlayCount") ? jsonObject.getBoolean("isShowPlayCount") : false;
			bean.setIsShowPlayCount(showPlayCount);
			bean.setSmallPicUrl(jsonObject.getString("smallPicUrl"));
			JSONArray videoList = jsonObject.getJSONArray("videoList");
			// Only the first videoList entry and its first playUrls entry are used. If that entry
			// has no play URLs, playInfo is still set but has no URL or size.
			if (!isEmptyJSONArray(videoList)) {
				ShortVideoBean.PlayInfoBean infoBean = new ShortVideoBean.PlayInfoBean();
				JSONArray playUrls = videoList.getJSONObject(0).getJSONArray("playUrls");
				if (!isEmptyJSONArray(playUrls)) {
					JSONObject obj = playUrls.getJSONObject(0);
					String playUrl = obj.getString("playUrl");
					infoBean.setPlayUrl(playUrl);
					String coverUrl = obj.getString("coverUrl");
					infoBean.setCoverUrl(coverUrl);
					int videoHeight = obj.getInt("videoHeight");
					int videoWidth = obj.getInt("videoWidth");
					infoBean.setVideoHeight(videoHeight);
					infoBean.setVideoWidth(videoWidth);
				}
				bean.setPlayInfo(infoBean);
			}
			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取新闻音频
	 */
	public static SongInfo getAudioInform(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		try {
			JSONObject jsonObject = filterData(jsonStr);
			String title = jsonObject.getString("title");
			String playUrl = jsonObject.getString("playUrl");
			String id = jsonObject.getString("id");
			SongInfo info = new SongInfo();
			info.setSongId("" + id);
			info.setSongName(title);
			info.setSongUrl(playUrl);
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for empty input. On a JSONException the songs parsed so far are returned.
	 */
	public static List<SongInfo> getNewsAudioList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		List<SongInfo> list = new ArrayList<>();
		try {
			JSONObject jsonObject = filterData(jsonStr);
			JSONArray cArray = jsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(cArray)) {
				for (int i = 0; i < cArray.length(); i++) {
					JSONObject obj = cArray.getJSONObject(i);
					String title = obj.getString("title");
					String playUrl = obj.getString("playUrl");
					String id = obj.getString("id");
					SongInfo info = new SongInfo();
					// The song id is the loop index (0, 1, 2...), so ids are only unique within
					// one list.
					info.setSongId("" + i);
					info.setSongName(title);
					info.setSongUrl(playUrl);
					list.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取广告
	 */
	public static List<Image> getImageAd(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr)) return null;
		List<Image> list = null;
		try {
			JSONObject jObj = filterData(jsonStr);
			JSONArray startPics = jObj.getJSONArray("startPics");
			if (isEmptyJSONArray(startPics)) {
				return null;
			}
			list = new ArrayList<>();
			for (int i = 0; i < startPics.length(); i++) {
				JSONObject cObj = startPics.getJSONObject(i);
				String picUrl = cObj.getString("picUrl");
				int duration = cObj.getInt("duration");
				int isLinkShare = cObj.getInt("isLinkShare");
				int type = cObj.getInt("type");
				Image image = new Image();
				image.setImgUrl(picUrl);
				image.setDuration(duration);
				image.setType(type);
				image.setIsLinkShare(isLinkShare);
				// Title and remark come from the top-level object, so every Image in the list gets
				// the same title and description.
				image.setTitle(jObj.getString("title"));
				image.setDesc(jObj.getString("remark"));
				// Type 2 ads point at in-app content described by resultContent. All other types
				// carry a linkUrl instead.
				if (type == 2) {
					JSONObject resultContent = cObj.getJSONObject("resultContent");
					Content content = new Content();
					content.setContentId(resultContent.getInt("contentId"));
					content.setId(resultContent.getInt("contentId"));
					content.setContentType(resultContent.getInt("contentType"));
					content.setSpecialType(resultContent.getInt("specialType"));
					content.setIndexMode(resultContent.getInt("indexMode"));
					content.setClassfyStyleMode(resultContent.getInt("classfyStyleMode"));
					content.setIsLinkShare(resultContent.getInt("isLinkShare"));
					image.setContent(content);
				} else {
					image.setLinkUrl(cObj.getString("linkUrl"));
				}
				list.add(image);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}





    /**
     * Returns null for an empty input or an empty "startVideos" array. If an item fails to parse,
     * the items added before it are still returned, because the list exists before the loop and
     * the catch only logs.
     */
    public static List<AdVideo> getVideoAd(String str) {
        List<AdVideo> list = null;
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("startVideos");

            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<AdVideo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String videoUrl = object.getString("videoUrl");
                    String videoPicUrl = object.getString("videoPicUrl");
                    int duration = object.getInt("duration");
                    int isLinkShare = object.getInt("isLinkShare");
                    int videoDuration = object.getInt("videoDuration");
                    int type = object.getInt("type");
                    AdVideo adVideo = new AdVideo();
                    adVideo.setVideoPicUrl(videoPicUrl);
                    adVideo.setVideoUrl(videoUrl);
                    adVideo.setDuration(duration);
                    adVideo.setVideoDuration(videoDuration);
                    adVideo.setType(type);
                    adVideo.setIsLinkShare(isLinkShare);
                    adVideo.setTitle(jsonObject.getString("title"));
                    adVideo.setDesc(jsonObject.getString("remark"));

                    // Type 2 carries a content item, so only its routing fields are copied. Any
                    // other type keeps linkUrl and leaves content unset.
                    if (type == 2) { // 资源
                        JSONObject resultContent = object.getJSONObject("resultContent");
                        Content content = new Content();
                        content.setContentId(resultContent.getInt("contentId"));
                        // contentId fills both id and contentId.
                        content.setId(resultContent.getInt("contentId"));
                        content.setContentType(resultContent.getInt("contentType"));
                        content.setSpecialType(resultContent.getInt("specialType"));
                        content.setIndexMode(resultContent.getInt("indexMode"));
                        content.setClassfyStyleMode(resultContent.getInt("classfyStyleMode"));
                        content.setIsLinkShare(resultContent.getInt("isLinkShare"));

                        adVideo.setContent(content);
                    } else {
                        adVideo.setLinkUrl(object.getString("linkUrl"));
                    }
                    list.add(adVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 视频列表解析
     */
    public static List<Content> getVideoList(String str) {
        // Returns null for empty input or an empty "contentList". A failing item ends parsing, and
        // the items before it stay in the list.
        Content content;
        List<Content> list = null;
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Content>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    content = new Content();
                    content.setContentType(object.getInt("contentType"));
                    content.setId(object.getInt("id"));
                    content.setContentId(object.getInt("contentId"));
                    content.setTitle(object.getString("title"));
                    content.setTagName(object.getString("tagName"));
                    content.setSubtitle(object.getString("subTitle"));
                    content.setDuration(object.getString("duration"));
                    content.setImgUrl(object.getString("imgUrl"));
                    content.setPublishTime(object.getString("publishTime"));
                    content.setPlayCount(object.getInt("playCount"));
                    content.setTopCount(object.getInt("topCount"));
                    content.setCommentCount(object.getInt("commentCount"));
                    content.setIsAllowComment(object.getBoolean("allowComment"));
                    content.setLikesSupport(object.getInt("likesSupport"));
                    String likeType = object.getString("likeType");
                    // An empty likeType falls back to "09".
                    content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
                    content.setShareUrl(object.getString("shareUrl"));

                    // 视频列表时间
                    content.setDuration(object.getString("duration"));
                    // playInfo is read as a string and parsed again as its own object before its
                    // fields are taken.
                    String playInfo = object.getString("playInfo");
                    JSONObject objec = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = objec.getString("coverUrl");
                    String playUrl = objec.getString("playUrl");
                    int videoHeight = objec.getInt("videoHeight");
                    int videoWidth = objec.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    content.setPlayInfoBean(playInfoBean);

                    list.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 悬浮按钮配置解析
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String str) {
        // Same contract as the video list: null for empty input or an empty "floatBtn" array, and
        // items before a failing one are kept.
        List<AppFunButtinConfig.DataBean.FloatBtnBean> list = null;
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<AppFunButtinConfig.DataBean.FloatBtnBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    floatBtnBean.setCode(object.getString("code"));
                    floatBtnBean.setIconUrl(object.getString("iconUrl"));
                    floatBtnBean.setName(object.getString("name"));
                    floatBtnBean.setIsShow(object.getBoolean("isShow"));
                    floatBtnBean.setType(object.getInt("type"));
                    floatBtnBean.setLinkUrl(object.getString("linkUrl"));
                    list.add(floatBtnBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the list parsers above, this returns an empty list, not null, when the response has
     * no rows. Null comes back only for empty input.
     */
    public static List<Content> getSreachResultData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsonObject;
        List<Content> list = new ArrayList<>();
        try {
            jsonObject = filterData(str);
            String listAppButton = jsonObject.getString("listAppButton");
            // The button row is added only when listAppButton is longer than the two characters of
            // an empty array. It is stored as a single Content of type 25 at index 0, ahead of all
            // search rows.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> slist = gson.fromJson(listAppButton, type);
                Content scrollContent = new Content();
                scrollContent.setContentType(25);
                scrollContent.setScrollRecommendList(slist);
                list.add(scrollContent);
            }

            JSONArray jarray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jarray)) {
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);

                    int contentType = object.getInt("contentType"); // 稿件类型
                    int specialType = object.getInt("specialType"); // 专题类型
                    int isStudy = object.getInt("isStudy");
                    int styleType = object.getInt("styleType"); // 套用样式

                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId"); // 稿件id
                    String title = object.getString("title"); // 标题
                    String summary = object.getString("summary"); // 摘要

                    int commentCount = object.getInt("commentCount"); // 评论数

                    int participantsNumber = object.getInt("participantsNumber"); // 参加人数

                    int playCount = object.getInt("playCount"); // 浏览量
                    String publishTime = object.getString("publishTime"); // 发布时间

                    String startDate = object.getString("startDate");
                    String endDate = object.getString("endDate");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String imgUrl = object.getString("imgUrl");
                    String intro = object.getString("introduction");
                    String address = object.getString("address");
                    String memberNickname = object.getString("memberNickname");
                    String memberResourceUrl = object.getString("memberResourceUrl");
                    String description = object.getString("description");
                    boolean isExistStream = false;
                    if (object.has("isExistStream")) {
                        // Stays false when the key is absent.
                        isExistStream = object.getBoolean("isExistStream", false);
                    }
                    int stickStatus = object.getInt("stickStatus");
                    int contentTag = object.getInt("contentTag");
                    int imgCounts = object.getInt("imgCount");
                    int status = object.getInt("status");
                    String style = object.getString("style");
                    String source = object.getString("source");

                    int whetherToLink = object.getInt("whetherToLink");
                    int isLinkShare = object.getInt("isLinkShare");
                    String externalLinkURL = object.getString("externalLinkURL");
                    String url = object.getString("url");
                    int isSourceShow = object.getInt("isSourceShow");

                    int height = object.getInt("height");
                    String redirectLabelText = object.getString("redirectLabelText");
                    int fromFlag = object.getInt("fromFlag");


                    JSONArray styleRollArr = object.getJSONArray("styleRollArray");
                    JSONArray styleFlashArr = object.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArr = object.getJSONArray("styleSliceArray");
                    JSONArray styleFollowArrayobject = object.getJSONArray("styleFollowArrayobject");

                    // imgList is taken twice: as a raw string for the image beans here, and
                    // element by element further down for picList.
                    String imgList = object.getJSONArray("imgList").toString();

                    JSONObject chanelJson = object.getJSONObject("channelJson");

                    String lconImagePath = chanelJson.getString("lconImagePath");
                    String channelName = chanelJson.getString("name");

                    Content content = new Content();
                    content.setFromFlag(fromFlag);
                    // fromFlag also feeds the special-content flag, so both always hold the same
                    // value.
                    content.setIsSpecialContent(fromFlag);
                    content.setMediaName(channelName);
                    content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);

                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);

                    content.setSpecialType(specialType);

                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);

                    content.setCommentCount(commentCount);

                    content.setSingleStyle(style);
                    content.setIntroduction(intro);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(object.getString("subTitle"));
                    content.setDuration(object.getString("duration"));
                    content.setPlayCount(object.getInt("playCount"));
                    content.setTopCount(object.getInt("topCount"));
                    content.setCommentCount(object.getInt("commentCount"));
                    content.setShareUrl(object.getString("shareUrl"));
                    JSONObject playInfoJsonObject = object.getJSONObject("playInfo");
                    if (playInfoJsonObject != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfoJsonObject.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCounts);
                    content.setCity(object.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    content.setIsSourceShow(isSourceShow);

                    content.setHeight(height);
                    content.setRedirectLabelText(redirectLabelText);
                    content.setLink(url);
                    content.setExistStream(isExistStream);

                    // participantsNumber is stored twice, as participant count and as part count.
                    content.setPartCount(participantsNumber);

                    // Type 16 rows use their own image-list parser; every other type uses the
                    // general one.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }

                    List<String> picList = new ArrayList<>();

                    JSONArray imgList2 = object.getJSONArray("imgList");
                    for (int j = 0; j < imgList2.length(); j++) {
                        // Each element is read as a string and parsed on its own. Only its "url"
                        // field is kept, in array order.
                        JSONObject json = new JSONObject(imgList2.getString(j));
                        picList.add(json.optString("url"));
                    }

                    content.setPictureUrls(picList);

                    // 稿件类型为7时按样式类型取对应数组
                    if (contentType == 7 && styleType == 5) {
                        Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> slist = gson.fromJson(styleRollArr.toString(), type);
                        content.setStyleRollArrays(slist);
                    } else if (contentType == 7 && styleType == 6) {
                        Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> slist = gson.fromJson(styleFlashArr.toString(), type);
                        content.setStyleFlashArrays(slist);
                    } else if (contentType == 7 && styleType == 7) {

                    } else if (contentType == 7 && styleType == 8) {
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> slist = gson.fromJson(styleSliceArr.toString(), type);
                        content.setStyleSliceArrays(slist);
                    } else if (contentType == 7 && styleType == 10) {
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> slist = gson.fromJson(styleFollowArrayobject.toString(), type);
                        content.setStyleSliceArrays(slist);
                    }

                    // Rows of every content type are added; only type 7 gets a style array above.
                    list.add(content);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns 0 both for an empty input and for a parse failure, so 0 does not tell "no results"
     * apart from an error.
     */
    public static int getSearchCount(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject jsonObject = filterData(result);
            int sum = jsonObject.getInt("total");
            return sum;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * There is no empty-input check here. serviceJson is mapped with a fresh Gson, and null comes
     * back only after a JSONException.
     */
    public static RecommendServiceData parseRecommendService(String str) {
        try {
            JSONObject jsonObject = filterData(str);
            String jobService = jsonObject.getString("serviceJson");
            Gson gson = new Gson();
            RecommendServiceData recommendServiceData = gson.fromJson(jobService, RecommendServiceData.class);
            return recommendServiceData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when mediaJson is empty or its mediaJsonArray has no entries. Otherwise the
     * whole mediaJson string, not just the array, becomes the SelfMediaJsonBean.
     */
    public static Content getRelatedMediaJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(data);
            String mediaJson = jsonObject.getString("mediaJson");
            if (StringUtil.isEmpty(mediaJson))
                return null;
            JSONObject mediaJsonJSonobject = new JSONObject(mediaJson);
            JSONArray mediaJsonArray = mediaJsonJSonobject.getJSONArray("mediaJsonArray");
            if (mediaJsonArray.length() <= 0) return null;
            Content content = new Content();
            content.setSelfMediaJsonBean(new Gson().fromJson(mediaJson, SelfMediaJsonBean.class));
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SpecialRecommendData parseRecommendSpecial(String data, int channelId) {
        try {
            JSONObject jsonObject = filterData(data);
            String specialJson = jsonObject.getString("specialJson");
            Gson gson = new Gson();
            SpecialRecommendData specialRecommendData = gson.fromJson(specialJson, SpecialRecommendData.class);
            if (specialRecommendData != null) {
                // The channel id is kept as text, so 12 becomes "12". A null bean from Gson is
                // returned as is.
                specialRecommendData.setSpecialChannelId("" + channelId);
            }
            return specialRecommendData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern as parseRecommendService, reading channelJson instead.
     */
    public static ChannelRecommendData parseRecommendChannel(String data) {
        try {
            JSONObject jsonObject = filterData(data);
            String channelJson = jsonObject.getString("channelJson");
            Gson gson = new Gson();
            ChannelRecommendData response = gson.fromJson(channelJson, ChannelRecommendData.class);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null. Empty input gives a blank Content, and a failure returns whatever fields
     * were set before it.
     */
    public static Content getTopicDetailById(String result) {
        Content content = new Content();
        if (StringUtil.isEmpty(result)) {
            return content;
        }
        try {
            JSONObject jsonObject = filterData(result);
            String channelId = jsonObject.getString("channelId");
            String channelName = jsonObject.getString("channelName");
            String ccl = jsonObject.getString("contentCreationTime");
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(ccl);
            content.setEditor(jsonObject.getString("editor"));
            content.setReporter(jsonObject.getString("reporter"));
            content.setEditorId(jsonObject.getString("editorId"));
            content.setShareUrl(jsonObject.getString("shareUrl"));
            content.setCommentCount(jsonObject.getInt("commentCount"));
            content.setIsAllowComment(jsonObject.getBoolean("allowComment"));
            content.setLikesSupport(jsonObject.getInt("likesSupport"));

            // userLikes is stored through setIsTop.
            content.setIsTop(jsonObject.getInt("userLikes"));
            String likeType = jsonObject.getString("likeType");
            // An empty likeType falls back to "09", as in the video list.
            content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);

            // The type is fixed to topic of conversation whatever the response says.
            content.setContentType(Content.Type.TOPIC_OF_CONVERSATION.value());
            content.setIsCollect(jsonObject.getInt("isCollect"));

            // "data" holds the topic as a nested JSON string, so it is parsed separately. The
            // fields set before this point come from the outer object.
            JSONObject object = new JSONObject(jsonObject.getString("data"));
            content.setId(object.getInt("id"));
            content.setCode(object.getString("code"));
            content.setTitle(object.getString("title"));
            content.setSubtitle(object.getString("subtitle"));
            content.setImgUrl(object.getString("talkImagePath"));

            content.setParticipantsNumber(object.getInt("sum"));
            content.setPublishTime(object.getString("publishTime"));
            // The topic's content text fills both text and summary.
            content.setText(object.getString("content"));
            content.setSummary(object.getString("content"));
            content.setTopCount(object.getInt("topCount"));

            content.setSharePictureUrl(object.getString("sharePictureUrl"));
            // isOriginal is the only optional field here. It is read from the outer object, not
            // from "data", and defaults to 0.
            content.setIsOriginal(jsonObject.optInt("isOriginal", 0));
            content.setSmallPicUrl(object.getString("smallPicUrl"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns 0 when liveRoomCount is absent or parsing fails.
     */
    public static int parseLiveRoomAppointmentCount(String result) {
        try {
            JSONObject jsonObject = filterData(result);
            int i = 0;
            if (jsonObject.has("liveRoomCount")) {
                return jsonObject.getInt("liveRoomCount");
            } else {
                return i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
