/*
 * Binds one Content to a video list row with a 4:3 cover, title, optional subtitle, duration and
 * play count. Only the share button is wired to the fragment's listener, and no like count is
 * shown. The constructor injects the views and sets the ratio once, and setContent runs on every
 * bind.
 */
package com.fenvoro.chinawoman.ui.video.viewholder;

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


    public VideoListViewHolder1(View view) {
        super(view);
        // Injection fills the annotated fields, and setViewRate below needs video_img to be set
        // already.
        x.view().inject(this, itemView);
        ViewUtils.setViewRate(video_img,4,3);
    }

    public void setContent(Content content, Context context,
                           VideoListFragment.VideoListClickListener onClistener) {
        // The tag lets the shared listener recover which Content's share button was tapped.
        video_share.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // Visibility is set in both branches because a recycled row keeps whatever an earlier bind
        // left.
        if (TextUtils.isEmpty(content.getSubtitle())) video_intro.setVisibility(View.GONE);
        else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        video_play.setText(content.getPlayCount() + "");
        // The big-image URL is loaded with no empty check, so every bind requests an image.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
    }

}
