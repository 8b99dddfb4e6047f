/*
 * Binds one audio Content to a list row with its picture on the right. xUtils injects the
 * annotated views in the constructor, and setContent fills the title, read state, time and source
 * through ViewUtils.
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
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 音频 右图
 */
public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_audio_play)
    View audioMark;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        String imgUrl = content.getImgUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            // Falls back to the first picture of the content when it has no main image.
            imgUrl = content.getImgUrl(0);
        }
        // The picture area is hidden when neither address exists, while the load call below still
        // runs with the empty address.
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        // The audio mark is shown on every bind.
        audioMark.setVisibility(View.VISIBLE);
    }
}
