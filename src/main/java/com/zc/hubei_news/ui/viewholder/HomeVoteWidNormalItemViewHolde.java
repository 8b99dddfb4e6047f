/*
 * Fills a vote card from either a Vote or a Content, showing its title, image and a "start~end"
 * time range formatted by Utils.getTimeMM. The two setters fill the same three views and differ
 * only in the source object; the Content form uses the big image URL.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//投票ViewHolder
public class HomeVoteWidNormalItemViewHolde extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private RatioImageView image;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    public HomeVoteWidNormalItemViewHolde(View view) {
        super(view);
        x.view().inject(this, view);
    }

    /**
     * There is no null check here, so vote must be non-null or the first getter throws.
     */
    public void setData(Vote vote, Context context){
        GlideUtils.loaderImage(context,vote.getImage(),image);
        title.setText(vote.getTitle());
        // The start and end times are each formatted and joined by "~", giving one line such as
        // "A~B".
        vote_time.setText(Utils.getTimeMM(vote.getStartTime()) + "~" + Utils.getTimeMM(vote.getEndTime()));
    }
    /**
     * Same as setData, but read from a Content; content must be non-null.
     */
    public void setContentHome(Content content,Context context){
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context,content.getImgUrlBig(),image);
        vote_time.setText(Utils.getTimeMM(content.getStartTime()) + "~" + Utils.getTimeMM(content.getEndTime()));
    }
}
