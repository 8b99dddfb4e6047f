/*
 * Holds the views for one row of the user's own submitted-tips list, injecting the title, image,
 * type and video-icon views through xUtils. It has no binding method, so the code that uses it
 * fills the public fields directly.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文件：我的 我的爆料 列表的ViewHolder
 */

public class MybaoliaoViewHolder extends UViewHolder {

    //标题
    @ViewInject(R.id.mybaoliao_title)
    public TextView titleText;
    //图片
    @ViewInject(R.id.mybaoliao_img)
    public ImageView imageView;
    //类型
    @ViewInject(R.id.mybaoliao_type)
    public TextView typeView;


    //isvideo
    @ViewInject(R.id.mybaoliao_isvideo_icon)
    public ImageView videoIcon;

    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
}
