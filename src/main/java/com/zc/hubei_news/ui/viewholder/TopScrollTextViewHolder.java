/*
 * Binds a list row that scrolls the top texts of a content item through a CustomizeMarqueeView.
 * Each bind builds a new MarquessViewAdapter and applies the column's top-module style when there
 * is one. It then gives the adapter the texts and attaches it to the marquee.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.MarquessViewAdapter;
import com.zc.hubei_news.view.CustomizeMarqueeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 置顶滚动文字
 */
public class TopScrollTextViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.marquee_layout)
    CustomizeMarqueeView marqueeView;

    private Context context;

    public TopScrollTextViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Injects marqueeView from itemView; setContent needs it.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, ColumnTheme.ModTopStyleBean modTopStyle) {
        // A fresh adapter per bind, so nothing from an earlier bind is kept in the adapter.
        MarquessViewAdapter adapter = new MarquessViewAdapter(context);
        if (modTopStyle != null && modTopStyle.getModStyle() != null) {
            ColumnTheme.ModTopStyleBean.ModStyleBeanX modStyle = modTopStyle.getModStyle();
            // A hidden title passes 0 to the adapter and a shown one passes 1.
            adapter.setShowTopView(modStyle.isTitleHide() ? 0 : 1);
            // The roll interval is multiplied by 1000, so 3 becomes 3000. Without a style, the
            // marquee keeps whatever interval it already had.
            marqueeView.setInterval(modStyle.getRollInterval() * 1000);
        }
        // content must not be null here.
        adapter.setData(content.getTopScrollText());
        marqueeView.setAdapter(adapter);
    }
}
