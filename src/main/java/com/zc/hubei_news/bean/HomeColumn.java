/*
 * Groups twenty-six int codes for home templates, valued 1 to 26 with each value used once. They
 * are static final ints initialised with literals, so they are compile-time constants copied into
 * code that uses them, and changing one needs that code recompiled.
 */
package com.zc.hubei_news.bean;

public class HomeColumn {

    /*首页"新闻"模版最新资讯*/
    public final static int Home_NEWS = 1;
    /*首页"新闻"模版电视直播*/
    public final static int Home_TV = 2;
    /*首页"音频"模版*/
    public final static int Home_AUDIO = 3;
    /*首页"视频"模版*/
    public final static int Home_LIVE = 4;
    /*首页"爆料"模版*/
    public final static int Home_BAOLIAO = 5;
    /*首页"活动"模版*/
    public final static int Home_HUODONG = 6;
    /*首页"征集"模版*/
    public final static int Home_ZHENGQI = 7;
    /*首页"阅读"模版*/
    public final static int Home_YUEDU = 8;
    /*首页"缴费"模版*/
    public final static int Home_PAY = 9;
    /*首页"天气"模版*/
    public final static int Home_WEATHER = 10;
    /*首页"交通"模版*/
    public final static int Home_TRAFFIC = 11;
    /**
     * Declared between 11 and 12 but valued 26, the highest code, one above Home_DropsOfVolunteer
     * at 25. A new constant must avoid every value from 1 to 26 to stay unique.
     */
    public final static int Home_TRANSPORT = 26;
    /*首页"共享单车"模版*/
    public final static int Home_BIKE = 12;
    /*首页"公交查询"模版*/
    public final static int Home_BUS = 13;
    /*首页"政务微博"模版*/
    public final static int Home_WEIBO = 14;
    /*首页"便民"模版*/
    public final static int Home_BIANMIN = 15;
    /*首页"商城"模版*/
    public final static int Home_SHOP = 16;
    /*首页"生活服务"模版*/
    public final static int Home_BUSINESS = 17;
    /*首页"论坛"模版*/
    public final static int Home_LUNTAN = 18;
    /*首页"点播"模版*/
    public final static int Home_VOD = 19;
    /*首页"出租车"模版*/
    public final static int Home_TAXI = 20;
    /*首页"城市热点"模版*/
    public final static int Home_SAO = 21;
    /*首页"专题"模版*/
    public final static int Home_SPECIAL = 22;
    /*首页"挂号服务"模版*/
    public final static int Home_GUAHAO = 23;
    /*首页"便民服务"模版*/
    public final static int Home_ConvenientService = 24;
    /**
     * 首页"志愿者服务"模版
     */
    public final static int Home_DropsOfVolunteer = 25;
}
