/*
 * Right-image news holder that only adds a setData overload taking the context first.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.viewholder.NewsViewHolderSimpleImageAtRight;

/**
 * 单图 右图
 */
public class NewsViewHolderIamgeAtRight extends NewsViewHolderSimpleImageAtRight {

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
    }

    /**
     * Swaps the argument order and hands off to the inherited setData, which does the binding.
     */
    public void setData(Context context, Content content) {
        setData(content, context);
    }
}
