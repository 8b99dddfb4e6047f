/*
 * Binds one search-result row from a Content item. It shows the title, summary and shortened
 * publish date, a video marker for VIDEO items, and the first image if there is one. Views come
 * from xUtils injection in the constructor.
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

public class NewsSearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_image)
    public ImageView image;

    @ViewInject(R.id.news_title)
    public TextView title;

    @ViewInject(R.id.news_time)
    private TextView time;

    @ViewInject(R.id.video_icon)
    private ImageView video_icon;

    @ViewInject(R.id.news_summary)
    private TextView news_summary;

    public NewsSearchViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        news_summary.setText(content.getSummary());
        time.setText(Utils.cutDate(content.getPublishTime()));
        Content.Type type = content.getType();
        // Every non-VIDEO type hides the marker, so a recycled row drops a marker left by an
        // earlier video item.
        if (type == Content.Type.VIDEO) {
            video_icon.setVisibility(View.VISIBLE);
        } else {
            video_icon.setVisibility(View.GONE);
        }
        // Only the first image is used. The view is hidden when the list is null or empty, or when
        // its first URL is empty. For example, two images whose first URL is "" hide the view even
        // though the second has a URL.
        if (content.getImages() != null && content.getImages().size() > 0) {
            if (TextUtils.isEmpty(content.getImages().get(0).getImgUrl())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, content.getImages().get(0).getImgUrl(), image);
            }
        } else {
            image.setVisibility(View.GONE);
        }

    }
}
