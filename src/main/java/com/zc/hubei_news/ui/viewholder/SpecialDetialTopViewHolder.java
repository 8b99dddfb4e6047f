/*
 * Shows the header picture of a list through a RecyclerView holder. The constructor keeps the
 * given context and lets xUtils inject the image field. Each bind then calls setup, which hides
 * the picture or loads the url into it through GlideUtils.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Header of a special column: its big picture.
 */
public class SpecialDetialTopViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.special_top_image)
    private ImageView image;

    private Context context;

    public SpecialDetialTopViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Fills the @ViewInject image field from itemView; setup would hit a null image without
        // it.
        x.view().inject(this, itemView);
    }

    /**
     * An empty url hides the picture.
     */
    public void setup(String bigResouceUrl) {
        if (TextUtils.isEmpty(bigResouceUrl)) {
            image.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back here because a recycled holder may have been hidden by an earlier
        // empty url.
        image.setVisibility(View.VISIBLE);
        GlideUtils.loaderImage(context, bigResouceUrl, image);
    }
}
