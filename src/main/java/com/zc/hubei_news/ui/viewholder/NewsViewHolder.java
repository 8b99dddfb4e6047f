/*
 * Binds a news row with a title, date, image and type icon from one of three sources: a Content
 * item, a Vote or an activity item. setData uses GlideUtils and the Content's own icon logic,
 * while the vote and activity binders use the imageLoader and options inherited from
 * ImageLoaderInterface and a fixed Content.Type for the icon. setIsAD must be called before
 * setData for it to affect the counters.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    /**
     * Chosen per row by the caller; true hides both counters in setData.
     */
    private boolean isAD = false;
    @ViewInject(R.id.icon)
    private TextView icon;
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
    private Context context;

    public NewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * With isAD false only the comment count is hidden, and the hit count keeps its current
     * visibility.
     */
    public void setData(Content data, Context context) {
        title.setText(data.getTitle());
        publish_time.setText(Utils.cutDate(data.getPublishTime()));
        GlideUtils.loaderImage(context, data.getImgUrl(), image);
        // The Content sets the icon's text and style for its own type.
        data.setIconType(icon);
        news_hit.setText(data.getPlayCount() + "");
        news_comment.setText(data.getCommentCount() + "");
        if (isAD) {
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        } else {
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    /**
     * Votes always show the vote type's label, background and color, and hide both counters.
     */
    public void setVoteData(Vote data) {
        title.setText(data.getTitle());
        publish_time.setText(Utils.cutDate(data.getStartTime()));
        imageLoader.displayImage(data.getImage(), image, options);
        Content.Type voteType = Content.Type.VOTE;
        icon.setText(voteType.label());
        icon.setBackgroundResource(voteType.getIconResId());
        icon.setTextColor(voteType.getColorResId());
        // The color resource id is resolved through the application context before it is applied.
        icon.setTextColor(x.app().getResources().getColor(voteType.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Activities are shown with the activity type's label and style, and both counters are hidden.
     */
    public void setHuodDongData(HuodongListItem data) {
        title.setText(data.getActivityName());
        publish_time.setText(Utils.cutDate(data.getStartTime()));
        imageLoader.displayImage(data.getPictureUrl(), image, options);
        Content.Type voteType = Content.Type.ACTIVITY;
        icon.setText(voteType.label());
        icon.setBackgroundResource(voteType.getIconResId());
        icon.setTextColor(voteType.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(voteType.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }
}
