/*
 * Shows contents as a horizontal list, each row a cover image and a title from
 * item_video_special_list. A tap reports the row's position to the listener set through
 * setOnItemClickListener.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 视频专题的横向列表：封面和标题
 */
public class VideoSpecialListAdapter extends RecyclerView.Adapter<VideoSpecialListAdapter.VideoSpecialHolder> {

    /**
     * May be null, in which case the list is empty.
     */
    private List<Content> mListData;
    private OnItemClickListener mOnItemClickListener;

    public VideoSpecialListAdapter(List<Content> listData) {
        // Kept by reference; the caller's later changes show only after the caller notifies the
        // adapter.
        mListData = listData;
    }

    @Override
    public VideoSpecialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_special_list, parent, false);
        return new VideoSpecialHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VideoSpecialHolder holder, final int position) {
        Content content = mListData.get(position);
        holder.mTvTitle.setText(content.getTitle());
        String coverUrl = content.getImgUrl();
        // When imgUrl is empty the cover falls back to getImgUrl(0).
        if (StringUtil.isEmpty(coverUrl)) {
            coverUrl = content.getImgUrl(0);
        }
        GlideUtils.loaderImage(holder.itemView.getContext(), coverUrl, holder.mIvPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the position captured when the row was bound, not one read again at
                    // tap time.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mListData == null ? 0 : mListData.size();
    }

    static class VideoSpecialHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPhoto;
        private TextView mTvTitle;

        VideoSpecialHolder(View itemView) {
            super(itemView);
            mIvPhoto = itemView.findViewById(R.id.iv_photo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The field is read at tap time, so a listener set after binding still receives taps.
        mOnItemClickListener = onItemClickListener;
    }
}
