package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleFlashForChannelArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns home and column API responses into Content items for the list adapters. Each item's
 * styleType and contentType decide which of the extra fields are filled in.
 */
public class JsonParser {

	/**
	 * This is a shared Gson instance for all parsing here. Date fields are read with the pattern
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
			.create();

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

          // This runs after the styleType switch, so a non-empty url here replaces the
          // listThumbnail set for styleType 2. The first imgList entry's "url" is used, falling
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
}
