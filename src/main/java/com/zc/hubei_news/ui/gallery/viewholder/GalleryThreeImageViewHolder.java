/*
 * Binds one gallery Content to a row with three thumbnails, the title, the image and comment
 * counts, and a share button. setContent first wires the share and comment taps to OpenHandler
 * with the bound Content, then fills the views. The thumbnails are the entries getImgUrl(0),
 * getImgUrl(1) and getImgUrl(2), in that order, from left to right in the view ids.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_share)
    TextView gallery_share;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;


    public GalleryThreeImageViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    /**
     * The listeners are replaced on every bind, so taps on a recycled holder act on the most
     * recently bound content.
     */
    public void setContent(final Content content, final Context mContext) {
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog gets a fixed third argument of 0, the same value the column
                // list fragment passes.
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });

        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext, content);
            }
        });

        gallery_item_title.setText(content.getTitle());
        ViewUtils.setDrawableThemeColor(mContext, gallery_image_total, 2, 80);
        gallery_image_total.setText(content.getImgCount() + " 图");
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), gallery_image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), gallery_image3);
        // Concatenating an empty string turns the count into text, so a numeric value is not
        // passed to the resource-id overload of setText.
        gallery_comment_total.setText(content.getCommentCount() + "");
    }
}
