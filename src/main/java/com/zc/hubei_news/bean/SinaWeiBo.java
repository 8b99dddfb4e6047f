/*
 * Holds one Sina Weibo account's id, nickname, token and expiry in memory, with a shared instance
 * from getInstance and plain accessors that SinaShareKeeper uses to save and restore them.
 */
package com.zc.hubei_news.bean;

public class SinaWeiBo {

	private static SinaWeiBo instance = new SinaWeiBo();
	private String weiboId;
	private String weiboNickname;
	private String weiboToken;
	private long weiboExpiresIn;

	/**
	 * Synchronized, so concurrent callers get the same instance.
	 */
	public synchronized static SinaWeiBo getInstance() {
		if (instance == null) {
			instance = new SinaWeiBo();
		}
		return instance;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public String getWeiboNickname() {
		return weiboNickname;
	}

	public void setWeiboNickname(String weiboNickname) {
		this.weiboNickname = weiboNickname;
	}

	public String getWeiboToken() {
		return weiboToken;
	}

	public void setWeiboToken(String weiboToken) {
		this.weiboToken = weiboToken;
	}

	public long getWeiboExpiresIn() {
		return weiboExpiresIn;
	}

	public void setWeiboExpiresIn(long weiboExpiresIn) {
		this.weiboExpiresIn = weiboExpiresIn;
	}

}
