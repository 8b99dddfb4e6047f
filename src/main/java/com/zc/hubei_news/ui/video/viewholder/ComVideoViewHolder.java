/*
 * Binds one Content item into a list row: title, duration and optional source text, a cover image
 * loaded with GlideUtils, a comment count and a tag label. The views are filled by xUtils
 * injection in the constructor, so setData can only run after construction has completed.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ComVideoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;

    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;

    public ComVideoViewHolder(View itemView, Context mContext) {
        super(itemView);
        // Fills every @ViewInject field from itemView; before this call those fields are null.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context mContext){
        String title = content.getTitle();
        // Concatenating with "" turns a null title into the text "null" instead of throwing; the
        // same happens for the duration on the next lines.
        tvTitle.setText(""+title);
        String duration = content.getDuration();
        durationTV.setText(""+duration);

        String url = content.getImgUrl();
        String source = content.getSource();
        if (TextUtils.isEmpty(source)) {
            // INVISIBLE keeps the source view's space in the layout, so the row's layout does not
            // shift between items with and without a source.
            sourceTV.setVisibility(View.INVISIBLE);
        } else {
            sourceTV.setText(source);
            sourceTV.setVisibility(View.VISIBLE);
        }

        GlideUtils.loaderImage(mContext,url,ad_iv);
        content.getPublishTime();
        ViewUtils.commentAcountShow( content.getCommentCount(), countCommentTV);
        ViewUtils.showTAG(content, tagTV);
    }
}
