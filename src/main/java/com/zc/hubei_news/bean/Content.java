/*
 * Holds one item of content as a serializable bean, with plain accessors over many fields added to
 * the id, title, summary, image URL and contentType inherited from BaseContent. A few members
 * derive values rather than store them. The nested Type enum, kept in step with contentType by the
 * setters, decides whether getId answers with BaseContent's id or with contentId, and it drives
 * the badge that setIconType draws. The image getters fall back from the big URL to BaseContent's
 * URL to the first entry of images. The share getters pick the title, picture and subtitle for
 * Shareable, and helpers test payType, status and participant limits or search topComments and
 * relatedList.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * No serialVersionUID is declared and the warning is silenced, so Java serialization computes the
 * id from the class shape. Adding, removing or retyping a field changes that id, and instances
 * serialized before the change then fail to deserialize with InvalidClassException. Several
 * overrides below read state through super, since identity, title, summary, image URL and the
 * contentType field live in BaseContent.
 */
@SuppressWarnings("serial")
public class Content extends BaseContent implements Shareable, Serializable {
	//媒体页面的列表
	public static final int  MEDIA_LIST = 0;

	//首页列表
	public static final int  HOME_LIST 		= 1;

	//抽奖页面列表
	public static final int  LOTTERY_LIST 	= 1;
	//抽奖免费专区
	public static final int  LOTTERY_FREE = 2;
	//抽奖绑定
	public static final int  LOTTRY_BIND 	= 3;


	//评照活动-尚未开始
	public static final int statusNotStart = 1;
	//评照活动-进行中：开始审核
	public static final int statusLive = 2;
	//评照活动-完成
	public static final int statusComplete = 3;

	/**
	 * Starts true, so the HTML title is shown unless setShowHtmlTitle(false) is called.
	 */
	private boolean showHtmlTitle = true;
	private int styleType;//比对模板
	public  boolean allowComment;//评论开关
	public String tagName;//运营位标签
	/**
	 * getId returns this for any Type whose isUseRealId is false (NEWS, GALLERY, SPECIAL, VIDEO,
	 * AUDIO) and whenever type is null. For the other types getId returns BaseContent's id
	 * instead, which getRealId always returns.
	 */
	private int contentId;//内容ID
	/**
	 * getCountID reads this only when isSpecialContent equals 1; for every other value it returns
	 * contentId and this field is ignored.
	 */
	private int countId;
	private String code;
	private int imgCount;
	private String source; // 来源
	private String text;
	private String relatedVideoPlayUrl;
	/**
	 * The fallbacks in getImgUrl and getImgUrlBig read only the first entry; getImgUrl(int) reads
	 * any index inside the bounds. A null list and an empty list are both treated as having no
	 * images.
	 */
	private List<Image> images;
	private List<String> pictureUrls;// 组图中的图片
	private String duration;
	private int playCount;// 播放次数
	private int topCount;// 点赞的次数
	private int commentCount;// 评论的次数
	private List<StyleRollArray> styleRollArrays;//直播间滚动字段

	private String address;//地址
	private String memberNickname;//活动发起人
	private String memberResourceUrl;//活动发起人头像
	private String city;//地址

	/**
	 * Public as well as behind getIsSubscribe and setIsSubscribe, so writes can bypass the setter.
	 * The same holds for the other public fields such as tagName, allowComment, likeType and
	 * points.
	 */
	public int isSubscribe;
	public int subscribeCount;
	//媒体页订阅改版
	public String NewType;

	private int isCollect;
	private boolean isShowPlayCount;// 是否显示播放次数
	private boolean isShowPartNum;// 是否显示参与人数
	private Ad ad;
	private Survey survey;
	private List<Vote> votes;
	private List<Ad> ads;

	private List<Comment> topComments; // 置顶评论

	private List<Content> classifyContents;
	private List<Content> relatedList; // 相关的信息
	private List<ShortVideoBean> mShortVideoBeans;//相关的短视频
	private List<Content> mBackersList;//新增的支持列表
	private List<Segment> segments;

	private boolean isMultiagent;//开关（多个经纪人）
	private int involvementNumber;//限制参与人数
	private boolean isSubmitDraw;//是进入报名抽奖
	private int  relatedSubmitDrawid;//绑定的报名抽奖id
	private String  relatedSubmitDrawName;//绑定的抽奖名字
	private int submitRaffleType;//推荐的抽奖id的list值


	private int specialType;// 专题类型
	private int stickStatus;//置顶状态
	private int contentTag;//热点置顶标签

	/**
	 * Mirrors the inherited contentType: setType(Type), setType(int) and setContentType each
	 * assign both. getId and the icon methods read only this field. It stays null until one of
	 * those setters runs; while it is null, getId falls back to contentId and setIconType does
	 * nothing.
	 */
	private Type type; // 内容的类型

	private String rootJson;//原始json
	/**
	 * An int flag, not a boolean. Only the value 1 selects countId in getCountID, so 0, 2 and -1
	 * all behave alike.
	 */
	private int isSpecialContent;//是否是专栏
	private int frechannelId;//频道ID
	/**
	 * Defaults to 0 when no setter has run.
	 */
	private int fromFlag = 0;//请求的数据是热点推荐还是特定频道的新闻
	private int isStudy = 0;//定时刷新是否睡眠0时刷新, 1 时暂停刷新  运营审稿进入
	private String summaryAudio;// 摘要音频地址
	private PlayInfoBean playInfoBean; // 播放源

	private boolean isExistStream;//是否存在滚屏，未拆分之前绑定的直播的

	private String startTime;
	private String activityTime; // 活动时间
	private String endTime;
	/**
	 * iSLiveNotStart, iSLivePlay and iSLiveComplete compare this with the literals 1, 2 and 3. Any
	 * other value, including the default 0, makes all three return false.
	 */
	private int status;
	private int partCount;// 参与人数
	private String description;// 描述信息(Content)

	private String introduction;//活动公告
	private String channelPicUrl;//频道头图
	public String replayUrl;//回看地址

	private int style;//栏目样式 0-默认左图右文 1-顶部图文
	private boolean supportFlowers;//是否支持点赞（送花）
	private List<Flower> flowersOption;
	private boolean supportDonation;
	private boolean supportCustom;
	private List<Reward> donationOption;
	/**
	 * isWeChatPay, isAlipay and isBothPay match this by exact, case-sensitive equality and call
	 * equals on it. It must therefore be non-null before any of them runs, or a
	 * NullPointerException is thrown.
	 */
	private String payType;//支付方式
	private boolean supportBarrage; // 支持弹幕
	/**
	 * Exposed through getIsTop and setIsTop rather than under its own spelling.
	 */
	private int istop;// 是否置顶 1置顶，0正常

	//抽奖新增
	private String startDate; // 抽奖活动开始时间
	private String endDate; // 抽奖活动结束时间
	private int raffleType; // 抽奖类型，-1 表示没有推荐抽奖
	private int raffleForm; // 抽奖表现形式：1摇一摇，2刮刮卡，3转盘，4扎蛋
	private String awardRule; // 抽奖活动规则描述

	private int nodeUserId;
	private String nodeCode; // 直播节目单ID
	private int resourceId;
	private String resourceUrl; // 直播状态图
	private int backgroundMusicId; // 背景音乐ID
	private String details; // 直播详情

	private int coins; // 互动币数
	private int surplusTimes; //摇一摇剩余次数

	private int result; // 摇一摇结果：1成功，0失败

	/**
	 * awardid and the next field awardId are two independent values with separate accessors.
	 * Setting one leaves the other unchanged, so a caller must read the same spelling that was
	 * written.
	 */
	private String awardid;
	private String awardId;
	private String awardName;
	private String award;
	private int awardType;
	private int awardNum; //中奖数量 -1 表示无限奖品数量

	private int relatedVoteId; // 相关的投票ID
	private int relatedVoteRaffleId; // 相关投票的抽奖ID
	private int relatedRaffleId; // 相关的抽奖ID
	private int relatedRaffleChance; // 相关抽奖的机会数

	private int bindRaffleId; // 绑定的第三方抽奖ID, 免费专区，-1 表示无绑定
	private int bindRaffleForm; // 绑定的第三方抽奖表现形式：1摇一摇，2刮刮卡，3转盘，4扎蛋
	//评照展示新改动
	private List<StyleSliceArray> styleSliceArrays;
	private TemplateStyle templateStyle;
	private boolean isDraw = false;//最热活动的封装类
	private String mainbodyName;//最热预告的特定频段名字
	private int focusPictureId;//最热预告的栏目ID
	private String focusPicUrl;//最热预告的栏目图片

	private int isLinkShare;
	private int isSourceShow;//判断上级标签是否显示
	private int height;//控制广告的显示高度  自定义广告
	private String redirectLabelText;
	private String link;

	private int specialListStyle;
	private String flashPicUrl;
	private List<StyleFlashArray> styleFlashArrays;
	//滚动的图片的上级ID
	private List<StyleFlashForChannelArray> styleFlashForChannelArray;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getSpecialListStyle() {
		return specialListStyle;
	}

	public void setSpecialListStyle(int specialListStyle) {
		this.specialListStyle = specialListStyle;
	}

	public int getIsLinkShare() {
		return isLinkShare;
	}

	public void setIsLinkShare(int isLinkShare) {
		this.isLinkShare = isLinkShare;
	}

	public int getIsSourceShow() {
		return isSourceShow;
	}

	public void setIsSourceShow(int isSourceShow) {
		this.isSourceShow = isSourceShow;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getRedirectLabelText() {
		return redirectLabelText;
	}

	public void setRedirectLabelText(String redirectLabelText) {
		this.redirectLabelText = redirectLabelText;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Shares BaseContent's title unchanged, with no fallback when it is empty.
	 */
	@Override
	public String getShareTitle() {
		return getTitle();
	}

	/**
	 * The share picture is smallPicUrl, not an entry of images and not sharePictureUrl. It is null
	 * unless setSmallPicUrl was called.
	 */
	@Override
	public String getShareImg() {
		return getSmallPicUrl();
	}


	//多选
	private  int multipleChoise;

	public int getMultipleChoise() {
		return multipleChoise;
	}

	public void setMultipleChoise(int multipleChoise) {
		this.multipleChoise = multipleChoise;
	}

	//多选限制个数
	private  int multiselectNumber;

	public int getMultiselectNumber() {
		return multiselectNumber;
	}

	public void setMultiselectNumber(int multiselectNumber) {
		this.multiselectNumber = multiselectNumber;
	}

	/**
	 * Adds nothing to BaseContent's share URL; it only restates the Shareable method here.
	 */
	@Override
	public String getShareUrl() {
		return super.getShareUrl();
	}

	@Override
	public String getShareSubTitle() {
		// Picks the first usable text in the order subtitle, summary, description. Example: if
		// StringUtil judges the subtitle empty and the summary is "abc", the result is "abc". If
		// both are judged empty, the description is returned as it is, even when it is null or
		// empty, so callers must still check the result.
		String summary = getSummary();
		String des = getDescription();
		String sub = getSubtitle();
		if (StringUtil.isEmpty(sub)) {
			if (StringUtil.isEmpty(summary)) {
				sub = des;
			} else {
				sub = summary;
			}

		}

		return sub;
	}

	public String getImgUrlBig() {
		// Tries the big URL of the first image, then falls back to getImgUrl, which tries
		// BaseContent's URL and then the first image's normal URL. Example: images[0] has big URL
		// "" and normal URL "n", and BaseContent's URL is null, so the result is "n".
		String imgUrl = null;
		if (nonEmptyList(this.getImages())) {
			imgUrl = this.getImages().get(0).getImgUrlBig();
		}
		if (TextUtils.isEmpty(imgUrl)) {
			return getImgUrl();
		}
		return imgUrl;
	}

	private boolean nonEmptyList(List list) {
		// True only for a non-null list with at least one element. The raw List type lets this one
		// helper serve lists of any element type.
		return list != null && list.size() > 0;
	}

	public List<StyleFlashArray> getStyleFlashArrays() {
		return styleFlashArrays;
	}

	public void setStyleFlashArrays(List<StyleFlashArray> styleFlashArrays) {
		this.styleFlashArrays = styleFlashArrays;
	}

	public List<StyleFlashForChannelArray> getStyleFlashForChannelArray() {
		return styleFlashForChannelArray;
	}

	public void setStyleFlashForChannelArray(List<StyleFlashForChannelArray> styleFlashForChannelArray) {
		this.styleFlashForChannelArray = styleFlashForChannelArray;
	}

	public String getFlashPicUrl() {
		return flashPicUrl;
	}

	public void setFlashPicUrl(String flashPicUrl) {
		this.flashPicUrl = flashPicUrl;
	}

	public String getNewType() {
		return NewType;
	}

	public void setNewType(String newType) {
		NewType = newType;
	}

	public List<StyleRollArray> getStyleRollArrays() {
		return styleRollArrays;
	}

	public void setStyleRollArrays(List<StyleRollArray> styleRollArrays) {
		this.styleRollArrays = styleRollArrays;
	}

	@Override
	public String getImgUrl() {
		// BaseContent's URL wins when it is non-empty. Only when TextUtils finds it null or "" is
		// the first image's URL used; with no images, the null or empty value from BaseContent is
		// returned as it is.
		String imgUrl = super.getImgUrl();
		if (TextUtils.isEmpty(imgUrl)&& nonEmptyList(this.getImages())) {
			imgUrl = this.getImages().get(0).getImgUrl();
		}
		return imgUrl;
	}

	public String getImgUrl(int picindex) {
		// Returns null instead of throwing for a null list, an empty list, a negative index or an
		// index at or past the size. Example: with two images, index 1 gives the second URL, while
		// index 2 or -1 gives null.
		if(this.getImages()!=null && !this.getImages().isEmpty() && this.getImages().size() > picindex && picindex >= 0){
			return this.getImages().get(picindex).getImgUrl();
		}
		return null;
	}
	//是否直接外链 0-否，1-是
	private int whetherToLink;
	//外链链接
	private String externalLinkURL;
	public int getWhetherToLink() {
		return whetherToLink;
	}

	public void setWhetherToLink(int whetherToLink) {
		this.whetherToLink = whetherToLink;
	}

	public String getExternalLinkURL() {
		return externalLinkURL;
	}

	public void setExternalLinkURL(String externalLinkURL) {
		this.externalLinkURL = externalLinkURL;
	}

	public Top toTop() {
		// Builds the payload for a like from getRealId, not the Type-dependent getId. A NEWS item
		// therefore sends BaseContent's id rather than contentId.
		Top top = new Top();
		top.setContentId(getRealId());
		top.setContentType(getContentType());
		// A likeType that StringUtil judges empty is replaced with "09". Any non-empty value,
		// including a code not listed in the likeType comment, passes through untouched.
		String likeType =
				StringUtil.isEmpty(getLikeType()) ? "09" : getLikeType();
		top.setLikeType(likeType);
		return top;
	}

	public int getStyleType() {
		return styleType;
	}

	public void setStyleType(int styleType) {
		this.styleType = styleType;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean isSupportFlowers() {
		return supportFlowers;
	}

	public void setSupportFlowers(boolean supportFlowers) {
		this.supportFlowers = supportFlowers;
	}

	public List<Flower> getFlowersOption() {
		return flowersOption;
	}

	public void setFlowersOption(List<Flower> flowersOption) {
		this.flowersOption = flowersOption;
	}

	public List<Reward> getDonationOption() {
		return donationOption;
	}

	public void setDonationOption(List<Reward> donationOption) {
		this.donationOption = donationOption;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isSupportBarrage() {
		return supportBarrage;
	}

	public void setSupportBarrage(boolean supportBarrage) {
		this.supportBarrage = supportBarrage;
	}

	public boolean isSupportCustom() {
		return supportCustom;
	}

	public void setSupportCustom(boolean supportCustom) {
		this.supportCustom = supportCustom;
	}

	public boolean isSupportDonation() {
		return supportDonation;
	}

	public void setSupportDonation(boolean supportDonation) {
		this.supportDonation = supportDonation;
	}

	public String getReplayUrl() {
		return replayUrl;
	}

	public void setReplayUrl(String replayUrl) {
		this.replayUrl = replayUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getChannelPicUrl() {
		return channelPicUrl;
	}

	public void setChannelPicUrl(String channelPicUrl) {
		this.channelPicUrl = channelPicUrl;
	}

	public int getCountId() {
		return countId;
	}

	public void setCountId(int countId) {
		this.countId = countId;
	}

	private String singleStyle;

	public String getSingleStyle() {
		return singleStyle;
	}

	public void setSingleStyle(String singleStyle) {
		this.singleStyle = singleStyle;
	}

	private boolean isHasTopView;//内容详情是否有顶部布局

	public boolean isHasTopView() {
		return isHasTopView;
	}

	public void setIsHasTopView(boolean isHasTopView) {
		this.isHasTopView = isHasTopView;
	}

	public int getBindRaffleId() {
		return bindRaffleId;
	}

	public void setBindRaffleId(int bindRaffleId) {
		this.bindRaffleId = bindRaffleId;
	}

	public int getBindRaffleForm() {
		return bindRaffleForm;
	}

	public void setBindRaffleForm(int bindRaffleForm) {
		this.bindRaffleForm = bindRaffleForm;
	}

	//置顶状态  0置顶 1 关注 2 取消
	public int getStickStatus() {
		return stickStatus;
	}

	public void setStickStatus(int stickStatus) {
		this.stickStatus = stickStatus;
	}

	//置顶热点标签状态
	public int getContentTag() {
		return contentTag;
	}

	public void setContentTag(int contentTag) {
		this.contentTag = contentTag;
	}

	//是否存在滚屏
	public boolean isExistStream() {
		return isExistStream;
	}

	public void setExistStream(boolean supportFlowers) {
		this.isExistStream = supportFlowers;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMemberNickname() {
		return memberNickname;
	}

	public void setMemberNickname(String memberNickname) {
		this.memberNickname = memberNickname;
	}

	public String getMemberResourceUrl() {
		return memberResourceUrl;
	}

	public void setMemberResourceUrl(String memberResourceUrl) {
		this.memberResourceUrl = memberResourceUrl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public int getId() {
		// Returns BaseContent's id for types flagged isUseRealId and contentId for the rest.
		// Example: with BaseContent id 300 and contentId 12, type AD gives 300, while type VIDEO
		// or a null type gives 12. The enum's private field is read directly, which Java allows
		// inside the enclosing class.
		if (getType() != null && getType().isUseRealId) {
			return super.getId();
		}

		return getContentId();
	}

	@Override
	public int getCountID()
	{
		// Chooses by isSpecialContent, not by type. Example: with countId 7 and contentId 12,
		// isSpecialContent 1 gives 7 and 0 gives 12.
		if (isSpecialContent == 1) {
			return getCountId();
		}else {
			return getContentId();
		}
	}

	//传参数判断人数，如果有 限制多少人参预，则按限定参与人走，否则按实际传过来的算
	private int participantsNumber;
	/**
	 * IsFlagInvolvement compares this count against involvementNumber.
	 */
	public int getParticipantsNumber() {
		return participantsNumber;
	}

	public void setParticipantsNumber(int participantsNumber) {
		this.participantsNumber = participantsNumber;
	}

	/**
	 * Always BaseContent's id, bypassing the Type rule in the overridden getId. Use it where the
	 * id must not depend on type, as toTop does.
	 */
	public int getRealId() {
		return super.getId();
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getImgCount() {
		return imgCount;
	}

	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getRelatedVideoPlayUrl() {
		return relatedVideoPlayUrl;
	}

	public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
		this.relatedVideoPlayUrl = relatedVideoPlayUrl;
	}

	public List<Image> getImages() {
		return images;
	}

	/**
	 * Replacing this list changes what getImgUrl, getImgUrlBig and getImgUrl(int) return, since
	 * each reads it on every call.
	 */
	public void setImages(List<Image> images) {
		this.images = images;
	}

	public List<String> getPictureUrls() {
		return pictureUrls;
	}

	public void setPictureUrls(List<String> pictureUrls) {
		this.pictureUrls = pictureUrls;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public boolean isShowPlayCount() {
		return isShowPlayCount;
	}

	public void setShowPlayCount(boolean isShowPlayCount) {
		this.isShowPlayCount = isShowPlayCount;
	}

	public boolean isShowPartNum() {
		return isShowPartNum;
	}

	public void setShowPartNum(boolean isShowPartNum) {
		this.isShowPartNum = isShowPartNum;
	}

	public List<Vote> getVotes() {
		return votes;
	}

	public void setVotes(List<Vote> votes) {
		this.votes = votes;
	}

	public List<Ad> getAds() {
		return ads;
	}

	public void setAds(List<Ad> ads) {
		this.ads = ads;
	}

	public Ad getAd() {
		return ad;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public Survey getSurvey() {
		return survey;
	}

	public void setSurvey(Survey survey) {
		this.survey = survey;
	}

	public Comment getCommentById(String commenId) {
		// A null or empty id never matches, so the search is skipped.
		if (TextUtils.isEmpty(commenId)) {
			return null;
		}

		List<Comment> topComments = getTopComments();
		if (topComments == null) {
			return null;
		}

		Comment comment = null;
		for (int i = 0; i < topComments.size(); i++) {
			comment = topComments.get(i);
			// equals is called on the argument, which is known to be non-empty here, so an entry
			// whose getId is null simply does not match. The entries themselves must be non-null.
			// The first match in list order wins.
			if (commenId.equals(comment.getId())) {
				return comment;
			}
		}

		return null;
	}

	public List<Comment> getTopComments() {
		return topComments;
	}

	/**
	 * getCommentById searches this list; with null it always returns null.
	 */
	public void setTopComments(List<Comment> topComments) {
		this.topComments = topComments;
	}

	public Content getRelatedContentById(int id) {
		// A null relatedList gives null, the same result as no match.
		if (relatedList == null) {
			return null;
		}
		Content temp;
		for (int i = 0; i < relatedList.size(); i++) {
			temp = relatedList.get(i);
			// Each entry is compared through its own getId, which follows that entry's Type. An
			// item flagged isUseRealId matches on BaseContent's id and any other item on
			// contentId, so the caller must pass the id in that same form.
			if (temp.getId() == id) {
				return temp;
			}
		}
		return null;
	}

	public List<Content> getRelatedContents() {
		return relatedList;
	}

	/**
	 * Writes relatedList, the list that getRelatedContentById searches; toString prints it under
	 * the name relatedContents.
	 */
	public void setRelatedContents(List<Content> relatedContents) {
		this.relatedList = relatedContents;
	}

	@Override
	public int getContentType() {
		// Returns the field inherited from BaseContent, which the setters below assign together
		// with type.
		return contentType;
	}

	public int getSpecialType() {
		return specialType;
	}

	public void setSpecialType(int specialType) {
		this.specialType = specialType;
	}

	public int getVideo_type() {
		return video_type;
	}

	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}

	public int video_type;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		// The argument must be non-null. type.value() is called on it, so null throws a
		// NullPointerException after type has already been set to null, with contentType left
		// unchanged.
		this.type = type;
		this.contentType = type.value();
	}

	public void setType(int type) {
		// Stores the raw code, then maps it through Type.valueOf, where unknown codes become NEWS.
		// Example: 9 gives contentType 9 and type VIDEO, but 14 gives contentType 14 and type
		// NEWS. getContentType and getType().value() then differ (14 against 5).
		this.contentType = type;
		this.type = Type.valueOf(type);
	}

	@Override
	public void setContentType(int contentType) {
		// Same mapping as setType(int). Because this overrides BaseContent's setter, calls made
		// through a BaseContent reference also update type.
		this.contentType = contentType;
		this.type = Type.valueOf(contentType);
	}

	public void setIconType(TextView textView) {
		// Shows a labelled badge for the item's type. A null type leaves the TextView untouched,
		// so it keeps whatever text and visibility it already had.
		Type type = getType();
		if (type != null) {
			// NEWS never gets a badge; every other type shows one as long as its drawable id is
			// positive. All entries share one drawable and one color, so the badges differ only in
			// their label.
			if (type.getIconResId() > 0 && type != Type.NEWS) {
				textView.setText(type.label());
				textView.setBackgroundResource(type.getIconResId());
				textView.setTextColor(type.getColorResId());
				// The color resource is resolved through the xUtils application context. This call
				// sets the color that takes effect, overwriting the value from the previous line.
				textView.setTextColor(x.app().getResources().getColor(type.getColorResId()));
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	public void setIconTypeWhite(TextView textView) {
		Type type = getType();
		if (type != null) {
			// Same visibility rule as setIconType, but with a fixed red shape and the main color
			// instead of the per-type resources.
			if (type.getIconResId() > 0 && type != Type.NEWS) {
				textView.setText(type.label());
				textView.setBackgroundResource(R.drawable.shape_icon_type_red);
				textView.setTextColor(x.app().getResources().getColor(R.color.main_color));
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	public String getRootJson() {
		return rootJson;
	}

	public void setRootJson(String rootJson) {
		this.rootJson = rootJson;
	}

	//是否是专栏
	public int isSpecialContent() {
		// Returns the raw int flag despite the is prefix; compare it with 1, as getCountID does.
		return isSpecialContent;
	}

	public void setIsSpecialContent(int isSpecialContent) {
		this.isSpecialContent = isSpecialContent;
	}

	//频道ID
	public int getFrechannelId() {
		return frechannelId;
	}

	public void setFrechannelId(int frechannelId) {
		this.frechannelId = frechannelId;
	}

	//请求的数据是热点推荐还是特定频道的新闻
	public int getFromFlag() {
		return fromFlag;
	}

	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}

	//定时刷新是否睡眠0时刷新, 1 时暂停刷新  运营审稿进入
	public int getIsStudy() {
		return isStudy;
	}

	public void setIsStudy(int isStudy) {
		this.isStudy = isStudy;
	}

	//摘要音频地址
	public String getSummaryAudio() {
		return summaryAudio;
	}

	public void setSummaryAudio(String summaryAudio) {
		this.summaryAudio = summaryAudio;
	}

	public PlayInfoBean getPlayInfoBean() {
		return playInfoBean;
	}

	public void setPlayInfoBean(PlayInfoBean playInfoBean) {
		this.playInfoBean = playInfoBean;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPartCount() {
		return partCount;
	}

	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}

	public int getIsTop() {
		return this.istop;
	}

	public void setIsTop(int istop) {
		this.istop = istop;
	}

	public boolean isWeChatPay(){
		// Exact match only: "WeChat,Alipay" is false here and true only in isBothPay, and "wechat"
		// is false in all three checks.
		if (this.payType.equals("WeChat")) {
			return true;
		}
		return false;
	}

	public boolean isAlipay() {
		if (this.payType.equals("Alipay")) {
			return true;
		}
		return false;
	}

	public boolean isBothPay() {
		// The combined value must be exactly this order with no space. "Alipay,WeChat" and
		// "WeChat, Alipay" match none of the three checks.
		if (this.payType.equals("WeChat,Alipay")) {
			return true;
		}
		return false;
	}

	/**
	 * These three compare status directly with 1, 2 and 3. The constants statusNotStart to
	 * statusComplete and NotStarted to AlreadyOver carry the same numbers.
	 */
	public boolean iSLiveNotStart() {
		return status == 1;
	}

	public boolean iSLivePlay() {
		return status == 2;
	}

	public boolean iSLiveComplete() {
		return status == 3;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getAwardRule() {
		return awardRule;
	}

	public void setAwardRule(String awardRule) {
		this.awardRule = awardRule;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getRaffleType() {
		return raffleType;
	}

	public void setRaffleType(int raffleType) {
		this.raffleType = raffleType;
	}

	public int getRaffleForm() {
		return raffleForm;
	}

	public void setRaffleForm(int raffleForm) {
		this.raffleForm = raffleForm;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public int getNodeUserId() {
		return nodeUserId;
	}

	public void setNodeUserId(int nodeUserId) {
		this.nodeUserId = nodeUserId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public int getBackgroundMusicId() {
		return backgroundMusicId;
	}

	public void setBackgroundMusicId(int backgroundMusicId) {
		this.backgroundMusicId = backgroundMusicId;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public int getSurplusTimes() {
		return surplusTimes;
	}

	public void setSurplusTimes(int surplusTimes) {
		this.surplusTimes = surplusTimes;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getAwardid() {
		return awardid;
	}

	public void setAwardid(String awardid) {
		this.awardid = awardid;
	}

	public String getAwardId() {
		return awardId;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public String getAwardName() {
		return awardName;
	}

	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}

	public int getAwardNum() {
		return awardNum;
	}

	public void setAwardNum(int awardNum) {
		this.awardNum = awardNum;
	}

	public int getAwardType() {
		return awardType;
	}

	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	/**
	 * Static null-and-size check, so a list can be tested without holding a Content. It returns
	 * false for null or empty.
	 */
	public static boolean notNullContent(List<Content> contentList) {
		if (contentList != null && contentList.size() > 0) {
			return true;
		}
		return false;
	}
	public List<Segment> getSegments() {
		return segments;
	}

	public void setSegments(List<Segment> segments) {
		this.segments = segments;
	}

	public boolean hasSegments() {
		// The same test as notNullContent, applied to segments.
		return segments != null && segments.size() > 0;
	}

	//回复列表的展示
	public List<Content> getmBackersList() {
		// Returns mBackersList, the list printed under that name by toString.
		return mBackersList;
	}

	public void setmBackersList(List<Content> mBackersList) {
		this.mBackersList = mBackersList;
	}
	public List<StyleSliceArray> getStyleSliceArrays() {
		return styleSliceArrays;
	}

	public void setStyleSliceArrays(List<StyleSliceArray> styleSliceArrays) {
		this.styleSliceArrays = styleSliceArrays;
	}

	public int getRelatedRaffleChance() {
		return relatedRaffleChance;
	}

	public void setRelatedRaffleChance(int relatedRaffleChance) {
		this.relatedRaffleChance = relatedRaffleChance;
	}

	public int getRelatedVoteId() {
		return relatedVoteId;
	}

	public void setRelatedVoteId(int relatedVoteId) {
		this.relatedVoteId = relatedVoteId;
	}

	public int getRelatedVoteRaffleId() {
		return relatedVoteRaffleId;
	}

	public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
		this.relatedVoteRaffleId = relatedVoteRaffleId;
	}

	public int getRelatedRaffleId() {
		return relatedRaffleId;
	}

	public void setRelatedRaffleId(int relatedRaffleId) {
		this.relatedRaffleId = relatedRaffleId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TemplateStyle getTemplateStyle() {
		return templateStyle;
	}

	public void setTemplateStyle(TemplateStyle templateStyle) {
		this.templateStyle = templateStyle;
	}

	//专栏模板中的一些动画类
	private RecommendServiceData mRecommendServiceData;

	public RecommendServiceData getRecommendServiceData() {
		return mRecommendServiceData;
	}

	public void setRecommendServiceData(RecommendServiceData mRecommendServiceData) {
		this.mRecommendServiceData = mRecommendServiceData;
	}

	//特种模板中的json 数据
	private SpecialRecommendData mSpecialRecommendData;

	public SpecialRecommendData getSpecialRecommendData() {
		return mSpecialRecommendData;
	}

	public void setSpecialRecommendData(SpecialRecommendData mSpecialRecommendData) {
		this.mSpecialRecommendData = mSpecialRecommendData;
	}

	private ChannelRecommendData mChannelRecommendData;

	public ChannelRecommendData getChannelRecommendData() {
		return mChannelRecommendData;
	}

	public void setChannelRecommendData(ChannelRecommendData mChannelRecommendData) {
		this.mChannelRecommendData = mChannelRecommendData;
	}

	private int count;//抽奖次数

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private boolean isBalloted;//本期抽奖是否结束投票

	public boolean isBalloted() {
		return isBalloted;
	}

	public void setBalloted(boolean balloted) {
		isBalloted = balloted;
	}

	/**
	 * Declared as the concrete ArrayList, so the setter accepts only ArrayList instances, not
	 * other List types.
	 */
	private ArrayList<HomeListVoteItem> mHomeListVoteItem;

	public ArrayList<HomeListVoteItem> getHomeListVoteItem() {
		return mHomeListVoteItem;
	}

	public void setHomeListVoteItem(ArrayList<HomeListVoteItem> homeListVoteItem) {
		mHomeListVoteItem = homeListVoteItem;
	}

	//报料原创新增的字段 原创标识
	private  int isOriginal;
	//报料独家新增的字段
	private int isOriginalNew = -1;

	public int getIsOriginal() {
		return isOriginal;
	}

	public void setIsOriginal(int isOriginal) {
		this.isOriginal = isOriginal;
	}

	/**
	 * Returns -1 until a value is set, unlike isOriginal, which starts at 0.
	 */
	public int getIsOriginalNew() {
		return isOriginalNew;
	}

	public void setIsOriginalNew(int isOriginalNew) {
		this.isOriginalNew = isOriginalNew;
	}

	public boolean isDraw() {
		return isDraw;
	}

	public void setIsDraw(boolean drawkey) {
		isDraw = drawkey;
	}

	public String getMainbodyName() {
		return mainbodyName;
	}

	public void setMainbodyName(String mainbodyName) {
		this.mainbodyName = mainbodyName;
	}

	public List<Content> getClassifyContents() {
		return classifyContents;
	}

	public void setClassifyContents(List<Content> classifyContents) {
		this.classifyContents = classifyContents;
	}

	public int getFocusPictureId() {
		return focusPictureId;
	}

	public void setFocusPictureId(int focusPictureId) {
		this.focusPictureId  = focusPictureId;
	}

	public String getFocusPicUrl() {
		return focusPicUrl;
	}

	public void setFocusPicUrl(String focusPicUrl) {
		this.focusPicUrl  = focusPicUrl;
	}

	public int getInvolvementNumber() {
		return involvementNumber;
	}

	public void setInvolvementNumber(int involvementNumber) {
		this.involvementNumber = involvementNumber;
	}

	public boolean isMultiagent() {
		return isMultiagent;
	}

	public void setIsMultiagent(boolean isMultiagent) {
		this.isMultiagent = isMultiagent;
	}

	public boolean isSubmitDraw() {
		return isSubmitDraw;
	}

	public void setIsSubmitDraw(boolean isSubmitDraw) {
		this.isSubmitDraw = isSubmitDraw;
	}

	public int getRelatedSubmitDrawid() {
		return relatedSubmitDrawid;
	}

	public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
		this.relatedSubmitDrawid = relatedSubmitDrawid;
	}

	public String getRelatedSubmitDrawName() {
		return relatedSubmitDrawName;
	}

	public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
		this.relatedSubmitDrawName = relatedSubmitDrawName;
	}

	public int getSubmitRaffleType() {
		return submitRaffleType;
	}

	public void setSubmitRaffleType(int submitRaffleType) {
		this.submitRaffleType = submitRaffleType;
	}

	private boolean isGrade;//是否达标抽奖
	private boolean isGradeDraw;//达标抽奖是否结束
	private boolean isMemberInfo;//是否会员信息
	private int drawMingrade;//达标分数
	private int relatedGradeDrawid;//绑定的达标抽奖id
	private String relatedGradeDrawName;//绑定的达标抽奖名
	private int gradeRaffleType;//抽奖类型

	public boolean isGrade() {
		return isGrade;
	}

	public void setIsGrade(boolean isGrade) {
		this.isGrade = isGrade;
	}

	public boolean isGradeDraw() {
		return isGradeDraw;
	}

	public void setIsGradeDraw(boolean isGradeDraw) {
		this.isGradeDraw = isGradeDraw;
	}

	public int getDrawMingrade() {
		return drawMingrade;
	}

	public void setDrawMingrade(int drawMingrade) {
		this.drawMingrade = drawMingrade;
	}

	public int getRelatedGradeDrawid() {
		return relatedGradeDrawid;
	}

	public void setRelatedGradeDrawid(int relatedGradeDrawid) {
		this.relatedGradeDrawid = relatedGradeDrawid;
	}

	public String getRelatedGradeDrawName() {
		return relatedGradeDrawName;
	}

	public void setRelatedGradeDrawName(String relatedGradeDrawName) {
		this.relatedGradeDrawName = relatedGradeDrawName;
	}

	public int getGradeRaffleType() {
		return gradeRaffleType;
	}

	public void setGradeRaffleType(int gradeRaffleType) {
		this.gradeRaffleType = gradeRaffleType;
	}

	private boolean isSubmittedAnswer;//是否提交问卷
	private boolean isdefult;//是否绑定问卷

	public boolean isSubmittedAnswer() {
		return isSubmittedAnswer;
	}

	public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
		this.isSubmittedAnswer = isSubmittedAnswer;
	}

	public boolean isdefult() {
		return isdefult;
	}

	public void setIsdefult(boolean isdefult) {
		this.isdefult = isdefult;
	}

	//公共参数
	private  int questionnaireId;

	public int getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(int questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	//问题是否提交图片
	private  boolean supportPicture;

	public boolean isSupportPicture() {
		return supportPicture;
	}

	public void setSupportPicture(boolean supportPicture) {
		this.supportPicture = supportPicture;
	}

	//问卷 是否是测试性问卷
	private  boolean isAnswer;

	public boolean isAnswer() {
		return isAnswer;
	}

	public void setIsAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}

	public int getMostOptions() {
		return mostOptions;
	}

	public void setMostOptions(int mostOptions) {
		this.mostOptions = mostOptions;
	}

	private  int  mostOptions;//问卷 百万问卷的总数

	public int getMaxWordcount() {
		return maxWordcount;
	}

	public void setMaxWordcount(int maxWordcount) {
		this.maxWordcount = maxWordcount;
	}

	public int getMinWordcount() {
		return minWordcount;
	}

	public void setMinWordcount(int minWordcount) {
		this.minWordcount = minWordcount;
	}

	private  int  maxWordcount;//问卷 问答的最大范围
	private  int  minWordcount;//问卷 问答的最小范围
	private  int  dataResourceid;//问卷 达标问卷ID
	private  String  dataPath;//问卷 达标路径

	public int getDataResourceid() {
		return dataResourceid;
	}

	public void setDataResourceid(int dataResourceid) {
		this.dataResourceid = dataResourceid;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	private  int  score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	//问答 主标题
	private  String  fillingTitle;
	//问答 Json格式数据
	private  String  fillingJson;

	public String getFillingTitle() {
		return fillingTitle;
	}

	public void setFillingTitle(String fillingTitle) {
		this.fillingTitle = fillingTitle;
	}

	public String getFillingJson() {
		return fillingJson;
	}

	public void setFillingJson(String fillingJson) {
		this.fillingJson = fillingJson;
	}

	private  String  questChar;//话题内容

	public String getQuestChar() {
		return questChar;
	}

	public void setQuestChar(String questChar) {
		this.questChar = questChar;
	}

	public int getAnwserNum() {
		return anwserNum;
	}

	public void setAnwserNum(int anwserNum) {
		this.anwserNum = anwserNum;
	}

	private  int  anwserNum;

	public boolean isMemberInfo() {
		return isMemberInfo;
	}

	public void setIsMemberInfo(boolean isMemberInfo) {
		this.isMemberInfo = isMemberInfo;
	}

	//问题ID
	private int questionAnswerId;

	public int getQuestionAnswerId() {
		return questionAnswerId;
	}

	public void setQuestionAnswerId(int questionAnswerId) {
		this.questionAnswerId = questionAnswerId;
	}

	//抽奖ID
	private int raffleId;

	public int getRaffleId() {
		return raffleId;
	}

	public void setRaffleId(int raffleId) {
		this.raffleId = raffleId;
	}

	private boolean isDrawRaffle;//是否抽奖开关打开

	public boolean isDrawRaffle() {
		return isDrawRaffle;
	}

	public void setIsDrawRaffle(boolean isDrawRaffle) {
		this.isDrawRaffle = isDrawRaffle;
	}

	private int isMemberName;//是否填写姓名验证

	public int getIsMemberName() {
		return isMemberName;
	}

	public void setIsMemberName(int isMemberName) {
		this.isMemberName = isMemberName;
	}

	private   int isMemberPhone;//是否填写手机号验证

	public int getIsMemberPhone() {
		return isMemberPhone;
	}

	public void setIsMemberPhone(int isMemberPhone) {
		this.isMemberPhone = isMemberPhone;
	}

	private int isOrganization;//单位
	private int isDepartment;//部门

	public int getIsOrganization() {
		return isOrganization;
	}

	public void setIsOrganization(int isOrganization) {
		this.isOrganization = isOrganization;
	}

	public int getIsDepartment() {
		return isDepartment;
	}

	public void setIsDepartment(int isDepartment) {
		this.isDepartment = isDepartment;
	}

	private  int  isOrganizationCode;//组织结构代码

	public int getIsOrganizationCode() {
		return isOrganizationCode;
	}

	public void setIsOrganizationCode(int isOrganizationCode) {
		this.isOrganizationCode = isOrganizationCode;
	}

	private  int  fixSort;//置顶标识

	private  String  linkUrl;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	private  int  lottery_type;
	public int getLottery_type() {
		return lottery_type;
	}

	public void setLottery_type(int lottery_type) {
		this.lottery_type = lottery_type;
	}

	/**
	 * 限制参与人数不为0且实际参与人数已达到限定值时返回true，否则返回false
	 */
	public  boolean   IsFlagInvolvement(){
		// A limit of 0 means no cap, so the result is false whatever the participant count.
		if (this.getInvolvementNumber() == 0) {
			return  false;
		}
		// The limit counts as reached once participants reach it. Example: with a limit of 100,
		// 100 or 120 participants give true and 99 gives false.
		if (this.getInvolvementNumber() <= this.getParticipantsNumber()) {
			return true;
		}
		return false;
	}

	/**
	 * 会员积分
	 */
	public int points;

	public void setPoints(int points) {
		this.points = points;
	}

	public int getPoints() {
		return points;
	}

	//评论开关

	public boolean isAllowComment() {
		return allowComment;
	}

	/**
	 * Writes the public allowComment field, which can also be assigned directly.
	 */
	public void setIsAllowComment(boolean allowComment) {
		this.allowComment = allowComment;
	}

	//评论点赞标识：07：表示给评论点赞 09：表示给回复点赞
	public String likeType;
	//点赞支持
	public int likesSupport;

	/**
	 * toTop reads this getter and replaces an empty value with "09".
	 */
	public String getLikeType() {
		return likeType;
	}

	public void setLikeType(String likeType) {
		this.likeType = likeType;
	}

	public int getLikesSupport() {
		return likesSupport;
	}

	public void setLikesSupport(int likesSupport) {
		this.likesSupport = likesSupport;
	}

	/**
	 * 收藏标识
	 */
	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	//自媒体list中返回的特字段
	private String mediaId; // 媒体id
	private String mediaName; // 媒体名称
	private String mediaHeadUrl; // 媒体头像
	public String sharePictureUrl;//用于分享的图片地址

	public String getSharePictureUrl() {
		return sharePictureUrl;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public int getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public int getSubscribeCount() {
		return subscribeCount;
	}

	public void setSubscribeCount(int subscribeCount) {
		this.subscribeCount = subscribeCount;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public String getMediaHeadUrl() {
		return mediaHeadUrl;
	}

	public void setMediaHeadUrl(String mediaHeadUrl) {
		this.mediaHeadUrl = mediaHeadUrl;
	}
	public String leadTitle;
	public String getLeadTitle() {
		return leadTitle;
	}

	public void setLeadTitle(String leadTitle) {
		this.leadTitle = leadTitle;
	}
	/**
	 * getShareImg returns this field as the share picture.
	 */
	private String smallPicUrl;
	//小图传参使用
	public String getSmallPicUrl() {
		return smallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}
	/**
	 * These style constants reuse the values 1 to 3 found in other constant groups, so a number
	 * means something only next to the field it is compared with.
	 */
	public static final int style_type_1 =1;//人群列表
	public static final int style_type_2 = 2;//组队
	public static final int style_type_3 = 3;//摇骰子

	/**
	 * Content.VOTE is 8 and Content.SURVEY is 9, while Type.VOTE.value() is 3 and
	 * Type.SURVEY.value() is 10. Compared with contentType, these ints would match AD (8) and
	 * VIDEO (9) instead.
	 */
	public static final int EC = 1;//电商
	public static final int EVEN_SQUARE = 2;//活动广场
	public static final int SHAKE = 3;
	public static final int POINT_SHOP = 4;//积分商城

	public static final int TRIP = 5;//大美路程
	public static final int WEIZHANG_CHECK = 6;//违章查询
	public static final int FLASH_SALE = 7;//专题闪购
	public static final int VOTE = 8;//专题投票
	public static final int SURVEY = 9;//专题问卷
	//专区上下线状态   1 未开始   2 进行中   3 已结束
	public static final int NotStarted  = 1;// 活动仍然处于上线状态，并且还没开始
	public static final int InProgress  = 2;//进行中
	public static final int AlreadyOver = 3;//已结束

	//问卷专区
	public static final int SingleSelect = 1;// 单选
	/**
	 * Question kinds numbered 1 to 5, a separate number space from the style and raffle constants.
	 */
	public static final int MultiSelect = 2;//多选
	public static final int Fill = 3;//填空
	public static final int Ask = 4;//问答
	public static final int Judge = 5;//判断

	/**
	 * The values 1 to 4 that raffleForm and bindRaffleForm hold.
	 */
	public static final int RAFFlEFORM_YAOYAO =  1;//摇一摇
	public static final int RAFFlEFORM_GUA = 2;//刮刮卡
	public static final int RAFFlEFORM_ZHUAN =3;//转盘
	public static final int RAFFlEFORM_ZA = 4;//扎蛋

	//直播间模型
	private boolean enableShortStream;//是否开启短视频
	private int shortStreamShowDisplayed;//短视频的数量


	public boolean isEnableShortStream() {
		return enableShortStream;
	}

	public void setEnableShortStream(boolean enableShortStream) {
		this.enableShortStream = enableShortStream;
	}

	public int getShortStreamShowDisplayed() {
		return shortStreamShowDisplayed;
	}

	public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
		this.shortStreamShowDisplayed = shortStreamShowDisplayed;
	}
	/**
	 * Returns mShortVideoBeans, which toString prints under that name.
	 */
	public List<ShortVideoBean> getShortVideoBeans() {
		return mShortVideoBeans;
	}

	public void setShortVideoBeans(List<ShortVideoBean> shortVideoBeans) {
		mShortVideoBeans = shortVideoBeans;
	}

	private String reporter;//记者

	private String editor;//编辑

	private String editorId;//编辑ID

	public String getReporter() {
		return reporter;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getEditorId() {
		return editorId;
	}

	public void setEditorId(String editorId) {
		this.editorId = editorId;
	}

	//专栏背景图
	private List<SrollAreaBean> scrollRecommendList;

	//热点轮播
	private List<Content> ContentBanner;

	//置顶banner
	private List<TopScrollTextBean> TopScrollText;

	public List<SrollAreaBean> getScrollRecommendList() {
		return scrollRecommendList;
	}

	public void setScrollRecommendList(List<SrollAreaBean> scrollRecommendList) {
		this.scrollRecommendList = scrollRecommendList;
	}

	public List<Content> getContentBanner() {
		return ContentBanner;
	}

	public void setContentBanner(List<Content> ContentBanner) {
		this.ContentBanner = ContentBanner;
	}

	public List<TopScrollTextBean> getTopScrollText() {
		return TopScrollText;
	}

	public void setTopScrollText(List<TopScrollTextBean> topScrollText) {
		TopScrollText = topScrollText;
	}

	public boolean isShowHtmlTitle() {
		return showHtmlTitle;
	}

	public void setShowHtmlTitle(boolean showHtmlTitle) {
		this.showHtmlTitle = showHtmlTitle;
	}

	private int classfyStyleMode;

	public int getClassfyStyleMode() {
		return classfyStyleMode;
	}

	public void setClassfyStyleMode(int classfyStyleMode) {
		this.classfyStyleMode = classfyStyleMode;
	}

	public int getIndexMode() {
		return indexMode;
	}

	public void setIndexMode(int indexMode) {
		this.indexMode = indexMode;
	}

	private int indexMode;

	public void setIndexBackMode(int indexBackMode) {
		this.indexBackMode = indexBackMode;
	}

	private int indexBackMode;

	/**
	 * The accessors for frechannelJSON and selfMediaListJson appear before their fields. The
	 * SelfMediaJsonBean accessors read and write selfMediaListJson despite the different name.
	 */
	public FrechannelJSONBean getFrechannelJSON() {
		return frechannelJSON;
	}

	public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
		this.frechannelJSON = frechannelJSON;
	}

	public SelfMediaJsonBean getSelfMediaJsonBean() {
		return selfMediaListJson;
	}

	public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaListJson) {
		this.selfMediaListJson = selfMediaListJson;
	}

	/**
	 * Both fields hold nested beans; FrechannelJSONBean implements Serializable.
	 */
	private FrechannelJSONBean frechannelJSON;
	private SelfMediaJsonBean selfMediaListJson;


	//相关文章的图片列表
	private  List<ImageTextPictureListBean> imageTextPictureList;

	public List<ImageTextPictureListBean> getImageTextPictureList() {
		return imageTextPictureList;
	}

	public void setImageTextPictureList(List<ImageTextPictureListBean> imageTextPictureList) {
		this.imageTextPictureList = imageTextPictureList;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getLiveRoomCount() {
		return liveRoomCount;
	}

	public void setLiveRoomCount(int liveRoomCount) {
		this.liveRoomCount = liveRoomCount;
	}

	public RightKeyBean getRightKey() {
		return rightKey;
	}

	public void setRightKey(RightKeyBean rightKey) {
		this.rightKey = rightKey;
	}

	//相关关键字搜索命令
	public SelfKeyBean getSelfKey() {
		return selfKey;
	}

	public void setSelfKey(SelfKeyBean selfKey) {
		this.selfKey = selfKey;
	}

	/**
	 * Exposes fixSort, the field declared above next to linkUrl.
	 */
	public int getFixSort() {
		return fixSort;
	}

	public void setFixSort(int fixSort) {
		this.fixSort = fixSort;
	}

	private String keyword;
	public RightKeyBean rightKey;
	public SelfKeyBean selfKey;
	private  int liveRoomCount;

	/**
	 * One picture stored as an id and URL pair, both kept as strings.
	 */
	public static class ImageTextPictureListBean implements Serializable{

		private String imageTextPictureId;
		private String imageTextPictureUrl;



		public String getImageTextPictureId() {
			return imageTextPictureId;
		}

		public void setImageTextPictureId(String imageTextPictureId) {
			this.imageTextPictureId = imageTextPictureId;
		}

		public String getImageTextPictureUrl() {
			return imageTextPictureUrl;
		}

		public void setImageTextPictureUrl(String imageTextPictureUrl) {
			this.imageTextPictureUrl = imageTextPictureUrl;
		}
	}

	//自媒体JSON格式
	public static class FrechannelJSONBean implements Serializable {

		private int freChannelId;
		private String name;
		private String lconImagePath;

		/**
		 * The only constructor takes all three values. With no no-argument constructor, every
		 * instance must be built with them.
		 */
		public FrechannelJSONBean(int freChannelId, String name, String lconImagePath) {
			this.freChannelId = freChannelId;
			this.name = name;
			this.lconImagePath = lconImagePath;
		}

		public int getFreChannelId() {
			return freChannelId;
		}

		public void setFreChannelId(int freChannelId) {
			this.freChannelId = freChannelId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLconImagePath() {
			return lconImagePath;
		}

		public void setLconImagePath(String lconImagePath) {
			this.lconImagePath = lconImagePath;
		}

	}
	/**
	 * RightKeyBean and SelfKeyBean each wrap one string and have the same shape. They are separate
	 * types, so a value of one cannot be assigned to the other's field.
	 */
	public static class RightKeyBean implements Serializable {
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public static class SelfKeyBean implements Serializable {
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	//内容类型
	public enum Type implements Serializable {
		/**
		 * The third argument is isUseRealId, which decides whether Content.getId returns
		 * BaseContent's id. Ten entries set it true; NEWS, GALLERY, SPECIAL, VIDEO and AUDIO set
		 * it false. Codes 14, 15 and 17 to 19 have no entry.
		 */
		ACTIVITY(1, "活动", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		LOTTERY(2, "抽奖", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		VOTE(3, "投票", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		LIVEROOM(4, "直播", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		NEWS(5, "新闻", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		GALLERY(6, "图集", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		SPECIAL(7, "专题", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		AD(8, "广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		VIDEO(9, "视频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		SURVEY(10, "问卷", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		AUDIO(11, "音频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		EXPLICIKLINK(12, "外链", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		SPECIAL_COLUMN(13, "专栏", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		BAO_LIAO(16, "报料", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
		TOPIC_OF_CONVERSATION(20, "话题", true, R.drawable.shape_icon_type_base, R.color.icon_type_color);

		/**
		 * The constructor always overwrites this initializer, so the value comes from each entry's
		 * declaration.
		 */
		private boolean isUseRealId = false;
		private int value;
		private String label;
		private int iconResId;
		private int colorResId;

		Type(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
			this.value = value;
			this.label = label;
			this.isUseRealId = isUseRealId;
			this.iconResId = iconResId;
			this.colorResId = colorResId;
		}

		public int value() {
			return value;
		}

		public String label() {
			return label;
		}

		public boolean isUseRealId() {
			return isUseRealId;
		}

		public int getIconResId() {
			return iconResId;
		}

		public int getColorResId() {
			return colorResId;
		}

		@Override
		public String toString() {
			// Prints the code and label only, in the form Type{value=9, label='...'};
			// Content.toString uses it for the type field.
			return "Type{value=" + value + ", label='" + label + "'}";
		}

		//未知的类型按新闻处理
		public static Type valueOf(int value) {
			// This int overload sits beside the enum's built-in valueOf(String). Any code without
			// a case, such as 0, 14 or -1, returns NEWS, so the result is never null.
			switch (value) {
				case 1:
					return ACTIVITY;
				case 2:
					return LOTTERY;
				case 3:
					return VOTE;
				case 4:
					return LIVEROOM;
				case 5:
					return NEWS;
				case 6:
					return GALLERY;
				case 7:
					return SPECIAL;
				case 8:
					return AD;
				case 9:
					return VIDEO;
				case 10:
					return SURVEY;
				case 11:
					return AUDIO;
				case 12:
					return EXPLICIKLINK;
				case 13:
					return SPECIAL_COLUMN;
				case 16:
					return BAO_LIAO;
				case 20:
					return TOPIC_OF_CONVERSATION;
				default:
					return NEWS;
			}
		}
	}


	/**
	 * A source-retention annotation with no members; it is discarded at compile time and has no
	 * effect at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface  FROM {}

	public boolean isTrueShowView(int isShow) {
		// Only the exact value 1 gives true; 0, 2 and -1 all give false. It reads its argument
		// alone, not any field of this Content.
		if (isShow == 1) {
			return true;
		}else{
			return false;
		}

	}

	@Override
	public String toString() {
		// Lists fields by hand, and some, such as summaryAudio, isSubscribe and leadTitle, are
		// left out, so a new field appears only if added here. The nested Content lists
		// (relatedList, classifyContents, mBackersList, ContentBanner) print each child's toString
		// in turn. The output grows with the tree, and a Content that reaches itself through them
		// recurses until StackOverflowError.
		return "Content{" +
				"showHtmlTitle=" + showHtmlTitle +
				", styleType=" + styleType +
				", contentId=" + contentId +
				", countId=" + countId +
				", code='" + code + '\'' +
				", imgCount=" + imgCount +
				", source='" + source + '\'' +
				", text='" + text + '\'' +
				", relatedVideoPlayUrl='" + relatedVideoPlayUrl + '\'' +
				", images=" + images +
				", pictureUrls=" + pictureUrls +
				", duration='" + duration + '\'' +
				", playCount=" + playCount +
				", topCount=" + topCount +
				", commentCount=" + commentCount +
				", styleRollArrays=" + styleRollArrays +
				", address='" + address + '\'' +
				", memberNickname='" + memberNickname + '\'' +
				", memberResourceUrl='" + memberResourceUrl + '\'' +
				", isCollect=" + isCollect +
				", isShowPlayCount=" + isShowPlayCount +
				", ad=" + ad +
				", survey=" + survey +
				", votes=" + votes +
				", ads=" + ads +
				", tagName='" + tagName + '\'' +
				", topComments=" + topComments +
				", relatedContents=" + relatedList +
				", segments=" + segments +
				", contentType=" + contentType +
				", specialType=" + specialType +
				", stickStatus=" + stickStatus +
				", contentTag=" + contentTag +
				", type=" + type +
				", rootJson='" + rootJson + '\'' +
				", isSpecialContent=" + isSpecialContent +
				", frechannelId=" + frechannelId +
				", fromFlag=" + fromFlag +
				", isStudy=" + isStudy +
				", isShowPartNum=" + isShowPartNum +
				", isExistStream=" + isExistStream +
				", mBackersList=" + mBackersList +
				", city='" + city + '\'' +
				", participantsNumber=" + participantsNumber +
				", scrollRecommendList=" + scrollRecommendList +
				", isLinkShare=" + isLinkShare +
				", whetherToLink=" + whetherToLink +
				", externalLinkURL='" + externalLinkURL + '\'' +
				", isSourceShow=" + isSourceShow +
				", height=" + height +
				", redirectLabelText='" + redirectLabelText + '\'' +
				", link='" + link + '\'' +
				", specialListStyle=" + specialListStyle +
				", flashPicUrl='" + flashPicUrl + '\'' +
				", styleFlashArrays=" + styleFlashArrays +
				", NewType='" + NewType + '\'' +
				", video_type=" + video_type +
				", playInfoBean=" + playInfoBean +
				", startTime='" + startTime + '\'' +
				", activityTime='" + activityTime + '\'' +
				", endTime='" + endTime + '\'' +
				", status=" + status +
				", partCount=" + partCount +
				", description='" + description + '\'' +
				", introduction='" + introduction + '\'' +
				", channelPicUrl='" + channelPicUrl + '\'' +
				", replayUrl='" + replayUrl + '\'' +
				", style=" + style +
				", supportFlowers=" + supportFlowers +
				", flowersOption=" + flowersOption +
				", supportDonation=" + supportDonation +
				", supportCustom=" + supportCustom +
				", donationOption=" + donationOption +
				", payType='" + payType + '\'' +
				", supportBarrage=" + supportBarrage +
				", istop=" + istop +
				", startDate='" + startDate + '\'' +
				", endDate='" + endDate + '\'' +
				", raffleType=" + raffleType +
				", raffleForm=" + raffleForm +
				", awardRule='" + awardRule + '\'' +
				", nodeUserId=" + nodeUserId +
				", nodeCode='" + nodeCode + '\'' +
				", resourceId=" + resourceId +
				", resourceUrl='" + resourceUrl + '\'' +
				", backgroundMusicId=" + backgroundMusicId +
				", details='" + details + '\'' +
				", coins=" + coins +
				", surplusTimes=" + surplusTimes +
				", result=" + result +
				", awardid='" + awardid + '\'' +
				", awardId='" + awardId + '\'' +
				", awardName='" + awardName + '\'' +
				", award='" + award + '\'' +
				", awardType=" + awardType +
				", awardNum=" + awardNum +
				", relatedVoteId=" + relatedVoteId +
				", relatedVoteRaffleId=" + relatedVoteRaffleId +
				", relatedRaffleId=" + relatedRaffleId +
				", relatedRaffleChance=" + relatedRaffleChance +
				", bindRaffleId=" + bindRaffleId +
				", bindRaffleForm=" + bindRaffleForm +
				", styleSliceArrays=" + styleSliceArrays +
				", templateStyle=" + templateStyle +
				", questChar='" + questChar + '\'' +
				", isDraw=" + isDraw +
				", mainbodyName='" + mainbodyName + '\'' +
				", classifyContents=" + classifyContents +
				", focusPictureId=" + focusPictureId +
				", focusPicUrl='" + focusPicUrl + '\'' +
				", involvementNumber=" + involvementNumber +
				", isMultiagent=" + isMultiagent +
				", isSubmitDraw=" + isSubmitDraw +
				", relatedSubmitDrawid=" + relatedSubmitDrawid +
				", relatedSubmitDrawName='" + relatedSubmitDrawName + '\'' +
				", submitRaffleType=" + submitRaffleType +
				", isGrade=" + isGrade +
				", isGradeDraw=" + isGradeDraw +
				", isMemberInfo=" + isMemberInfo +
				", drawMingrade=" + drawMingrade +
				", relatedGradeDrawid=" + relatedGradeDrawid +
				", relatedGradeDrawName='" + relatedGradeDrawName + '\'' +
				", gradeRaffleType=" + gradeRaffleType +
				", isSubmittedAnswer=" + isSubmittedAnswer +
				", isdefult=" + isdefult +
				", questionnaireId=" + questionnaireId +
				", questionAnswerId=" + questionAnswerId +
				", supportPicture=" + supportPicture +
				", isAnswer=" + isAnswer +
				", mostOptions=" + mostOptions +
				", maxWordcount=" + maxWordcount +
				", minWordcount=" + minWordcount +
				", dataResourceid=" + dataResourceid +
				", dataPath='" + dataPath + '\'' +
				", score=" + score +
				", fillingTitle='" + fillingTitle + '\'' +
				", fillingJson='" + fillingJson + '\'' +
				", anwserNum=" + anwserNum +
				", raffleId=" + raffleId +
				", isDrawRaffle=" + isDrawRaffle +
				", isMemberName=" + isMemberName +
				", isMemberPhone=" + isMemberPhone +
				", isOrganization=" + isOrganization +
				", isDepartment=" + isDepartment +
				", isOrganizationCode=" + isOrganizationCode +
				", singleStyle='" + singleStyle + '\'' +
				", isHasTopView=" + isHasTopView +
				", linkUrl='" + linkUrl + '\'' +
				", lottery_type=" + lottery_type +
				", points=" + points +
				", allowComment=" + allowComment +
				", likeType='" + likeType + '\'' +
				", likesSupport=" + likesSupport +
				", mediaId='" + mediaId + '\'' +
				", mediaName='" + mediaName + '\'' +
				", mediaHeadUrl='" + mediaHeadUrl + '\'' +
				", ContentBanner=" + ContentBanner +
				", enableShortStream=" + enableShortStream +
				", shortStreamShowDisplayed=" + shortStreamShowDisplayed +
				", mShortVideoBeans=" + mShortVideoBeans +
				", editor='" + editor + '\'' +
				", editorId='" + editorId + '\'' +
				'}';
	}
}
