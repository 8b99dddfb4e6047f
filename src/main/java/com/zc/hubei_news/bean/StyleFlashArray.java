/*
 * A Serializable item describing one content entry: its ids and type, title and short title,
 * counts, publish time, share and link URLs, a ResultContentBean of ad ids, a list of image URL
 * pairs, and play info. Every accessor except getContentTitle only stores or returns its field;
 * getContentTitle returns the short title instead whenever one is set.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.List;

public class StyleFlashArray implements Serializable{

	private int id;
	private int contentId;
	private String contentTitle;
	private int contentType;
	private int commentCount;
	private String appPublishTime;
	private String introduction;
	private int playCount;
	private String shareUrl;
	private int imgCount;
	private int type;
	private ResultContentBean resultContent;
	private String linkUrl;
	private List<ImgListBean> imgList;
	private String shortTitle;
	/**
	 * This object is written along with the item; if it is non-null and PlayInfoBean is not
	 * serializable, writeObject throws NotSerializableException.
	 */
	private PlayInfoBean playInfo;
	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}
	/**
	 * The accessors are named PlayInfoBean while the field is named playInfo, so the property name
	 * depends on whether code maps by field or by accessor.
	 */
	public PlayInfoBean getPlayInfoBean() {
		return playInfo;
	}

	public void setPlayInfoBean(PlayInfoBean playInfo) {
		this.playInfo = playInfo;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		// Returns shortTitle when StringUtil.isEmpty says it has content, otherwise the stored
		// contentTitle. Example: shortTitle "Flood alert" with contentTitle "Heavy rain across the
		// province" returns "Flood alert", and a null shortTitle returns the long title. So the
		// value passed to setContentTitle is not always what this getter returns.
		return StringUtil.isEmpty(getShortTitle()) ? contentTitle : getShortTitle();
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getAppPublishTime() {
		return appPublishTime;
	}

	public void setAppPublishTime(String appPublishTime) {
		this.appPublishTime = appPublishTime;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getImgCount() {
		return imgCount;
	}

	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ResultContentBean getResultContent() {
		return resultContent;
	}

	public void setResultContent(ResultContentBean resultContent) {
		this.resultContent = resultContent;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public List<ImgListBean> getImgList() {
		return imgList;
	}

	public void setImgList(List<ImgListBean> imgList) {
		this.imgList = imgList;
	}



	/**
	 * A nested Serializable holder of three int ids, adContentId, adContentType and
	 * adoriginalContentId, each 0 when unset; it is written along with the item when the item is
	 * serialized.
	 */
	public static class ResultContentBean implements Serializable {

		private int adContentId;
		private int adContentType;
		private int adoriginalContentId;

		public int getAdoriginalContentId() {
			return adoriginalContentId;
		}

		public void setAdoriginalContentId(int adoriginalContentId) {
			this.adoriginalContentId = adoriginalContentId;
		}

		public int getAdContentId() {
			return adContentId;
		}

		public void setAdContentId(int adContentId) {
			this.adContentId = adContentId;
		}

		public int getAdContentType() {
			return adContentType;
		}

		public void setAdContentType(int adContentType) {
			this.adContentType = adContentType;
		}
	}

	/**
	 * One entry of imgList with two URLs, url and bigUrl, stored as given; either one reads null
	 * when never set.
	 */
	public static class ImgListBean implements Serializable {

		private String url;
		private String bigUrl;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getBigUrl() {
			return bigUrl;
		}

		public void setBigUrl(String bigUrl) {
			this.bigUrl = bigUrl;
		}
	}
}
