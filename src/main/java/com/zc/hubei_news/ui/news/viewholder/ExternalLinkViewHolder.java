/*
 * Holder for external link rows, adding nothing to SinglePicViewHolder, whose construction and
 * binding it reuses as is.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.view.View;

import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;

/**
 * 外链条目，绑定同单图新闻
 */
public class ExternalLinkViewHolder extends SinglePicViewHolder {

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
    }
}
