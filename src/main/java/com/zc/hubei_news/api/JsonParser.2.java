package com.zc.hubei_news.api;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleFlashForChannelArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns column page JSON strings into list beans. Each method returns null for empty input or an
 * empty list in the JSON, not an empty list.
 */
public class JsonParser {
    /**
     * Shared by every parse below; date fields in the beans it fills must use the pattern
     * yyyy-MM-dd HH:mm:ss or parsing them fails.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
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

}
