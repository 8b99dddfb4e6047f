/*
 * Holds the strings used for tracking: event names, previous-page identifiers, readable page
 * names, common parameter keys, share channels, and button name and status values. Every field is
 * a public static final String, so each one is a compile-time constant. Several constants share a
 * value. PAGE_HOME equals EVENT_HOME_PAGE_VIEW. PAGE_LIST, PAGE_ARTICLE_DETAIL and
 * EVENT_ARTICLE_DETAIL_PAGE_VIEW are all "article_details_pg". A comparison against these values
 * therefore cannot tell which constant produced them.
 */
package com.tj.tjbase.tracking;

public final class TJTrackingConstants {
    /**
     * The private constructor blocks instantiation, so the constants are only reached statically.
     */
    private TJTrackingConstants() {
    }

    /**
     * 事件名
     */
    public static final String EVENT_HOME_PAGE_VIEW = "home_pg"; // 首页浏览
    public static final String EVENT_HOME_CLICK = "home_clk"; // 首页点击
    public static final String EVENT_ARTICLE_DETAIL_PAGE_VIEW = "article_details_pg"; // 列表浏览
    public static final String EVENT_ARTICLE_DETAIL_CLICK = "article_details_clk"; // 列表点击
    public static final String EVENT_ARTICLE_DETAIL_RESULT = "article_details_result"; // 稿件详情页成功打开
    public static final String EVENT_MANUSCRIPT_PLAY = "manuscript_play"; // 音视频文章跳转详情页成功播放

    /**
     * 上一个页面URL
     */
    public static final String PAGE_HOME = "home_pg";
    public static final String PAGE_LIST = "article_details_pg";
    public static final String PAGE_ARTICLE_DETAIL = "article_details_pg";
    public static final String PAGE_SEARCH = "search_pg";

    /**
     * 上一个页面页面名称
     */
    public static final String PAGE_SHOW_NAME_HOME = "首页";
    public static final String PAGE_SHOW_NAME_LIVE_DETAIL = "直播详情页";
    public static final String PAGE_SHOW_NAME_VOTE_DETAIL = "投票详情页";
    public static final String PAGE_SHOW_NAME_SPECIAL_DETAIL = "专题详情页";
    public static final String PAGE_SHOW_NAME_SURVEY_DETAIL = "问卷详情页";
    public static final String PAGE_SHOW_NAME_ACTIVITY_DETAIL = "活动详情页";
    /**
     * Holds the same text as PAGE_SHOW_NAME_HOME, so the two are interchangeable wherever values
     * are compared.
     */
    public static final String PAGE_SHOW_NAME_HOME_CLICK = "首页";
    public static final String PAGE_SHOW_NAME_LIST_CLICK = "列表页";
    public static final String PAGE_SHOW_NAME_SEARCH_RESULT_CLICK = "搜索结果页";
    public static final String PAGE_SHOW_NAME_ARTICLE_DETAIL = "稿件详情页";

    /**
     * 公共参数key
     */
    public static final String KEY_CURRENT_PAGE_ID = "current_page_id"; // 当前页面ID
    /**
     * Keys in this block are plain lowercase strings. KEY_USER_ID is the only one that starts with
     * an underscore.
     */
    public static final String KEY_CURRENT_CREATE_DATE = "current_create_date"; // 当前页面创建时间
    public static final String KEY_CURRENT_PAGE_NAME = "current_page_name"; // 当前页面名称
    public static final String KEY_CURRENT_CHANNEL_NAME = "current_channel_name"; // 当前频道名称
    public static final String KEY_USER_ID = "_user_id"; // 用户唯一标识符（_user_id）
    public static final String KEY_GENDER = "gender"; // 用户性别
    public static final String KEY_FIRST_ACCOUNT_REGIST_DATE = "first_account_regist_date"; // 用户注册日期
    public static final String KEY_REGISTRATION_SOURCE = "registration_source"; // 用户注册来源
    public static final String KEY_SPECIAL_TOPIC_NAME = "special_topic_name"; // 专题名
    public static final String KEY_ARTICLE_ID = "article_id"; // 稿件ID
    public static final String KEY_ARTICLE_NAME = "article_name"; // 稿件名称
    public static final String KEY_ARTICLE_TYPE = "article_type"; // 稿件类型
    public static final String KEY_ARTICLE_AUTHOR = "article_author"; // 稿件作者
    public static final String KEY_SHARE_CHANNEL_NAME = "share_channel_name"; // 分享渠道
    public static final String KEY_IS_SUCCESSFUL = "is_successful"; // 是否成功
    public static final String KEY_BUTTON_NAME = "button_name"; // 按钮名称
    public static final String KEY_BUTTON_STATUS = "button_status"; // 按钮状态
    public static final String KEY_ORIGINALITY = "originality"; // 是否原创

    /**
     * 分享渠道字段值
     */
    public static final String SHARE_CHANNEL_WECHAT_FRIEND = "微信好友";
    public static final String SHARE_CHANNEL_WECHAT_MOMENTS = "微信朋友圈";
    public static final String SHARE_CHANNEL_QQ = "QQ";
    public static final String SHARE_CHANNEL_QZONE = "QQ空间";
    public static final String SHARE_CHANNEL_SINA_WEIBO = "新浪微博";

    /**
     * Unlike the Chinese share-channel labels around it, this is a lowercase field name.
     */
    public static final String CONTENT_REPORTER_FIELD = "reporter";

    /**
     * 按钮名称字段值
     */
    public static final String BUTTON_NAME_LIKE = "点赞";
    public static final String BUTTON_NAME_SHARE = "转发";
    public static final String BUTTON_NAME_SWITCH = "滑动切换";
    public static final String BUTTON_NAME_AUDIO_PLAY = "播放";

    /**
     * 按钮状态字段值
     */
    public static final String BUTTON_STATUS_LIKE = "点赞";
    public static final String BUTTON_STATUS_UNLIKE = "取消点赞";
    public static final String BUTTON_STATUS_LIKE_FAILED = "点赞失败";
    /**
     * Its value equals BUTTON_STATUS_UNLIKE, so replacing references with that constant leaves
     * every reported value unchanged.
     */
    @Deprecated
    public static final String BUTTON_STATUS_CANCEL_LIKE = "取消点赞"; // 废弃
    /**
     * Matches BUTTON_NAME_SHARE, just as BUTTON_STATUS_LIKE matches BUTTON_NAME_LIKE. Name and
     * status are separate keys, so the same text can appear under both.
     */
    public static final String BUTTON_STATUS_SHARE = "转发";
    public static final String BUTTON_STATUS_SHARE_FAILED = "转发失败";
}
