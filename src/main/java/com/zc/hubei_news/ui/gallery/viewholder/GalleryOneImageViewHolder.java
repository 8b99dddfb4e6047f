/*
 * Binds one gallery Content to a single-image row: the title, the image count labelled with 图, the
 * comment count, and the large image loaded through GlideUtils. Tapping the comment count opens
 * the comment screen for that same Content.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;


    public GalleryOneImageViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    /**
     * Called on every bind, and it sets a new click listener each time, so a tap on a recycled
     * holder always acts on the content bound last.
     */
    public void setContent(final Content content, final Context mContext) {
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext, content);
            }
        });

        gallery_item_title.setText(content.getTitle());
        // An image count of 5 is shown as "5 图".
        gallery_image_total.setText(content.getImgCount() + " 图");
        gallery_comment_total.setText(content.getCommentCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), gallery_item_pic);
    }
}
