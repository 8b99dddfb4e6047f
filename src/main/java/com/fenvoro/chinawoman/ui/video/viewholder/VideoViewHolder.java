/*
 * Binds a Content to a video row whose share and like views share one click listener fixed at
 * construction. The constructor injects the views, optionally fixes the cover at 16:9 and attaches
 * the listener once. setContent then refreshes only tags, texts and the image, so the listener
 * reads the current item from the view tags. A null Content leaves the row showing whatever it
 * held before.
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
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    private ImageView img;

    @ViewInject(R.id.video_title)
    private TextView title;

    @ViewInject(R.id.video_intro)
    private TextView intro;

    @ViewInject(R.id.video_time)
    private TextView time;

    @ViewInject(R.id.video_play)
    private TextView play_count;

    @ViewInject(R.id.video_zan)
    private TextView zan_count;


    @ViewInject(R.id.video_share)
    private ImageView share;

    /**
     * isNeed decides whether the cover gets a 16:9 rate. A null listener leaves both views without
     * click handling.
     */
    public VideoViewHolder(View view, boolean isNeed, View.OnClickListener onClistener) {
        super(view);
        x.view().inject(this, itemView);
        if (isNeed) ViewUtils.setViewRate(img, 16, 9);
        if (onClistener != null) {
            share.setOnClickListener(onClistener);
            zan_count.setOnClickListener(onClistener);
        }
    }


    public void setContent(Content content, Context context) {
        // With null content nothing changes, including the tags the listener reads.
        if (content != null) {
            // Tags are refreshed on every bind because the listener was attached only once and
            // must see the item now shown.
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());

            if (TextUtils.isEmpty(content.getSubtitle())) intro.setVisibility(View.GONE);
            else {
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());
            }
            time.setText(content.getDuration());
            // Concatenation makes the counts text, so setText does not take them as resource ids.
            play_count.setText(content.getPlayCount() + "");
            zan_count.setText(content.getTopCount() + "");
            // The regular image URL is loaded here, not the big one.
            GlideUtils.loaderImage(context, content.getImgUrl(), img);
        }
    }
}
