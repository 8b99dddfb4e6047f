/*
 * Binds one row of two side-by-side gallery cards. Each card shows a title, an image count, a
 * comment count and an image from a Content, and opens that content when tapped. setData hides the
 * whole row when both contents are null and hides only the empty side otherwise, so a row can
 * carry a single card.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeGalleryVerticalItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.home_gallery_title)
    private TextView titleRight;
    @ViewInject(R.id.home_gallery_title_left)
    private TextView titleleft;
    @ViewInject(R.id.image_left)
    private RatioImageView imageLeft;
    @ViewInject(R.id.image)
    private ImageView imageRight;
    @ViewInject(R.id.home_gallery_number_left)
    private TextView tvNumLeft;
    @ViewInject(R.id.home_gallery_number)
    private TextView tvNumRight;
    @ViewInject(R.id.home_gallery_mark_left)
    private TextView tvLeftMark;
    @ViewInject(R.id.home_gallery_mark)
    private TextView tvRightMark;
    @ViewInject(R.id.layout_gallery_left)
    private ViewGroup layoutLeft;
    @ViewInject(R.id.layout_gallery_right)
    private ViewGroup layoutRight;
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    public HomeGalleryVerticalItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Either argument may be null; both sides are shown or hidden again on every call, so a
     * recycled row is fully rebound.
     */
    public void setData(final Content content1, final Content content2, final Context context) {
        if (content1 == null && content2 == null) {
            // GONE removes the row's space entirely when there is nothing to show.
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                layoutLeft.setVisibility(View.VISIBLE);
                titleleft.setText(content1.getTitle());
                // The image count is shown with a fixed text suffix.
                tvNumLeft.setText(content1.getImgCount() + "图");
                // Concatenating with an empty string turns the count into text, so setText uses
                // its CharSequence overload.
                tvLeftMark.setText(content1.getCommentCount() + "");
                GlideUtils.loaderImage(context, content1.getImgUrl(), imageLeft);
                // A new listener on each bind captures this call's content1, so a recycled row
                // opens the content it currently shows.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content1);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty half's space, so the other card is
                // laid out as if both were present.
                layoutLeft.setVisibility(View.INVISIBLE);
            }
            if (content2 != null) {
                layoutRight.setVisibility(View.VISIBLE);
                titleRight.setText(content2.getTitle());
                tvNumRight.setText(content2.getImgCount() + "图");
                tvRightMark.setText(content2.getCommentCount() + "");
                GlideUtils.loaderImage(context, content2.getImgUrl(), imageRight);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                    }
                });
            } else {
                // As on the left, the empty side keeps its space.
                layoutRight.setVisibility(View.INVISIBLE);
            }
        }
    }
}
