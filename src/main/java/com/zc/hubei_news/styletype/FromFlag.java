package com.zc.hubei_news.styletype;

/**
 * Where a content item was opened from, sent as fromFlag (the base library's TypeFlag values).
 */
public class FromFlag {
    //普通栏目
    public static final int NORMAL = 0;
    //专题
    public static final int SPECIAL = 1;
}
