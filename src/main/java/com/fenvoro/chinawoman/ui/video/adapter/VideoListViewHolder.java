/*
 * Holds the views of one video row, filled by xUtils injection, and fixes the image to a 16:9
 * ratio when the holder is built. setContent writes the title, an optional subtitle, the duration,
 * the play and like counts, and then loads the large image. The share and like views carry the
 * Content as their tag and send clicks to the listener, so the listener can find the tapped item.
 */
package com.fenvoro.chinawoman.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.ui.video.fragment.VideoListFragment;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频的viewholder
 */
public class VideoListViewHolder  extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_play)
    TextView video_play;

    @ViewInject(R.id.video_zan)
    TextView video_zan;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    public VideoListViewHolder(View view) {
        super(view);
        // Injection has to come first: until it runs, video_img is null and setViewRate could not
        // size it.
        x.view().inject(this, itemView);
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(final Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {

        // content must be non-null, since its getters are called without a check.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_zan.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // GONE removes the intro from the layout, so an empty subtitle leaves no blank gap.
        if (TextUtils.isEmpty(content.getSubtitle())){
            video_intro.setVisibility(View.GONE);
        }else{
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Concatenating with "" turns the count into text, so a count of 12 shows as "12".
        video_play.setText(""+content.getPlayCount());
        video_zan.setText(""+content.getTopCount());

        // When getImgUrl is empty, no load happens and video_img is cleared.
        if (!TextUtils.isEmpty(content.getImgUrl())){
            // Emptiness is tested on getImgUrl, while the URL actually loaded is getImgUrlBig.
            GlideUtils.loaderImage(context,content.getImgUrlBig(),video_img);
        } else {
            video_img.setImageDrawable(null);
        }
    }
}
