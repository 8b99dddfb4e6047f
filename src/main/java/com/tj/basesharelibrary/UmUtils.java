package com.tj.basesharelibrary;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * Hands the app's Umeng and platform keys to the share SDK. init must run before the first share.
 */
public class UmUtils {
    private UmUtils() {
    }

    private static final class UmUtilsHolder {
        private static final UmUtils instance = new UmUtils();
    }

    public static UmUtils getInstance() {
        return UmUtilsHolder.instance;
    }

    public void init(PlatformConfigInterface config) {
        UMShareAPI.init(config.getContext(), config.getUMAppKey());
        PlatformConfig.setWeixin(config.getWXId(), config.getWXSecret());
        PlatformConfig.setQQZone(config.getQQId(), config.getQQKey());
        PlatformConfig.setSinaWeibo(config.getSinaKey(), config.getSinaSecret(), config.getSinaCallbackUrl());
    }
}
