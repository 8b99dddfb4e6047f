package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The entries DialogShare can show. The name is shown under the icon and reported as the share
 * channel. NEWS_CARD has no platform: it goes to ShareUtilCustomMeanCallBack.customMenu.
 */
public enum ShareEnum {
    QQ("QQ", R.drawable.basesharelibrary_ic_qq, SHARE_MEDIA.QQ),
    WECHAT("微信好友", R.drawable.basesharelibrary_ic_wechat, SHARE_MEDIA.WEIXIN),
    WECHAT_CIRCLE("微信朋友圈", R.drawable.basesharelibrary_ic_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE),
    SINA("新浪微博", R.drawable.basesharelibrary_ic_sina, SHARE_MEDIA.SINA),
    NEWS_CARD("新闻卡片", R.drawable.basesharelibrary_ic_news_card, null);

    private final String name;
    private final int iconResId;
    private final SHARE_MEDIA shareMedia;

    ShareEnum(String name, int iconResId, SHARE_MEDIA shareMedia) {
        this.name = name;
        this.iconResId = iconResId;
        this.shareMedia = shareMedia;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Null for an entry that is handled by the app instead of a platform.
     */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
