package com.tj.tjbase.http.safetyapi;

/**
 * Result of AppKeyApi.getAppKey: success flag and the key ("" on failure).
 */
public interface AppkeyListener {
    void getAppKeyStr(boolean isSuccess, String appKey);
}
