/*
 * Reuses the left-image news row holder unchanged for audio items and adds no behavior of its own.
 */
package com.zc.hubei_news.ui.audio.viewholder;

import android.view.View;

import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderSimpleLeft;

/**
 * 音频 左图，布局 news_item_simple_left
 */
public class AudioViewHolderSimpleLeft extends NewsViewHolderSimpleLeft {

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
    }
}
