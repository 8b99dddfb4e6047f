/*
 * Three-image gallery row holder. setData only forwards to the inherited setContent, which does
 * all the binding.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;

/**
 * 图集 三图
 */
public class ImagesViewHolder extends GalleryThreeImageViewHolder {

    public ImagesViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(Content content, Context context) {
        setContent(content, context);
    }
}
