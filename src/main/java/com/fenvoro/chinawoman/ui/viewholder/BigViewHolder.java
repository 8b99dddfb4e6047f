/*
 * Binds a Content to a large-image row: a type label, the title and the big image. The image is
 * loaded through the imageLoader and options that come with ImageLoaderInterface.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.image)
    private ImageView image;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.icon)
    private TextView icon;

    public BigViewHolder(View view) {
        super(view);
        x.view().inject(this, itemView);
    }

    public void setData(Content content) {
        // The label text is set first and setIconType runs last, so whatever it applies to icon is
        // final.
        icon.setText(content.getType().label());
        title.setText(content.getTitle());
        // Loads the big-image URL with the shared display options.
        imageLoader.displayImage(content.getImgUrlBig(), image, options);
        content.setIconType(icon);
    }

}
