package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parses server responses into app beans. Each method takes the raw response string and unwraps it
 * with filterData before reading keys.
 */
public class JsonParser {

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
					String id = jsonObject.getString("id");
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



}
