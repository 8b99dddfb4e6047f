/*
 * Holds the integer codes that choose a row layout on the home list or a layout on detail,
 * gallery, video, audio, vote, live and activity pages, plus static helpers that test a code
 * against fixed sets. typeTheme turns a style name string into an int that can be compared with
 * these constants and helpers. Each predicate is a plain membership test with no shared state, so
 * they can be called in any order. Codes from different groups can share a value, so the helper
 * chosen, not the number alone, decides which group a code is read as.
 */
package com.zc.hubei_news.styletype;

import android.text.TextUtils;

public class StyleType {
    //首页样式
    //人气推荐
    public static final int HOME_ROCOMMED = 1;
    //新闻列表  右边有图    首页第二个模块（根据style模板返回的列表内容设置）
    public static final int HOME_NEWS_RelImageRight = 2;
    //新闻列表  左边有图  首页第二个模块（根据style模板返回的列表内容设置）
    public static final int HOME_NEWS_RelImageLeft = 3;
    //点播瀑布流 //首页第二个模块（根据style模板返回的列表内容设置）
    public static final int HOME_VIDEO_TILE = 4;
    //点播宽屏
    public static final int HOME_VIDEO_WIDESCREEN = 5;
    //图片瀑布流布局，每张图是正方形的。左边三张图过后&输出一张四列图，如再行图满三个最后一张是四列。
    public static final int HOME_GALLERY_THREE_TILE_Left = 6;
    //图片瀑布流布局，每张图是正方形的。图满三列另起一行
    public static final int HOME_GALLERY_THREE_TILE_Right = 7;
    //图片直接一行一个
    public static final int HOME_GALLER_TILE = 8;
    //直播宽屏
    public static final int HOME_LIVE_WIDESCREEN_NORM = 9;
    //专题宽屏
    public static final int HOME_TOPIC_WIDESCREEN_NORM = 10;
    //专题宽屏 只显示标题
    public static final int HOME_TOPIC_WIDESCREEN_MINIMAL = 11;
    //投票宽屏
    public static final int HOME_VOTE_WIDESCREEN_NORM = 12;
    //图片为正常图reimges第一张
    public static final int HOME_AD_NORM = 13;
    //活动 宽屏 整图广告
    public static final int HOME_HUODONG_WIDESCREEN_NORM = 14;
    //活动宽屏 带刷新
    public static final int HOME_HUODONG_WIDESCREEN_REFRESHING = 15;
    // 我要上头条 样式
    public static final int HOME_COMPISITE_MIXTURE_GALLER_NEWS = 16;
    //专辑列表  左边有图 第一行大图 后面行 左边有图
    public static final int HOME_COMPISITE_MIXTURE_FIRST_LINE = 17;
    //专辑列表  左边有图 共用刷新
    public static final int HOME_COMPISITE_MIXTURE_REFRSHING = 18;
    //专辑列表  左边有图 品字型  有num
    public static final int HOME_COMPISITE_MIXTURE_PinCYCLE = 19;
    //专辑列表  米老鼠样式
    public static final int HOME_COMPISITE_MIXTURE_MI_MOUSE = 20;
    // 视频三图
    public static final int HOME_VIDEO_MOVICE_THREE = 21;
    //直接查看视频区域
    public static final int HOME_VIDEO_LOOK_INFO = 22;
    //视频宽屏悬浮播放
    public static final int HOME_VIDEO_WideScreen_SUSPEND = 23;
    // 图片带新闻样式
    public static final int HOME_GALLER_WIDESCREEN = 24;
    //新闻列表  左边/右边 有图
    public static final int HOME_NEWS = 25;
    //图片直接一行一个
    public static final int HOME_GALLER_SIMPLE = 26;
    //活动 没有图片的样式
    public static final int HOME_HUODONG_SIMPLE = 28;
    //直播宽屏简单版
    public static final int HOME_LIVE_WIDESCREEN_SIMPLE = 29;
    //投票
    public static final int HOME_VOTE_WIDESCREEN_SIMPLE = 30;

    /**
     * Codes 31 to 33 continue the home row codes; 27 has no constant, so the run above jumps from
     * 26 to 28.
     */
    public static final int HOME_EXPLICIKLINK_Simple = 31;

    public static final int HOME_AUDIO_Simple = 32;

    /**
     * HOME_AUDIO_Normal (33) is distinct from the audio detail code AUDIO_Normal (0x45a);
     * flagCompositeAudio tests only the latter.
     */
    public static final int HOME_AUDIO_Normal = 33;
    //新闻列表 没有图片情况
    public static final int HOME_NEWS_NO_PIC = 255;


    //首页直播内容
    public static final int HOME_LIVE = 274;
    //首页投票模板
    public static final int HOME_VOTE = 273;
    //首页专题模板
    public static final int HOME_TOPIC = 277;
    //首页视频文本混排（点播宽屏）
    public static final int HOME_VIDEO = 279;
    //首页混排模板(整图广告、活动)
    public static final int HOME_AD = 278;
    //首页混排模板(整图广告、活动)
    public static final int HOME_HUODONG = 271;

    //专题样式
    public static final int SPECIAL_STYLE_0 = 0xaa;
    /**
     * The special-topic codes run 0xaa to 0xac; only SPECIAL_STYLE_0 is in the
     * flagCompositeHasLine set.
     */
    public static final int SPECIAL_STYLE_1 = 0xab;
    public static final int SPECIAL_STYLE_2 = 0xac;

    //视频mode排版4种
    public static final int VIDEO_STYLE_0 = 0xbe;
    /**
     * VIDEO_STYLE_0 and VIDEO_STYLE_1 are the two codes flagCompositeVideo accepts; VIDEO_STYLE_3
     * belongs to the flagCompositeHasLine set instead, and VIDEO_STYLE_2 to neither.
     */
    public static final int VIDEO_STYLE_1 = 0xbf;
    public static final int VIDEO_STYLE_2 = 0xc0;
    public static final int VIDEO_STYLE_3 = 0xc1;


    //投票模板
    public static final int VOTE_STYLE_Normal = 0x82; //一行一个
    /**
     * The vote codes skip 0x84, which is used by HOME_AD_LUXURY below and checked by flagSingle.
     */
    public static final int VOTE_STYLE_1 = 0x83;
    public static final int VOTE_STYLE_3 = 0x85;

    //直播
    public static final int TSLIVE_Normal = 0x8c;
    /**
     * TSLIVE_Normal and TSLIVE_Simple both count for flagCompositeHasLine; TSLIVE_Widescreen does
     * not.
     */
    public static final int TSLIVE_Widescreen = 0x8d;
    public static final int TSLIVE_Simple = 0x8e;

    //音频详情
    public static final int AUDIO_Simple = 0x457;
    public static final int AUDIO_Three_Pul = 0x458;
    public static final int AUDIO_Two_Pul = 0x459;
    public static final int AUDIO_Normal = 0x45a;

    /**
     * A detail code distinct from the home row code HOME_EXPLICIKLINK_Simple (31); only this one
     * is in the flagCompositeHasLine set.
     */
    public static final int EXPLICIKLINK_Simple = 0x461;


    //活动详情排版
    public static final int HUODONG_Norm = 0x6f;
    /**
     * Of the activity detail codes only HUODONG_Templ is in the flagCompositeHasLine set.
     */
    public static final int HUODONG_Simple = 0x6e;
    public static final int HUODONG_Minimal = 0x70;
    public static final int HUODONG_Templ = 0x71;


    //图集页
    public static final int GALLERY_STYLE_0 = 0xa0;//单张图文，上图下文,图片进大图
    public static final int GALLERY_STYLE_1 = 0xa1;//单张纯图(同正文详情)
    public static final int GALLERY_STYLE_2 = 0xa2;//单张图文，左图右文
    public static final int GALLERY_STYLE_3 = 0xa3;//单张图文，上图下文
    public static final int GALLERY_STYLE_4 = 0xa4;//单张图文，左图右文

    //正文详情排版
    public static final int DETAIL_STYLE_0 = 0x0;
    /**
     * These values overlap the home codes: DETAIL_STYLE_1, _2 and _3 equal HOME_ROCOMMED,
     * HOME_NEWS_RelImageRight and HOME_NEWS_RelImageLeft (1, 2, 3), and no DETAIL_STYLE code is in
     * any detail helper's set.
     */
    public static final int DETAIL_STYLE_1 = 0x1;//图片分享
    public static final int DETAIL_STYLE_2 = 0x2;//图集分享
    public static final int DETAIL_STYLE_3 = 0x3;

    //广告样式
    public static final int AD_STYLE_S = 0xb4;//闪屏
    /**
     * Only AD_STYLE_S is in the flagCompositeHasLine set.
     */
    public static final int AD_STYLE_N = 0xb5;//非闪屏

    //轮播图
    public static final int HOME_AD_LUXURY = 0x84;

    //专门文章详情
    public static final int NEWS_STYLE_0 = 0x96;//图片进大图
    public static final int NEWS_STYLE_1 = 0x97;//图片进大图  单传播
    public static final int NEWS_STYLE_2 = 0x98;//图片进大图


    //去掉样式名中的"_"和"-"后转为数字
    public  static  int typeTheme(String type){
        // Null or empty input yields 0 without parsing.
        int id = 0;
        if (TextUtils.isEmpty(type)) {
            id =0;
        } else {
            // Hyphens are stripped only inside this branch, so a name with "-" but no "_" keeps
            // its hyphen, and trim also runs only here; for example "2_1-0" becomes "21-0", then
            // "210", giving 210.
            if (type.contains("_")) {
                type = type.replace("_","").trim();
                if (type.contains("-")) {
                    type = type.replace("-","").trim();
                }
            }
             // Anything other than digits and an optional leading sign still present here makes
             // Integer.valueOf throw NumberFormatException, which is not caught in this method;
             // the Integer is unboxed into id.
             id = Integer.valueOf(type);
        }

        return id;
    }

     public static boolean flagSingle(int styles){
         // True only for HOME_AD_LUXURY (0x84) and HOME_AD_NORM (13); every other value, including
         // HOME_AD (278), gives false.
         if(styles==HOME_AD_LUXURY || styles==HOME_AD_NORM){
                  return  true;
         }else{
             return  false;
         }
     }

    /**
     * 首页样式是否显示分割线
     */
     public static boolean flagHomeHasLine(int itemType){
            // The set holds twelve codes and uses the group codes HOME_AD (278) and HOME_VIDEO
            // (279), not HOME_AD_NORM (13) or HOME_VIDEO_WIDESCREEN (5); those, and
            // HOME_NEWS_NO_PIC (255), return false.
            if(itemType==HOME_NEWS||itemType==HOME_NEWS_RelImageLeft||itemType==HOME_NEWS_RelImageRight||itemType==HOME_VIDEO|| itemType==HOME_LIVE|| itemType==HOME_TOPIC|| itemType==HOME_VOTE|| itemType==HOME_AD||
                    itemType==HOME_HUODONG||itemType==StyleType.HOME_GALLER_SIMPLE || itemType==StyleType.HOME_LIVE_WIDESCREEN_SIMPLE || itemType==StyleType.HOME_COMPISITE_MIXTURE_GALLER_NEWS){
                    return  true;
            }else{
                return   false;
            }
     }

    /**
     * 根据不同排版，在详情页面判断显示不同布局
     */
    public static boolean flagCompositeHasLine(int itemType){
        // Fourteen codes return true; AUDIO_Simple and AUDIO_Normal are also accepted by
        // flagCompositeAudio, so an audio code passes both checks.
        if((itemType == StyleType.NEWS_STYLE_0)||(itemType == StyleType.NEWS_STYLE_1)
                ||(itemType == StyleType.NEWS_STYLE_2)
                ||(itemType == StyleType.VIDEO_STYLE_3)
                ||(itemType == StyleType.SPECIAL_STYLE_0)
                ||(itemType == StyleType.VOTE_STYLE_3)
                ||(itemType == StyleType.TSLIVE_Simple)
                ||(itemType == StyleType.TSLIVE_Normal)
                ||(itemType == StyleType.HUODONG_Templ)
                ||(itemType == StyleType.AD_STYLE_S)
                ||(itemType == StyleType.GALLERY_STYLE_0)
                ||(itemType == StyleType.AUDIO_Simple)
                ||(itemType == StyleType.AUDIO_Normal)
                ||(itemType == StyleType.EXPLICIKLINK_Simple)

                ){
            return  true;
        }else {
            return  false;
        }
    }

    /**
     * 是否是视频播放详情页面 2种排版
     */
    public static  boolean  flagCompositeVideo(int itemType){
        // VIDEO_STYLE_2 and VIDEO_STYLE_3 return false here.
        if((itemType == StyleType.VIDEO_STYLE_0)||(itemType == StyleType.VIDEO_STYLE_1)){
             return  true;
        }else {
             return  false;
        }
    }

    /**
     * 是否是音频详情
     */
    public static  boolean  flagCompositeAudio(int itemType){
        // Both codes are also in the flagCompositeHasLine set, so for them the two methods both
        // answer true.
        if((itemType == StyleType.AUDIO_Normal)||(itemType == StyleType.AUDIO_Simple)){
            return  true;
        }else {
            return  false;
        }
    }

}
