/*
 * Wraps the QtTrackAgent and QtConfigure analytics SDK behind a lazily created singleton, which
 * the delegate and helper in this package call. At startup, preInit configures the SDK and stores
 * the Application, and formalInitAfterPrivacyAgreed later runs full init once. Click, custom,
 * global-property and timer-start calls need that stored Application and quietly do nothing before
 * preInit. The instance also keeps the latest channel name and a flag that pairs home page start
 * and end reports. String property maps are converted to object maps before they reach the SDK,
 * and current_create_date becomes a Long in that step.
 */
package com.zc.hubei_news.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.commonsdk.QtConfigure;
import com.tj.tjbase.bean.User;

import java.util.HashMap;
import java.util.Map;

public class TJQuickTrackingManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile TJQuickTrackingManager instance;
    private Application app;
    private String appKey;
    /**
     * Set only after QtConfigure.init returns, so repeated formalInitAfterPrivacyAgreed calls
     * initialise the SDK at most once.
     */
    private boolean formalInitialized;
    
    /**
     * Starts empty, so trackHomePageBegin reports nothing until onChannelEvent or
     * setCurrentChannelName stores a non-empty name; later empty names never overwrite it.
     */
    private String currentChannelName = "";
    
    /**
     * True between a reported home start and its matching end, so trackHomePageEnd only closes a
     * home page whose start was sent.
     */
    private boolean homePageBeginReported = false;

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static TJQuickTrackingManager getInstance() {
        if (instance == null) {
            synchronized (TJQuickTrackingManager.class) {
                if (instance == null) {
                    instance = new TJQuickTrackingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fixed at false, so resolveAppKey returns keys unchanged and preInit turns SDK logging off.
     */
    private static final boolean isDebug = false;

    // 调试环境在 appKey 后追加 test 后缀
    private static String resolveAppKey(@NonNull String baseAppKey) {
        // Example: "abc" stays "abc"; with isDebug true it would become "abctest".
        return !isDebug ? baseAppKey : (baseAppKey + "test");
    }

    public void preInit(@NonNull Application app, @NonNull String appKey, @NonNull String domain) {
        // Returning here leaves app and appKey unset, so later calls that check app return early
        // and formal init uses its fallback key.
        if (app == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(domain)) {
            return;
        }
        this.app = app;
        // Kept for formalInitAfterPrivacyAgreed, which prefers this key over its own fallback.
        this.appKey = resolveAppKey(appKey);
        // A throw from resetStorePath is swallowed so the remaining configuration still runs.
        try {
            QtConfigure.resetStorePath();
        } catch (Throwable ignored) {
            // 忽略存储路径重置失败
        }
        QtConfigure.setCustomDomain(domain, null);
        QtConfigure.setLogEnabled(isDebug);
        QtConfigure.enableSDKMonitor(true);
        QtConfigure.preInit(app, appKey, "yingyongbao");
        // Activity pages are not collected automatically; page reports come only from
        // trackPageBegin, trackPageEnd and the home page methods.
        QtTrackAgent.disableActivityPageCollection();
    }

    public void formalInitAfterPrivacyAgreed(@NonNull Context context) {
        // Once init has happened, every later call returns here, whatever context it passes.
        if (formalInitialized)
            return;

        // Prefers the key saved by preInit; without one, a fixed literal run through resolveAppKey
        // is used.
        String formalAppKey;
        if (!TextUtils.isEmpty(appKey)) {
            formalAppKey = appKey;
        } else {
            formalAppKey = resolveAppKey("YOUR_QT_APP_KEY");
        }
        // A null context aborts without setting formalInitialized, so a later call can still
        // initialise.
        if (TextUtils.isEmpty(formalAppKey) || context == null) {
            return;
        }
        QtConfigure.init(context, formalAppKey, "yingyongbao", 1, "");
        formalInitialized = true;
    }

    public void setDebug(boolean debug) {
        // Overrides the logging switch that preInit set from isDebug.
        QtConfigure.setLogEnabled(debug);
    }

    public void onChannelEvent(@NonNull TJChannelEvent event) {
        // Null events and empty names are ignored, so the last valid channel name is kept.
        if (event == null || TextUtils.isEmpty(event.channelName)) {
            return;
        }
        currentChannelName = event.channelName;
    }

    public void setCurrentChannelName(@Nullable String channelName) {
        if (!TextUtils.isEmpty(channelName)) {
            currentChannelName = channelName;
        }
    }

    public String getCurrentChannelName() {
        return currentChannelName;
    }

    public boolean isHomePageBeginReported() {
        return homePageBeginReported;
    }

    // ==================== 页面采集 ====================

    public void trackPageBegin(@NonNull String pageName) {

        // Empty page names are dropped before they reach the SDK.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        QtTrackAgent.onPageStart(pageName);
    }

    public void trackPageEnd(@NonNull Context context, @NonNull String pageName,
                             @Nullable Map<String, String> properties) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        // Properties are attached only when the map has entries and a context is present;
        // onPageEnd is sent in every case, after any setPageProperty call.
        if (properties != null && !properties.isEmpty() && context != null) {
            QtTrackAgent.setPageProperty(context, pageName, convertProperties(properties));
        }
        QtTrackAgent.onPageEnd(pageName);
    }

    // ==================== 首页专用逻辑 ====================

    public void trackHomePageBegin() {

        // Without a channel name nothing is reported and homePageBeginReported is left as it was.
        if (TextUtils.isEmpty(currentChannelName)) {
            return;
        }

        // Set before the start report so trackHomePageEnd knows a start was sent.
        homePageBeginReported = true;

        QtTrackAgent.onPageStart("home_pg");
    }

    public void trackHomePageEnd(@NonNull Context context) {
        // Uses the channel name current at end time; callers that need the name from start time
        // pass a snapshot to the two-argument overload.
        trackHomePageEnd(context, currentChannelName);
    }

    public void trackHomePageEnd(@NonNull Context context, @Nullable String channelNameSnapshot) {
        if (!homePageBeginReported) {
            return;
        }

        // An empty snapshot clears the flag without sending onPageEnd, so this path leaves the
        // reported home start without an end report.
        if (TextUtils.isEmpty(channelNameSnapshot)) {
            homePageBeginReported = false;
            return;
        }

        // Example: snapshot "X" yields current_page_name 首页, current_page_id home_pg and
        // current_channel_name "X", attached to home_pg before its end report.
        Map<String, String> properties = new HashMap<>();

        properties.put("current_page_name", "首页");
        properties.put("current_page_id", "home_pg");
        properties.put("current_channel_name", channelNameSnapshot);

        if (context != null) {
            QtTrackAgent.setPageProperty(context, "home_pg", convertProperties(properties));
        }

        QtTrackAgent.onPageEnd("home_pg");

        // Cleared after the end report, so a repeated end call without a new start does nothing.
        homePageBeginReported = false;
    }

    // ==================== 点击事件 ====================

    public void trackClickEvent(@NonNull String eventName, @NonNull String pageName,
                                @Nullable Map<String, String> properties) {
        // Needs app from preInit; pageName is not checked and is passed on as given.
        if (TextUtils.isEmpty(eventName) || app == null) {
            return;
        }

        QtTrackAgent.onEventObject(app, eventName, convertProperties(properties), pageName);
    }

    // ==================== 自定义事件 ====================

    public void trackCustomEvent(@NonNull String eventName, @NonNull String pageName,
                                 @Nullable Map<String, String> properties) {
        if (TextUtils.isEmpty(eventName) || app == null) {
            return;
        }

        QtTrackAgent.onEventObject(app, eventName, convertProperties(properties), pageName);
    }

    // ==================== 用户标识 ====================

    public void setUserId(@NonNull String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        QtTrackAgent.onProfileSignIn(userId);
    }

    public void clearUserId() {
        QtTrackAgent.onProfileSignOff();
    }

    /**
     * 登录后注册账户相关全局属性，若未登录（user为null），暂不注册全局属性
     */
    public void bindAccountGlobalProperties(@Nullable User user) {
        if (user == null || !user.isLogined() || app == null) {
            return;
        }

        // A user id of zero or less skips sign-in, but the other account properties are still
        // registered below.
        if (user.getUserId() > 0) {
            setUserId(String.valueOf(user.getUserId()));
        }

        registerGlobalPropertiesFromUser(user);
    }

    /**
     * 退出登录时解除账户相关全局属性
     */
    public void unbindAccountGlobalProperties() {
        // Signs the profile off first, then removes each of the four keys that
        // registerGlobalPropertiesFromUser can register.
        clearUserId();

        unregisterGlobalProperty("gender");
        unregisterGlobalProperty("_user_id");
        unregisterGlobalProperty("registration_source");
        unregisterGlobalProperty("first_account_regist_date");
    }

    /**
     * 注册账号相关全局属性
     */
    public void registerGlobalPropertiesFromUser(@Nullable User user) {
        if (user == null || !user.isLogined() || app == null) {
            return;
        }

        // Only fields with values are added. Example: a user with id 7 and no gender registers
        // _user_id "7" and no gender key. If no field qualifies, the empty map makes
        // registerGlobalProperties return without calling the SDK.
        Map<String, String> properties = new HashMap<>();
        if (user.getUserId() > 0) {
            properties.put("_user_id", String.valueOf(user.getUserId()));
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            properties.put("gender", user.getGender());
        }
        if (!TextUtils.isEmpty(user.getCreationTime())) {
            properties.put("first_account_regist_date", user.getCreationTime());
        }
        if (!TextUtils.isEmpty(user.getRegisterSource())) {
            properties.put("registration_source", user.getRegisterSource());
        }
        registerGlobalProperties(properties);
    }

    // ==================== 全局属性 ====================

    public void registerGlobalProperties(@NonNull Map<String, String> properties) {
        if (properties == null || properties.isEmpty() || app == null) {
            return;
        }

        QtTrackAgent.registerGlobalProperties(app, convertProperties(properties));
    }

    public void unregisterGlobalProperty(@NonNull String key) {
        if (TextUtils.isEmpty(key) || app == null) {
            return;
        }

        QtTrackAgent.unregisterGlobalProperty(app, key);
    }

    // ==================== 内部工具 ====================

    private Map<String, Object> convertProperties(@Nullable Map<String, String> properties) {
        // A new map is returned even for null or empty input, so callers can hand the result
        // straight to the SDK.
        Map<String, Object> converted = new HashMap<>();
        if (properties == null || properties.isEmpty()) {
            return converted;
        }

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // current_create_date is the only key whose value is converted. A digits-only value
            // becomes a Long, e.g. "1234567890000" gives 1234567890000L. An empty, non-numeric or
            // out-of-range value drops the key entirely instead of sending a string.
            if ("current_create_date".equals(key)) {
                Long timestamp = parseCurrentCreateDate(value);
                if (timestamp != null) {
                    converted.put(key, timestamp);
                }
                continue;
            }

            // Every other value is passed on as its original String, null included.
            converted.put(key, value);
        }
        return converted;
    }

    @Nullable
    private Long parseCurrentCreateDate(@Nullable String value) {
        // isDigitsOnly rejects signs and spaces before parsing; the catch still handles digit
        // strings too large for a long, such as twenty nines.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return null;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ==================== 停留时长事件 ====================

    public synchronized String startDurationEvent(@NonNull String eventName) {
        if (TextUtils.isEmpty(eventName) || app == null) {
            return null;
        }

        return QtTrackAgent.eventTimerStart(app, eventName);
    }

    /**
     * Unlike startDurationEvent, this and the remaining timer calls do not need app; a null map
     * reaches the SDK as an empty map through convertProperties.
     */
    public synchronized void setDurationProperties(@NonNull String eventName, Map<String, String> properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        QtTrackAgent.setTimerProperties(eventName, convertProperties(properties));
    }

    public synchronized void pauseDurationEvent(@NonNull String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        QtTrackAgent.eventTimerPause(eventName);
    }

    public synchronized void resumeDurationEvent(@NonNull String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        QtTrackAgent.eventTimerResume(eventName);
    }

    public synchronized void endDurationEvent(@NonNull String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        QtTrackAgent.eventTimerEnd(eventName);
    }

}
