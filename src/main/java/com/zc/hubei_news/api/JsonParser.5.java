package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parsing helpers that turn JSON text and arrays into content, image, ad and vote beans.
 */
public class JsonParser {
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
                        int itemId = object.getInt("");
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

}
