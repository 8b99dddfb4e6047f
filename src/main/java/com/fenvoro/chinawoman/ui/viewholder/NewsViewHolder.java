/*
 * Binds a news-style row with image, title, date, hit and comment counts and a type tag, from one
 * of three sources: a Content via setData, a Vote via setVoteData, or a HuodongListItem via
 * setHuodDongData. setIsAD must be called before setData, because setData reads the flag to decide
 * whether the hit count shows. The vote and activity paths ignore the flag. Content images load
 * through GlideUtils, while vote and activity images use the imageLoader and options inherited
 * from ImageLoaderInterface.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.HuodongListItem;
import com.fenvoro.chinawoman.bean.Vote;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.Utils;
import com.fenvoro.chinawoman.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_image)
    private RatioImageView image;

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
    private Context context;
    /**
     * Ad flag for the next setData call. It persists across binds until setIsAD changes it, so a
     * recycled holder needs it set again for a non-ad item.
     */
    private boolean isAD = false;

    public NewsViewHolder(View itemView) {
        super(itemView);
       x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Content.setIconType receives the tag view and configures it from the item's own data.
        content.setIconType(icon);
        // Concatenating with "" turns the count into text, so 0 is shown as "0".
        news_hit.setText(content.getPlayCount() + "");
        news_comment.setText(content.getCommentCount() + "");
        // Ads hide both counts. Other items show the hit count, and the comment count is hidden in
        // both branches.
        if (isAD) {//广告 不显示阅读数等字段
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        } else {
            news_hit.setVisibility(View.VISIBLE);
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    /**
     * Fills the row for a vote with a fixed VOTE tag whose label, background and color come from
     * Content.Type. The color id is resolved through the application resources from x.app(). Both
     * counts are hidden.
     */
    public void setVoteData(Vote voteData) {
        title.setText(voteData.getTitle());
        publish_time.setText(Utils.cutDate(voteData.getStartTime()));
        imageLoader.displayImage(voteData.getImage(), image,options);
        Content.Type type = Content.Type.VOTE;
        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Same steps as setVoteData, but for an activity: it uses the activity name, start time,
     * picture URL and a fixed ACTIVITY tag.
     */
    public void setHuodDongData(HuodongListItem huodDongData) {
        title.setText(huodDongData.getActivityName());
        publish_time.setText(Utils.cutDate(huodDongData.getStartTime()));
        imageLoader.displayImage(huodDongData.getPictureUrl(), image,options);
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
