/*
 * Shows subscribed channels as RecyclerView rows with a title and a circular icon. The adapter
 * keeps the caller's list by reference. notifyDataSetRemove takes one channel out of that list and
 * redraws every row, while clearList empties it without a redraw. Each bind installs a new row
 * click listener that reports the row view and position to the listener set through
 * setmOnItemClickListener. That listener is read at click time, so it can be set at any point.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaSubFollowHListAdapter extends RecyclerView.Adapter {

    private List<MediaROrSubFreChannelBean.ListBean> mList;
    private Context context;

    public MediaSubFollowHListAdapter(Context context, List<MediaROrSubFreChannelBean.ListBean> list) {
        this.context = context;
        this.mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjmedia_mysub_follow_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final RecyclerView.ViewHolder viewHolder = holder;
        // A null entry returns early, so the recycled row keeps its previous title, icon and click
        // listener.
        final MediaROrSubFreChannelBean.ListBean data = getItem(position);
        if (data == null)
            return;

        if (null != holder) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position reported is the one captured when this row was bound.
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });
        }

        // Only holders of this adapter's own ViewHolder type get their title and icon filled.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setDate(data);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.channel_title);
            photo = (ImageView) view.findViewById(R.id.channel_img);
            subState = (TextView) view.findViewById(R.id.channel_sub);
        }

        private TextView title;
        private ImageView photo;
        private TextView media_info;
        public TextView subState;

        public void setDate(MediaROrSubFreChannelBean.ListBean data) {

            title.setText(data.getName());
            GlideUtils.loadCircleImage(photo, data.getLconImagePath());
        }
    }

    public MediaROrSubFreChannelBean.ListBean getItem(int position) {

        if (mList != null) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    private MyOnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Removes the first element equal to channelBean by equals(), then redraws all rows; if
     * nothing matches, the list is unchanged but the redraw still happens.
     */
    public void notifyDataSetRemove(MediaROrSubFreChannelBean.ListBean channelBean) {

        if (mList != null)
            mList.remove(channelBean);

        notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place without notifying, so the caller refreshes the view.
     */
    public void clearList() {
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
    }
}
