/*
 * Binds a list of SongInfo entries to RecyclerView rows, each showing the song name and a delete
 * icon, and forwards taps on either to an optional OnItemListener along with the row position. On
 * every bind the player's current playing index is read from StarrySky, and the matching row's
 * title is tinted with the theme color while every other row gets the subtitle color.
 * setBusChangelist only swaps the list reference, so the caller must notify the adapter afterwards
 * for the change to appear.
 */
package com.tj.tjbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

/**
 * 播放列表
 */
public class PlayListAdapter extends RecyclerView.Adapter {
    /**
     * item的点击事件
     */
    public interface OnItemListener {

        /**
         * Receives the position of the row whose delete icon was tapped; removing the item from
         * the list is left to the implementer.
         */
        void onDeleteClick(View view, int position);

        /**
         * Receives the position of the row whose title was tapped.
         */
        void onItemClick(View view, int position);
    }

    /**
     * May stay null; both click handlers check for null before forwarding.
     */
    private OnItemListener mOnItemListener;
    private List<SongInfo> mSongInfoList;
    /**
     * Overwritten with the parent's context in onCreateViewHolder, so colors resolve against the
     * RecyclerView that hosts the rows.
     */
    private Context context;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public PlayListAdapter(List<SongInfo> songInfoList, Context context) {
        this.mSongInfoList = songInfoList;
        this.context = context;
    }

    public void setBusChangelist(List<SongInfo> songInfoList) {
        this.mSongInfoList = songInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent means the layout_ attributes on the root of audio_list_item
        // are not applied.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.audio_list_item, null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        h.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onDeleteClick(v, position);
                }
            }
        });
        // Read on each bind, so the highlight moves only when rows are rebound after the playing
        // track changes.
        int nowPlayingIndex = StarrySky.Companion.with().getNowPlayingIndex();
        h.tvTitle.setText(mSongInfoList.get(position).getSongName());
        // If index 2 is playing, row 2 gets color_theme and rows 0, 1 and 3 get
        // base_subtitle_color.
        h.tvTitle.setTextColor(nowPlayingIndex == position ? context.getResources().getColor(R.color.color_theme) :
                context.getResources().getColor(R.color.base_subtitle_color));
        h.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (mSongInfoList != null) {
            return mSongInfoList.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the title and delete views once per inflated row so that rebinding does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final JTextView tvTitle;
        private final ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
