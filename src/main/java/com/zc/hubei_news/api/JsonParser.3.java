package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON strings into Content beans for the flash area and the channel lists. Fields
 * are read through the project's own JSONObject and JSONArray types; Gson is used only where a
 * nested array or object maps straight onto a bean.
 */
public class JsonParser {
    /**
     * Shared by every parse here. Any Date field in a bean Gson builds must use this pattern. Gson
     * reports bad input with its own runtime exceptions, which the JSONException handlers below do
     * not catch, so they reach the caller.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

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
}
