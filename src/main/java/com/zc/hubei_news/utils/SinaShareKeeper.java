/*
 * Stores and restores a Weibo login (id, nickname, token and expiry) in the user_sina
 * SharedPreferences file. writeUser copies a SinaWeiBo bean into preferences, while readSina and
 * readAccessToken fill a bean back from them. readAccessToken also builds an Oauth2AccessToken for
 * the Weibo SDK. The editor is created once in the constructor and reused by every write.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.zc.hubei_news.bean.SinaWeiBo;

public class SinaShareKeeper {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private static final String KEY_WEIBOID = "KEY_WEIBOID";
    private static final String KEY_WEIBO_NICKNAME = "KEY_WEIBO_NICKNAME";
    private static final String KEY_WEIBO_TOKEN = "KEY_WEIBO_TOKEN";
    private static final String KEY_WEIBO_EXPIRES_IN = "KEY_WEIBO_EXPIRES_IN";

    public SinaShareKeeper(Context context) {
        int PRIVATE_MODE = Context.MODE_APPEND;
        pref = context.getSharedPreferences("user_sina", PRIVATE_MODE);
        editor = pref.edit();
    }

    public void writeUser(SinaWeiBo sina) {
        // Only non-empty strings and a positive expiry are written, so an empty field keeps
        // whatever value was stored before.
        if (!TextUtils.isEmpty(sina.getWeiboId()))
            editor.putString(KEY_WEIBOID, sina.getWeiboId());
        if (!TextUtils.isEmpty(sina.getWeiboNickname()))
            editor.putString(KEY_WEIBO_NICKNAME, sina.getWeiboNickname());
        if (!TextUtils.isEmpty(sina.getWeiboToken()))
            editor.putString(KEY_WEIBO_TOKEN, sina.getWeiboToken());
        if (sina.getWeiboExpiresIn() > 0)
            editor.putLong(KEY_WEIBO_EXPIRES_IN, sina.getWeiboExpiresIn());
        //提交修改
        editor.commit();
    }

    //get JavaBean
    public void readSina(SinaWeiBo sina) {
        // A missing id or token comes back as null, a missing nickname as an empty string and a
        // missing expiry as 0.
        String weiboid = pref.getString(KEY_WEIBOID, null);
        String weiboNickname = pref.getString(KEY_WEIBO_NICKNAME, "");
        String weibo_token = pref.getString(KEY_WEIBO_TOKEN, null);
        long weibo_expires_in = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
        sina.setWeiboId(weiboid);
        sina.setWeiboToken(weibo_token);
        sina.setWeiboExpiresIn(weibo_expires_in);
        sina.setWeiboNickname(weiboNickname);
    }

    public Oauth2AccessToken readAccessToken(SinaWeiBo sina) {
        String weiboid = pref.getString(KEY_WEIBOID, null);
        String weibo_token = pref.getString(KEY_WEIBO_TOKEN, null);
        long weibo_expires_in = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
        Oauth2AccessToken token = null;
        // A token is built only when both id and token are non-empty; otherwise null is returned
        // and the bean is left untouched. The nickname is never copied here.
        if (!TextUtils.isEmpty(weiboid) && !TextUtils.isEmpty(weibo_token)) {
            token = new Oauth2AccessToken();
            token.setUid(weiboid);
            token.setToken(weibo_token);
            token.setExpiresTime(weibo_expires_in);
            sina.setWeiboId(weiboid);
            sina.setWeiboToken(weibo_token);
            sina.setWeiboExpiresIn(weibo_expires_in);
        }
        return token;
    }
}
