/*
 * Binds a news row with a side image: title, shortened publish date, image loaded through
 * GlideUtils, a secondary text line and a pinned marker. All three branches of the secondary line
 * set its text, so each bind overwrites whatever a recycled row showed.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_image)
    private ImageView image;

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

    public NewsViewHolderSimpleImageAtRight(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        // The image is requested with the context passed to this call, since the holder keeps none
        // of its own.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Subtitle is preferred and summary is the fallback. When both are empty the view is
        // cleared.
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            subtitle.setText(content.getSubtitle());
        } else {
            if (!TextUtils.isEmpty(content.getSummary())) {
                subtitle.setText(content.getSummary());
            } else {
                subtitle.setText("");
            }
        }
        // Only stick status 1 shows the pinned marker. 0 or any other value hides it.
        tv_stickStatus.setVisibility(content.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
    }
}
