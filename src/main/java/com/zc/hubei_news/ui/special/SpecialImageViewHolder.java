/*
 * Binds one special entry to a row: a picture that prefers the big image, the title with its read
 * state, a tag that falls back to a fixed label, and the time.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题条目：图片、标题、标签、时间
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;

    public SpecialImageViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from the children of itemView; until this runs they are
        // null.
        x.view().inject(this, itemView);
    }

    /**
     * tagText 为空时标签显示“专题”
     */
    public void setData(Content content, String tagText, Context context) {
        String imgUrl = content.getImgUrlBig();
        // An empty big-image address falls back to imgUrl.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl();
        }
        GlideUtils.loaderImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        // The tag is made visible on every bind, whatever the layout's own setting is.
        tagTV.setVisibility(View.VISIBLE);
        tagTV.setText(TextUtils.isEmpty(tagText) ? "专题" : tagText);
        ViewUtils.ShowTime(content, dayTV);
    }
}
