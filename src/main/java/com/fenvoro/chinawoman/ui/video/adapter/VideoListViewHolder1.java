/*
 * Fills one video row much like the 16:9 holder, but sizes the image to 4:3, shows no like count
 * and makes only the share view clickable. setContent must get a non-null Content, because it
 * calls its getters directly.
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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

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

    @ViewInject(R.id.video_share)
    ImageView video_share;


    public VideoListViewHolder1(View itemView) {
        super(itemView);
        // Must run before setViewRate, which needs the injected video_img.
        x.view().inject(this, itemView);
        ViewUtils.setViewRate(video_img, 4, 3);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {

        video_share.setTag(content);
        // The tag set just above lets the shared listener tell which Content's share button was
        // tapped.
        video_share.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // An empty or null subtitle hides the intro entirely rather than showing a blank line.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // A play count of 0 still shows "0", because the number is always turned into text.
        video_play.setText("" + content.getPlayCount());

        // An empty getImgUrl skips loading and clears the old image.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            // The check uses getImgUrl but the loaded address comes from getImgUrlBig.
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        } else {
            video_img.setImageDrawable(null);
        }
    }

}
