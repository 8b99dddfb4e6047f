package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
    /**
     * Shared Gson instance. Any Date fields it maps must match the pattern "yyyy-MM-dd HH:mm:ss",
     * for example "2000-01-01 08:30:00".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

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
}
