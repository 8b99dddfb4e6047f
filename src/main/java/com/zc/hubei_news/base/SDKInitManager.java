package com.zc.hubei_news.base;

import android.content.Context;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.hepler.JPushHelper;

import java.lang.ref.WeakReference;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's SDK keys, and the SDK set-up that may run only after the user has agreed to the
 * privacy policy (App on a later launch, SplashActivity right after the user agrees).
 */
public final class SDKInitManager {
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String WEIBO_KEY = "YOUR_WEIBO_KEY";
    public static final String WEIBO_SECRET = "YOUR_WEIBO_SECRET";
    public static final String QT_APP_KEY = "YOUR_QT_APP_KEY";

    /**
     * The application the consent-gated SDKs were started for.
     */
    private static WeakReference<Context> initializedFor = new WeakReference<>(null);

    private SDKInitManager() {
    }

    /**
     * Starts push. Runs at most once per process.
     */
    public static synchronized void initSDKForPrivacy(Context context) {
        if (context == null || isSdkInitialized(context)) {
            return;
        }
        Context app = context.getApplicationContext();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);
        initializedFor = new WeakReference<>(app);
    }

    private static synchronized boolean isSdkInitialized(Context context) {
        return initializedFor.get() == context.getApplicationContext();
    }

    /**
     * Loads the stored login into User; a logged-in user gets the push alias of their id.
     */
    public static void initUserInfo(Context context) {
        if (context == null) {
            return;
        }
        User user = new SharedUser(context.getApplicationContext()).readUserInfo();
        if (user != null && user.isLogined() && user.getUserId() > 0 && isSdkInitialized(context)) {
            JPushHelper.setAlias(String.valueOf(user.getUserId()));
        }
    }
}
