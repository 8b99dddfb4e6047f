package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * Date fields read through this shared instance, such as in PlayInfoBean and the style arrays,
     * must use the pattern yyyy-MM-dd HH:mm:ss or Gson fails on them.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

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
                // For contentType 16 these images are replaced at 177 whenever the generic
                // parseImgList of the same imgList returns any entries, so the
                // parseImgListBYBaoLIao result survives only when that generic parse is null or
                // empty.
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
                // entry. Otherwise the values already on content are kept.
                if (listPicture != null && listPicture.size() > 0) {
                    content.setPictureUrls(listPicture);
                }
                if (imgs != null && imgs.size() > 0) {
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
}
