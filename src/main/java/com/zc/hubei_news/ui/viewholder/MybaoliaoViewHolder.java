/*
 * Holds the image, video icon, title and type views of a row in a list of the user's own
 * submissions, bound by xUtils injection.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MybaoliaoViewHolder extends UViewHolder {
    @ViewInject(R.id.mybaoliao_img)
    public ImageView imageView;
    @ViewInject(R.id.mybaoliao_isvideo_icon)
    public ImageView videoIcon;
    @ViewInject(R.id.mybaoliao_title)
    public TextView titleText;
    @ViewInject(R.id.mybaoliao_type)
    public TextView typeView;

    /**
     * Injection fills the public fields, so callers can set their content only after construction.
     */
    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
}
