/*
 * Large-image gallery row holder. Its three-argument setContent passes the content and context on
 * to the inherited two-argument setContent, which does the binding.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryOneImageViewHolder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 图集 大图：大图、标题、图片数
 */
public class ImagesViewHolder5 extends GalleryOneImageViewHolder {

    public ImagesViewHolder5(View itemView) {
        super(itemView);
    }

    public void setContent(CompositeDisposable compositeDisposable, Content content, Context context) {
        setContent(content, context);
    }
}
