/*
 * Shows up to two related videos of a Content side by side, each in its own copy of the same
 * sub-layout inside video_double_view. The constructor inflates both copies once. setContent
 * decides which copies are visible from the size of the related list and calls refreshVideoView on
 * each shown copy. That call fills the copy's cover, title, source, publish time and duration, and
 * makes a tap open the video with OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.List;

/**
 * 视频双列布局
 *
 */
public class DoubleVideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Container that holds both cards; setContent hides it when there is nothing to show.
     */
    LinearLayout parentView;
    View videoViewOne;
    View videoViewTwo;

    public DoubleVideoViewHolder(View itemView) {
        super(itemView);
        parentView = itemView.findViewById(R.id.video_double_view);
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Inflating with the parent but attachToRoot false gives each card layout params built by
        // the parent without adding it yet. addView at index 0 then puts videoViewOne before
        // videoViewTwo.
        videoViewOne = inflater.inflate(R.layout.com_item_video_double_sub_layout, parentView, false);
        videoViewTwo = inflater.inflate(R.layout.com_item_video_double_sub_layout, parentView, false);
        parentView.addView(videoViewOne, 0);
        parentView.addView(videoViewTwo);
    }


    /**
     * A null content or a null or empty related list hides the whole container. Two or more items
     * fill the cards from items 0 and 1 and ignore the rest. A single item fills the first card
     * and makes the second INVISIBLE, which, unlike GONE, keeps its space in the row.
     */
    public void setContent(Context context, final Content content) {
        if (content == null) {
            parentView.setVisibility(View.GONE);
        } else {
            List<Content> contentList = content.getRelatedContents();
            if (contentList != null && contentList.size() > 0) {
                parentView.setVisibility(View.VISIBLE);
                int relatedSize = contentList.size();
                if (relatedSize >= 2) {
                    videoViewOne.setVisibility(View.VISIBLE);
                    videoViewTwo.setVisibility(View.VISIBLE);
                    refreshVideoView(videoViewOne, contentList.get(0));
                    refreshVideoView(videoViewTwo, contentList.get(1));
                } else if (relatedSize == 1) {
                    videoViewOne.setVisibility(View.VISIBLE);
                    refreshVideoView(videoViewOne, contentList.get(0));
                    videoViewTwo.setVisibility(View.INVISIBLE);
                } else {
                    videoViewOne.setVisibility(View.GONE);
                    videoViewTwo.setVisibility(View.GONE);
                }
            } else {
                parentView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 刷新video
     *
     * @param videoView
     * @param content
     */
    private void refreshVideoView(View videoView, final Content content) {
        // Lookups are scoped to the given card, so the same IDs reach the views of either card.
        ImageView ivPhoto = videoView.findViewById(R.id.iv_photo);
        TextView tvTitle = videoView.findViewById(R.id.tv_title);
        TextView tvSource = videoView.findViewById(R.id.tv_source);
        TextView tvDay = videoView.findViewById(R.id.tv_day);
        TextView txtDuration = videoView.findViewById(R.id.txt_duration);
        tvTitle.setText(content.getTitle());
        tvSource.setVisibility(TextUtils.isEmpty(content.getSource()) ? View.GONE : View.VISIBLE);
        tvSource.setText(content.getSource());
        tvDay.setText(content.getPublishTime());
        String duration = content.getDuration();
        // Duration is hidden when it is empty or equal to either of the two zero strings; for
        // example, 0'00 is hidden while 1'05 is shown as it is.
        if (TextUtils.isEmpty(duration) || "0'00".equals(duration) || "0'0''".equals(duration)) {
            txtDuration.setVisibility(View.GONE);
        } else {
            txtDuration.setText(duration);
            txtDuration.setVisibility(View.VISIBLE);
        }
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // A null play info shows the default image.
        if (playInfoBean != null) {
            String coverUrl = playInfoBean.getCoverUrl();
            if (StringUtil.isEmpty(coverUrl)) {
                ivPhoto.setImageResource(R.mipmap.common_default_bg);
            } else {
                GlideUtils.loadImage(ivPhoto, coverUrl);
            }
        } else {
            ivPhoto.setImageResource(R.mipmap.common_default_bg);
        }
        // Replaced on each refresh, so a tap opens the content this card was last filled with.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(videoView.getContext(), content);
            }
        });
    }
}
