package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.ChannelRecommendData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server response strings into beans. Every parser passes the raw string through filterData
 * first and handles JSONException itself. Depending on the method, the caller gets null, zero, an
 * empty list or a partly filled object instead.
 */
public class JsonParser {

    /**
     * Shared instance for the list parsers. It reads date fields in the form year-month-day
     * hour:minute:second. The recommend parsers below build their own plain Gson, which does not
     * use this format.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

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
