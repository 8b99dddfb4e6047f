/*
 * A RecyclerView adapter for short-video cards laid out two to a row. Every position uses the same
 * layout and ShortVideoHolder. Binding fills title, cover, comment count, source, duration,
 * publish time and like count, and wires the share icon to OpenHandler.openShareDialog. It then
 * sizes the card to half the screen width minus a 20dp margin and forwards taps on the whole card
 * to an optional OnItemClickListener with the bound position. The list is held by reference and
 * read on every count and bind.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

public class RecommendShortVideoListAdapter extends BaseRainbowAdapter {

    private List<ShortVideoBean> mListData;
    /**
     * Optional; while it is null, taps on a card are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public RecommendShortVideoListAdapter(List<ShortVideoBean> listData) {
        mListData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_item_video_double_sub_layout, parent, false);
        return new ShortVideoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShortVideoBean shortVideoBean = mListData.get(position);
        // All field binding sits inside this branch; the width and click handling below run for
        // every holder.
        if (holder instanceof ShortVideoHolder) {
            ((ShortVideoHolder) holder).mTvTitle.setText(shortVideoBean.getTitle());
            // Applied after the text is set so the title keeps a standard size regardless of the
            // system font scale.
            FontScaleUtil.setFontScaleStandardSize(((ShortVideoHolder) holder).mTvTitle);
            String coverUrl = shortVideoBean.getPlayInfo().getCoverUrl();
            // An empty cover URL shows the default rounded background, and the gray filter is
            // applied only when a cover is loaded.
            if (!StringUtil.isEmpty(coverUrl)) {
                GlideUtils.loaderRoundImage(coverUrl, ((ShortVideoHolder) holder).mIvPhoto, 3);
                GrayUitls.setGray(((ShortVideoHolder) holder).mIvPhoto);
            } else {
                ((ShortVideoHolder) holder).mIvPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
            int commentCount = shortVideoBean.getCommentCount();

            // Visibility depends only on the content type, while the text is set separately below.
            if (shortVideoBean.getContentType() == 7) {
                ((ShortVideoHolder) holder).mTvComment.setVisibility(View.GONE);
            } else {
                ((ShortVideoHolder) holder).mTvComment.setVisibility(View.VISIBLE);
            }

            // A zero count shows blank rather than "0"; for example 0 gives "" and 12 gives "12".
            if (commentCount == 0) {
                ((ShortVideoHolder) holder).mTvComment.setText("");
            } else {
                ((ShortVideoHolder) holder).mTvComment.setText("" + commentCount);
            }

            String source = shortVideoBean.getSource();
            // An empty source hides the view so it takes no space.
            if (!StringUtil.isEmpty(source)) {
                ((ShortVideoHolder) holder).mTvSource.setVisibility(View.VISIBLE);
                ((ShortVideoHolder) holder).mTvSource.setText(source);
            } else {
                ((ShortVideoHolder) holder).mTvSource.setVisibility(View.GONE);
            }
            ((ShortVideoHolder) holder).mTxtDuration.setText(shortVideoBean.getDuration());

            String publishTime = shortVideoBean.getPublishTime();
            ((ShortVideoHolder) holder).mTvDay.setText(publishTime);
            // Unlike the comment count, a like count of 0 is shown as "0".
            int topCount = shortVideoBean.getTopCount();
            ((ShortVideoHolder) holder).mTvZan.setText(topCount + "");

            ((ShortVideoHolder) holder).mTvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share content is built from the bean captured at bind time, and 0 is
                    // passed through as the dialog's third argument.
                    int id = shortVideoBean.getId();
                    String title = shortVideoBean.getTitle();
                    int contentType = shortVideoBean.getContentType();
                    String shareUlr = shortVideoBean.getShareUlr();
                    String imgUrl = shortVideoBean.getImgUrl();
                    Content content = new Content();
                    content.setId(id);
                    content.setTitle(title);
                    content.setShareUrl(shareUlr);
                    content.setImgUrl(imgUrl);
                    content.setSmallPicUrl(shortVideoBean.getSmallPicUrl());
                    content.setContentType(contentType);
                    OpenHandler.openShareDialog(v.getContext(), content, 0);
                }
            });
        }

        // 每项宽度为屏幕宽度减去边距后的一半
        Context context = holder.itemView.getContext();
        // Worked example: a 1080 px screen at density 3 gives a 60 px margin, then 1020 px of
        // content, so each card is 510 px wide.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The 20dp margin is subtracted once from the whole width, and integer division drops any
        // odd pixel: at density 2.75 on a 1080 px screen, 1080 - 55 = 1025 and each card is 512
        // px.
        int margin = ScreenUtils.dp2px(context, 20.0F);
        int contentWidth = screenWidth - margin;
        int i = contentWidth / 2;
        // Fixed width with wrap-content height; this replaces any params the item had from
        // inflation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);

        // Passes the position this holder was bound with; nothing happens when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call; a null list throws.
        return mListData.size();
    }


    /**
     * The views are looked up once per holder, and every later bind reuses them.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {

        private RoundedCornerLayout mLayoutPhoto;
        private ImageView mIvPhoto;
        private TextView mTxtDuration;
        private JTextView mTvTitle;
        private JTextView mTvSource;
        private JTextView mTvDay;
        private ImageView mIvPl;
        private JTextView mTvComment;
        private JImageView mVideoItemSb;
        private JTextView mTvZan;
        private JImageView mTvShare;

        public ShortVideoHolder(View itemView) {
            super(itemView);

            mLayoutPhoto = (RoundedCornerLayout) itemView.findViewById(R.id.layout_photo);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mTxtDuration = (TextView) itemView.findViewById(R.id.txt_duration);
            mTvTitle = (JTextView) itemView.findViewById(R.id.tv_title);
            mTvSource = (JTextView) itemView.findViewById(R.id.tv_source);
            mTvDay = (JTextView) itemView.findViewById(R.id.tv_day);
            mIvPl = (ImageView) itemView.findViewById(R.id.iv_pl);
            mTvComment = (JTextView) itemView.findViewById(R.id.tv_comment);
            mVideoItemSb = (JImageView) itemView.findViewById(R.id.video_item_sb);
            mTvZan = (JTextView) itemView.findViewById(R.id.tv_zan);
            mTvShare = (JImageView) itemView.findViewById(R.id.tv_share);
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
