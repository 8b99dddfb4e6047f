/*
 * A Serializable description of one video stream variant: its name, type, default flag, cover
 * image URL and play URL, each stored and returned unchanged.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 视频源码率类型
 */
public class Stream implements Serializable{
	private String bitStreamName;
	private String bitStreamType;
	private boolean isdefault;
	private String coverUrl;
	private String playUrl;

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getBitStreamName() {
		return bitStreamName;
	}
	public void setBitStreamName(String bitStreamName) {
		this.bitStreamName = bitStreamName;
	}
	public String getBitStreamType() {
		return bitStreamType;
	}
	public void setBitStreamType(String bitStreamType) {
		this.bitStreamType = bitStreamType;
	}
	/**
	 * Reads false when never set, so a list whose entries were never marked has no default stream.
	 */
	public boolean isdefault() {
		return isdefault;
	}
	public void setIsdefault(boolean isdefault) {
		this.isdefault = isdefault;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
}
