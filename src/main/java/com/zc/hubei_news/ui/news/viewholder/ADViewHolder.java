/*
 * Holder for ad rows whose views xUtils injects from the @ViewInject ids; setData loads the ad
 * image, shows the title only when it has text, and always shows the ad tag.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 广告条目：广告图、标题、广告标识
 */
public class ADViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_ad)
    ImageView adIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_ad_tag)
    TextView adTagTV;

    public ADViewHolder(View itemView) {
        super(itemView);
        // Injection runs in the constructor, before setData uses the fields, so the item view must
        // contain all three ids.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        String imgUrl = content.getImgUrl();
        // With no main image url, the first indexed image url is used.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl(0);
        }
        GlideUtils.loaderImage(context, imgUrl, adIV);
        String title = content.getTitle();
        // An empty title hides its view, so no blank line is left.
        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTV.setText(title);
        adTagTV.setVisibility(View.VISIBLE);
    }
}
