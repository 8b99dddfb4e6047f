// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk:core is not served by any registry).
// A Weibo authorization: user id, token and when it expires.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;
    private String token;
    private long expiresTime;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
