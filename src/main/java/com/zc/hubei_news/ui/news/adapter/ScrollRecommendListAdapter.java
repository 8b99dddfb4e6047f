/*
 * Binds SrollAreaBean entries to item_column_recommend_service rows, loading each picture url into
 * the icon with GlideUtils and setting the name below it. A tap is passed to the listener set
 * through setmOnItemClickListener, with the row's position at tap time.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of app buttons in a column list: an icon and a name per entry.
 */
public class ScrollRecommendListAdapter extends RecyclerView.Adapter<ScrollRecommendListAdapter.ScrollViewHolder> {

    private final Context mContext;
    private final List<SrollAreaBean> mList;
    /**
     * Optional and read at tap time, so it may be set after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public ScrollRecommendListAdapter(Context context, List<SrollAreaBean> list) {
        this.mContext = context;
        // A null list becomes an empty one, giving zero items; a given list is kept by reference,
        // so changes to it show only once the caller notifies the adapter.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_column_recommend_service, parent, false);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, int position) {
        SrollAreaBean bean = mList.get(position);
        GlideUtils.loaderImage(mContext, bean.getPicUrl(), holder.ivIcon);
        holder.tvName.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows moves since binding;
                    // RecyclerView gives NO_POSITION (-1) for a row that is being removed.
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Setting or replacing the listener takes effect for rows already bound as well.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    static class ScrollViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final JTextView tvName;

        ScrollViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_service);
            tvName = itemView.findViewById(R.id.tv_service_name);
        }
    }
}
