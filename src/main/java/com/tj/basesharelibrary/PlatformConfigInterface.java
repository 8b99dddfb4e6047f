package com.tj.basesharelibrary;

import android.content.Context;

/**
 * The keys the share module needs from the app: the Umeng app key and the app id and secret of
 * each platform.
 */
public interface PlatformConfigInterface {

    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getQQId();

    String getQQKey();

    /**
     * Authority of the app's FileProvider, for sharing local files.
     */
    String getProviderName();

    String getSinaCallbackUrl();

    String getUMPushSecret();
}
