/*
 * Fills a small-picture video row from one Content: picture, title, tag name, time, source and
 * tag. xUtils injects the views in the constructor. setContent then writes each one through
 * GlideUtils and ViewUtils helpers.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SmallPicVideoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    public SmallPicVideoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context context) {
        String imgUrl = content.getImgUrl(0);
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        // An empty first image URL hides the whole photo area. The load on the next line still
        // runs with that same URL.
        int visibility = StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE;
        layout_photo.setVisibility(visibility);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.showTAG(content, tagTV);
    }
}
