/*
 * Binds a news row with a title, shortened publish time, an image on the right and a subtitle line
 * below the title.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;
    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;

    public NewsViewHolderSimpleImageAtRight(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The subtitle falls back to the summary. When both are empty the subtitle is cleared.
     */
    public void setData(Content data, Context context) {
        title.setText(data.getTitle());
        publish_time.setText(Utils.cutDate(data.getPublishTime()));
        GlideUtils.loaderImage(context, data.getImgUrl(), image);

        if (!TextUtils.isEmpty(data.getSubtitle())) {
            subtitle.setText(data.getSubtitle());
        } else if (!TextUtils.isEmpty(data.getSummary())) {
            subtitle.setText(data.getSummary());
        } else {
            // Cleared here because the holder is reused, and otherwise the previous item's
            // subtitle would remain.
            subtitle.setText("");
        }
    }
}
