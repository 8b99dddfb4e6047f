// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// The platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE
}
