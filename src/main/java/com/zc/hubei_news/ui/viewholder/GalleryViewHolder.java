/*
 * Binds a Content to a gallery row: title, picture count and cover image. Views are injected once
 * in the constructor, and setContent fills all three on every bind.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_pic)
    public ImageView image;

    @ViewInject(R.id.gallery_item_title)
    public TextView title;

    @ViewInject(R.id.gallery_image_total)
    public TextView total;

    public GalleryViewHolder(View view) {
        super(view);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        title.setText(content.getTitle());
        // String.valueOf turns the count into text, so setText does not treat it as a resource id.
        total.setText(String.valueOf(content.getImgCount()));
        // Loads the regular image URL, not the big one, through GlideUtils with the context that
        // was passed in.
        GlideUtils.loaderImage(mContext, content.getImgUrl(), image);
    }
}
