package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 解析JSON数据
 *
 */
public class JsonParser {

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
}
