/*
 * Keeps a Sina Weibo id, nickname, access token and expiry in the "user_sina" preferences file and
 * copies them to and from a SinaWeiBo holder. writeUser and clearSinaInfo change the file through
 * one editor made in the constructor, and readSina overwrites all four fields of the holder it is
 * given.
 */
package com.zc.hubei_news.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 帮助类用于快速保存Token信息
 */
public class SinaShareKeeper {
	private static final String KEY_WEIBO_TOKEN = "KEY_WEIBO_TOKEN";
	private static final String KEY_WEIBOID = "KEY_WEIBOID";
	private static final String KEY_WEIBO_EXPIRES_IN = "KEY_WEIBO_EXPIRES_IN";
	private static final String  KEY_WEIBO_NICKNAME="KEY_WEIBO_NICKNAME";

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	public SinaShareKeeper(Context context) {
		pref = context.getSharedPreferences("user_sina",
				Context.MODE_APPEND);
		editor = pref.edit();
	}

	/**
	 * Only non-empty strings and a positive expiry are stored; any other field keeps the value
	 * already in the file, so a holder with a null nickname leaves the saved nickname in place.
	 */
	public void writeUser(SinaWeiBo sinaWeiBo) {
		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboId()))
			editor.putString(KEY_WEIBOID, sinaWeiBo.getWeiboId());
		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboNickname()))
			editor.putString(KEY_WEIBO_NICKNAME, sinaWeiBo.getWeiboNickname());
		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboToken()))
			editor.putString(KEY_WEIBO_TOKEN, sinaWeiBo.getWeiboToken());
		if (sinaWeiBo.getWeiboExpiresIn() > 0)
			editor.putLong(KEY_WEIBO_EXPIRES_IN, sinaWeiBo.getWeiboExpiresIn());
		editor.commit();
	}

	/**
	 * Missing keys give a null id and token, an empty nickname and an expiry of 0.
	 */
	public void readSina(SinaWeiBo sinaWeiBo) {
		String weiboId = pref.getString(KEY_WEIBOID, null);
		String weiboNickname=pref.getString(KEY_WEIBO_NICKNAME, "");
		String weiboToken = pref.getString(KEY_WEIBO_TOKEN, null);
		long weiboExpiresIn = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
		sinaWeiBo.setWeiboId(weiboId);
		sinaWeiBo.setWeiboToken(weiboToken);
		sinaWeiBo.setWeiboExpiresIn(weiboExpiresIn);
		sinaWeiBo.setWeiboNickname(weiboNickname);
	}

	/**
	 * 只读取保存的值，不构造令牌，始终返回 null
	 */
	public Oauth2AccessToken readAccessToken(SinaWeiBo sinaWeiBo) {
		String weiboId = pref.getString(KEY_WEIBOID, null);
		String weiboToken = pref.getString(KEY_WEIBO_TOKEN, null);
		pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
		if (!TextUtils.isEmpty(weiboId)) {
			TextUtils.isEmpty(weiboToken);
		}
		return null;
	}

	/**
	 * 清空本地用户信息
	 * 
	 */
	public void clearSinaInfo() {
		try {
			editor.clear();
			editor.commit();
		} catch (Exception e) {
		}
	}
}
