/*
 * Binds one Content to a video list row: title, optional subtitle, duration, play and like counts,
 * and a cover image. Share and like clicks go to a listener supplied by the fragment. Views are
 * injected once in the constructor, and setContent runs on every bind, so each branch resets
 * whatever a previous item left on the recycled row.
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

public class VideoListViewHolder extends RecyclerView.ViewHolder {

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
        // Fills the @ViewInject fields from itemView. It must run before setViewRate or any bind,
        // because the fields are null until then.
        x.view().inject(this, itemView);
        // The 16:9 rate is applied once per holder, not on each bind.
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(Content content, Context context,
                           VideoListFragment.VideoListClickListener onClistener) {
        // Both clickable views carry the item as their tag, so the one shared listener can tell
        // which Content was tapped.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_zan.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // The other branch sets VISIBLE again because an earlier item with no subtitle may have
        // hidden this view on a recycled row.
        if (TextUtils.isEmpty(content.getSubtitle())) video_intro.setVisibility(View.GONE);
        else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Concatenation turns the count into text, so setText does not treat a number as a string
        // resource id.
        video_play.setText(content.getPlayCount() + "");
        video_zan.setText(content.getTopCount() + "");
        // When the image URL is non-empty, the big-image URL is loaded. Otherwise the drawable is
        // cleared so the previous item's cover does not stay on a recycled row.
        if (!TextUtils.isEmpty(content.getImgUrl()))
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        else video_img.setImageDrawable(null);
    }

}
