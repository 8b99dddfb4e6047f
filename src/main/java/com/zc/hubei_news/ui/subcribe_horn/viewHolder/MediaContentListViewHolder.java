/*
 * Binds one Content item to a list row. x.view().inject in the constructor fills the annotated
 * view fields, and setContent then fills them from the content, mostly through ViewUtils and
 * GlideUtils helpers. setContent must run only after construction, since the fields are null until
 * injected.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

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

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 媒体号内容条目
 */
public class MediaContentListViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_media_head)
    ImageView mediaHeadIV;
    @ViewInject(R.id.tv_media_name)
    TextView mediaNameTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;

    private Context context;

    public MediaContentListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable compositeDisposable, Content content, Context context) {
        GlideUtils.loaderCircleHead(context, content.getMediaHeadUrl(), mediaHeadIV);
        mediaNameTV.setText(content.getMediaName());
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        String imgUrl = content.getImgUrl();
        // An empty main image URL falls back to getImgUrl(0); when that is empty too, the photo
        // block is hidden.
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = content.getImgUrl(0);
        }
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, imgUrl, photoIV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, dayTV);
        // The caller's CompositeDisposable is passed straight to showAudioBtn; the holder keeps no
        // reference to it.
        ViewUtils.showAudioBtn(compositeDisposable, context, content, audioPlayIV);
    }
}
