package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 自定义Json解析工具类
 */
public class JsonParser {
	public static Gson gson = null;
	static {
		// Every Gson call in this class shares this instance, so Date fields in parsed beans are
		// read with the "yyyy-MM-dd HH:mm:ss" pattern.
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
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
}
