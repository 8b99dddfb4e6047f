/*
 * Binds a text-only news row with the title and shortened publish date. When the item's stick
 * status is 1, it also shows a pinned marker and gives the title a heavier, larger style.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 非ViewPager新闻，不显示图片
 */
public class NewsViewHolderNoPic extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.tv_stickStatus)//stickStatus 0：普通 1：置顶
    private TextView tv_stickStatus;

    public NewsViewHolderNoPic(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        // Stick status 1 means pinned: the marker shows and the title is bold at 17. Any other
        // value, such as 0, hides the marker and uses a normal title at 16. All three properties
        // are set on every bind, so a recycled row does not keep a pinned look.
        tv_stickStatus.setVisibility(content.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        title.setTypeface(content.getStickStatus() == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // With a single argument, setTextSize takes the value in sp units.
        title.setTextSize(content.getStickStatus() == 1 ? 17 : 16);
    }
}
