// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// Keeps the app id and key of each platform; ShareAction shares only to a configured platform.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> sConfigs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        put(SHARE_MEDIA.WEIXIN, appId, appSecret);
        put(SHARE_MEDIA.WEIXIN_CIRCLE, appId, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put(SHARE_MEDIA.QQ, appId, appKey);
        put(SHARE_MEDIA.QZONE, appId, appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put(SHARE_MEDIA.SINA, appKey, appSecret, redirectUrl);
    }

    /**
     * A platform counts as configured once it has a non-empty app id.
     */
    static boolean isConfigured(SHARE_MEDIA platform) {
        synchronized (sConfigs) {
            String[] config = platform == null ? null : sConfigs.get(platform);
            return config != null && !TextUtils.isEmpty(config[0]);
        }
    }

    private static void put(SHARE_MEDIA platform, String... values) {
        synchronized (sConfigs) {
            sConfigs.put(platform, values);
        }
    }
}
