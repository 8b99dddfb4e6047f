/*
 * Holds the parsed token answer. Gson fills the private fields by reflection, and @SerializedName
 * maps the snake_case keys; the class exposes only getters.
 */
package com.tj.tjbase.rxjava.bean;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token answer of the token endpoint.
 */
public class TokenBean {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Per OAuth, the token lifetime in seconds; it stays 0 when the key is absent.
     */
    @SerializedName("expires_in")
    private int expiresIn;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getScope() {
        return scope;
    }
}
