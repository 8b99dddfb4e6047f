/*
 * Binds a news row with image, title, date, counts, type tag and pinned marker, from a Content,
 * Vote or HuodongListItem. It uses the AndroidX RecyclerView. setData loads the image with the
 * context from setContext and reads the flag from setIsAD, so both setters must run before it. The
 * vote and activity binds take their own context and always hide the pinned marker.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjbase.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.icon)
    private TextView icon;

    @ViewInject(R.id.tv_stickStatus)//stickStatus 0：普通 1：置顶
    private TextView tv_stickStatus;

    /**
     * Context that setData hands to GlideUtils. It is null until setContext runs.
     */
    private Context context;
    /**
     * Ad flag read by setData. It persists across binds until setIsAD changes it.
     */
    private boolean isAD = false;

    public NewsViewTempleHolder(View itemView) {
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
        // Ads hide the date and hit count. Non-ads make only the date visible again, so the hit
        // count keeps its earlier visibility.
        if (isAD) {//广告 不显示时间、阅读数等字段
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
            // Live rooms, votes and activities show their start time, and every other type shows
            // its publish time.
            if (content.getType() == Content.Type.LIVEROOM
                    || content.getType() == Content.Type.VOTE
                    || content.getType() == Content.Type.ACTIVITY) {// 直播、投票、活动的时间用startTime
                publish_time.setText(Utils.cutDate(content.getStartTime()));
            } else {
                publish_time.setText(Utils.cutDate(content.getPublishTime()));
            }

        }
        // The pinned marker shows only for stick status 1, and this applies to ads as well.
        tv_stickStatus.setVisibility(content.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    public void setVoteData(Context context, Vote voteData) {
        // The marker is hidden before the null check, so even a null vote clears it. The rest of
        // the row is filled only for a non-null vote, with a fixed VOTE tag and both counts
        // hidden.
        tv_stickStatus.setVisibility(View.GONE);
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

    public void setHuodDongData(Context context, HuodongListItem huodDongData) {
        // Same order as setVoteData: the marker is cleared first, and the row is filled with the
        // activity name, start time, picture URL and ACTIVITY tag only when the item is non-null.
        tv_stickStatus.setVisibility(View.GONE);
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
