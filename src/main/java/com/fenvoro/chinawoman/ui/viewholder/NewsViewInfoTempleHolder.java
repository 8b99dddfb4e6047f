/*
 * Binds a news row with image, title, subtitle, date, counts and a type tag, from a Content, Vote
 * or HuodongListItem. setData takes no context argument: it loads the image with the context
 * stored by setContext, and reads the flag set by setIsAD to decide whether the date and hit count
 * show. Both setters must therefore run before setData. The vote and activity paths take their own
 * context and do not read the flag.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.HuodongListItem;
import com.fenvoro.chinawoman.bean.Vote;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewInfoTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.icon)
    private TextView icon;
    /**
     * Context that setData passes to GlideUtils. It is null until setContext runs.
     */
    private Context context;
    /**
     * Ad flag read by setData. It persists across binds until setIsAD changes it.
     */
    private boolean isAD = false;

    public NewsViewInfoTempleHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        content.setIconType(icon);
        // Ads hide the date and hit count. For other items only the date is made visible again, so
        // the hit count keeps whatever visibility it had before.
        if (isAD) {//广告 不显示时间、阅读数等字段
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
            // Live rooms, votes and activities show their start time, and every other type shows
            // its publish time. For example, a VOTE item shows cutDate(startTime) even if it has a
            // publish time.
            if (content.getType() == Content.Type.LIVEROOM
                    || content.getType() == Content.Type.VOTE
                    || content.getType() == Content.Type.ACTIVITY) {// 直播、投票、活动的时间用startTime
                publish_time.setText(Utils.cutDate(content.getStartTime()));
            } else {
                publish_time.setText(Utils.cutDate(content.getPublishTime()));
            }

        }
        // Subtitle first, then summary. If both are empty the view is cleared.
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            subtitle.setText(content.getSubtitle());
        } else {
            if (!TextUtils.isEmpty(content.getSummary())) {
                subtitle.setText(content.getSummary());
            } else {
                subtitle.setText("");
            }
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    /**
     * Does nothing for a null vote, leaving the row as the previous bind left it. Otherwise it
     * fills title, start date, image and a fixed VOTE tag, resolves the tag color through the app
     * resources, and hides both counts. The subtitle is not touched.
     */
    public void setVoteData(Context context, Vote voteData) {
        if (voteData != null) {
            title.setText(voteData.getTitle());
            publish_time.setText(Utils.cutDate(voteData.getStartTime()));
            GlideUtils.loaderImage(context, voteData.getImage(), image);
            Content.Type type = Content.Type.VOTE;
            icon.setText(type.label());
            icon.setBackgroundResource(type.getIconResId());
            icon.setTextColor(type.getColorResId());
            icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setVoteData, but for an activity. A null item leaves the row unchanged; otherwise it
     * uses the activity name, start time, picture URL and the ACTIVITY tag.
     */
    public void setHuodDongData(Context context, HuodongListItem huodDongData) {
        if (huodDongData != null) {
            title.setText(huodDongData.getActivityName());
            publish_time.setText(Utils.cutDate(huodDongData.getStartTime()));
            GlideUtils.loaderImage(context, huodDongData.getPictureUrl(), image);
            Content.Type type = Content.Type.ACTIVITY;
            icon.setText(type.label());
            icon.setBackgroundResource(type.getIconResId());
            icon.setTextColor(type.getColorResId());
            icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }
}
