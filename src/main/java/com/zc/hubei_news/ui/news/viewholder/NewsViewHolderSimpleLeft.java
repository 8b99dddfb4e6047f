/*
 * Fills one list row that shows a single picture on the left. setData writes the title, a
 * shortened publish time (via Utils.cutDate), the image (loaded through GlideUtils) and the
 * comment count from one Content item, and always hides the subtitle view.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 单图 左图
 */
public class NewsViewHolderSimpleLeft extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_title)
    private TextView title;


    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_image)
    private ImageView image;


    @ViewInject(R.id.news_content)
    private TextView subtitle;


    public NewsViewHolderSimpleLeft(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);

    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Appending "" makes the count a String, so setText(CharSequence) is used. A bare int
        // would choose the setText(int) overload, which treats the number as a string resource id.
        news_comment.setText(content.getCommentCount() + "");
        // This layout never shows a subtitle. The view is hidden on every bind, not just once,
        // because a recycled holder may be reused for any item.
        subtitle.setVisibility(View.GONE);
    }


}
