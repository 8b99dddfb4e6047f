/*
 * Integer codes in three sets: media types from -1 to 4, and two separate pairs of choices. The
 * same values repeat across sets (1 appears in all three), so compare a code only with codes from
 * its own set.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class MediaConstant {
    public static final int MEDIA_TYPE_MY = -1;
    public static final int MEDIA_TYPE_RECOMMEND = 0;
    public static final int MEDIA_TYPE_NEWS = 1;
    public static final int MEDIA_TYPE_GOVERNMENT = 2;
    public static final int MEDIA_TYPE_INSTITUTION = 3;
    public static final int MEDIA_TYPE_STUDIO = 4;


    public static final int Media_Recommend = 1;
    public static final int Media_SubscribeFreChannel = 2;

    public static final int ColunmMedia_New = 1;
    public static final int ColunmMedia_SubMy = 2;
}
