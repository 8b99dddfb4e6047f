/*
 * Binds a large special-topic card: setData loads the content's image into the ratio image view
 * through GlideUtils and hands the icon label to the Content to fill in.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeSpecialMinimalBigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image_special)
    private RatioImageView image;
    @ViewInject(R.id.special_icon)
    public TextView icon;

    public HomeSpecialMinimalBigViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * content must not be null, since both lines dereference it; context is used only for the
     * image load.
     */
    public void setData(Content content, Context context) {
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        content.setIconType(icon);
    }
}
