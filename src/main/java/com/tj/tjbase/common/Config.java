/*
 * Groups app-wide settings as static constants in nested classes, by area: database, web
 * endpoints, map, media services, weather and third-party login. It also holds a few mutable
 * static switches and a user-agent builder. Only getUserAgent computes anything, and it reads
 * Build at each call.
 */
package com.tj.tjbase.common;

import android.os.Build;

/**
 * Description:All Application configuration setting location
 */
public class Config {

    /**
     * Description:数据库相关配置
     */
    public class DB {
        /* 数据库版本号 */
        public static final int DB_VERSION = 1;
    }

    /**
     * Description:web api configuration
     */
    public class Api {
        /**
         * All of these are compile-time constants, which is what lets these non-static nested
         * classes declare them. Callers read them as Config.Api.NAME without any instance.
         */
        public static final String NODE_CODE = "YOUR_NODE_CODE";
        public static final String NODE_NAME = "靖江";
        public static final int UNION_ID = 0;
        public static final String API_INTERFACE_CODE = "4.0.4.0.1";
        public static final String USER_AGENT = "CiKeClient";

        /**
         * Ends with "/", so relative paths can be appended directly.
         */
        public static final String API_BUS_URL = "http://203.0.113.11:8080/bus/client/";

        public static final String USER_XIEYI = "http://h5.example/fhshare/#/app/protocol";
        public static final String PRIVATE_XIEYI = "http://h5.example/fhshare/#/app/private";
        public static final String INTEGRAL_RULE = "http://h5.example/fhshare/#/app/score_rule";
        public static final String COPYRIGHT = "http://h5.example/fhshare/#/app/copyright";

        public static final String ABOUT_URL = "http://h5.example/fhshare/#/app/about_us";
        public static final String THIRD_SDK_LIST = "http://h5.example/fhshare/#/app/sdk_list";
        // 投票链接
        public static final String LINK_HUODONG_VOTE = "http://vote.example/jmythapp2/#/index_share?";
        public static final String CANCELLATION = "http://h5.example/fhshare/#/app/canceluser";
    }

    /**
     * 地图配置接口（地图）
     */
    public class Map {
        public static final String BOKONG_URL_BIKE = "http://203.0.113.12:40021/station.asmx/";
        // 城市经纬度
        public static final double CITY_LAT = 32.018588;
        public static final double CITY_LNG = 120.283997;
    }

    public class CisApi {
        public static final String TOKEN = "YOUR_CIS_TOKEN";
        /**
         * MMSApi below repeats this token and base URL with the same values, so a change here must
         * be made in both places.
         */
        public static final String BASEMMSUrl = "http://media.example:8080/mms4.4.4/";
        public static final String CIS_URL = "http://media.example/api/appservicesNew.php?";
    }

    public class MMSApi {
        public static final String BASE_MMS_TOKEN = "YOUR_CIS_TOKEN";
        public static final String BASE_MMS_URL = "http://media.example:8080/mms4.4.4/";
    }


    public class WeatherApi {
        /* 天气服务器接口 */
        public static final String WEATHER_BASE_URL = "http://203.0.113.10:8080/weather";
        /*天气方位*/
        public final static String WEATHER_CITY_CODE = "CHJS110400";
        /*天气服务器KEYWORD*/
        public final static String WEATHER_KEYWORD = "wxjy";
        /* 天气URL服务器接口 */
        public final static String WEATHER_API = "/cityallByName.jspa";
        /**
         * Both paths start with "/" and are meant to follow WEATHER_BASE_URL, which has no
         * trailing slash.
         */
        public final static String WEATHER_API2 = "/cityallByJson.jspa";
    }

    /**
     * These switches are not final, so any code can change them at runtime. Each read sees the
     * current value, not a constant inlined at compile time.
     */
    public static boolean IS_SUPPORT_ACTIVITY_REPORT = true; // 活动统计是否被支持

    public static final String BASE_URL_FIELD = "BASE_URL"; // 作为App的MetaData的基础URL的字段
    /**
     * Starts false; nothing in this class sets it.
     */
    public static boolean isDebug = false;
    public static boolean isAdvertisementFeature = true; // 端内广告功能开关
    public static boolean IS_NEED_FILTER_PICTURE_URL = false; // 是否需要过滤图片URL

    /**
     * 获取设备的user agent
     */
    public static String getUserAgent() {
        // Fills in the Android release, the device manufacturer and the build ID, in that order,
        // each time it is called. This gives a different string from Api.USER_AGENT.
        return String.format("AllMedia (Linux; Android %s; %s Build/%s)",
                Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID);
    }

    /**
     * 微信登录需要的配置参数
     */
    public class WeiXin {
        /**
         * WeChat OAuth endpoints: the first exchanges a code for an access token, and the second
         * fetches the user's profile.
         */
        public static final String API_URL_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
        public static final String API_URL_USERINFO = "https://api.weixin.qq.com/sns/userinfo";
    }

    /**
     * 新浪微博登录需要的配置参数
     */
    public class SinaWeibo {
        /**
         * The redirect address used in the Sina Weibo OAuth flow.
         */
        public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    }
}
