/*
 * Shows one Content as a big-image row: type label, title and large image. imageLoader and options
 * are not declared here, so they come from ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 大图模式
 */
public class BigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.icon)
    private TextView icon;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.image)
    private ImageView image;

    public BigViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content) {
        icon.setText(content.getType().label());
        title.setText(content.getTitle());
        imageLoader.displayImage(content.getImgUrlBig(), image, options);
        // Runs after the label text is set, so any change setIconType makes to the icon view takes
        // effect last.
        content.setIconType(icon);
    }
}
