/*
 * Integer codes for the kinds of items and modules a news list can show, kept as static constants
 * with a private constructor so the class only serves as a namespace. Roughly the codes up to 20
 * name content kinds and those from 21 name display styles and feed modules, going by their
 * labels.
 */
package com.zc.hubei_news.ui.news;

/**
 * 专题类型
 */
public class ItemType {

    /**
     * Private so no instance can be made; callers read the codes statically.
     */
    private ItemType(){}

    /**
     * These are compile-time constants, so Java copies their values into the classes that use
     * them; changing a number needs those classes to be recompiled too.
     */
    public final static int ACTIVITY = 1;   //活动
    public final static int LOTTERY = 2;    //抽奖
    public final static int VOTE = 3;       //投票
    public final static int LIVEROOM = 4;   //直播间
    public final static int NEWS = 5;       //内容图文新闻
    public final static int GALLERY = 6;    //组图
    public final static int SPECIAL = 7;    //专题
    public final static int AD = 8;         //广告
    public final static int VIDEO = 9;      //视频
    public final static int SURVEY = 10;    //问卷
    public final static int AUDIO = 11;     //音频
    public final static int EXPLICIKLINK = 12;  //外链
    public final static int SPECIAL_COLUMN = 13;    //专栏
    /**
     * The numbering skips 14 and 15 here, so a new code must not assume the values are contiguous.
     */
    public final static int BAO_LIAO = 16; //爆料
    public final static int GROUPBUY = 17;  //团购
    public final static int SELLER = 18;    //商家
    public final static int TV = 19;        //电视直播
    public final static int MEDIA_NUM = 20; //媒体号
    public final static int NO_PIC = 21;    //无图样式
    public final static int SINGLE_PIC = 22;    //单图或双图
    public final static int BIG_PIC = 23;    //大图
    public final static int THREE_PIC = 24;    //三图样式
    public final static int SCROLL_AREA = 25;    //滚动区域
    public final static int TOP_SCROLL_NEWS = 26;   //新闻轮播
    public final static int TODAY_FLASH = 27;   //今日快报
    public final static int SPECIAL_LONG_PIC = 28;   //专题长图
    public final static int SPECIAL_HORIZONTAL_LIST = 29;   //专题横向"左文右图"列表
    public final static int NEWS_BANNER = 30;   //图文
    public final static int LIVE_YUYUE = 31;    //预约直播
    public final static int RECOMMEND_SHORT_VIDEO = 32; //短视频子item
    /**
     * Values 33 to 35 are not assigned; the sequence resumes at 36.
     */
    public final static int SELF_MEDIA_MAIN = 36; //自媒体主item
    public final static int RIGHT_SINGLE_SMALL_PIC = 37; //右侧单张小图
    public final static int TOP_SCROLL_TEXT = 38; //顶部滚动文字
    public final static int RECOMMEND_SERVICE = 39; //便民服务
    public final static int VERTICAL_VIDEO_2_3 = 40; //视频 2:3
    public final static int RELATED_SELF_MEDIA = 41; //相关自媒体
    /**
     * Carries the same label as SPECIAL_COLUMN, but the two are different codes (13 and 42) and
     * cannot be swapped for each other.
     */
    public final static int ITEM_COLUMN_MODULE = 42; //专栏
    public final static int SPECIAL_BIG_PIC_NEWS_SCROLL = 43; //横向大图列表
    public final static int SPECIAL_GROUP_SCROLL = 44; //专题组滚动
    public final static int ITEM_VOTE_MODULE = 45; //投票模块
    public final static int ITEM_TOPIC = 46; //话题模块

    /**
     * The numbering continues directly from 46, so 47 to 52 follow on with no gaps.
     */
    public final static int TYPE_VIDEO_DOUBLE = 47; //双列视频模块
    public final static int TYPE_VIDEO_SPECIAL = 48;    //专题视频模块
    public final static int BIG_PIC_SPECIAL = 49;    //专题大图
    public final static int SMALL_PIC_VIDEO = 50;    //小图视频
    public final static int LIVEROOMAPPOINTMENT = 51; //直播间预约模块
    public final static int SPECIAL_LONG_4_1_PIC = 52;   //专题长图(4:1宽度对应的长图)
}
