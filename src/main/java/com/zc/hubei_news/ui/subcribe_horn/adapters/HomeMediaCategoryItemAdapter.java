/*
 * Adapts a list of MeidaListBean to icon-and-name items. An entry whose id is -1 shows a fixed
 * "more" icon and reports onClickMore. Every other entry loads a circular avatar through
 * GlideUtils and reports onClick with its current adapter position.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * Horizontal strip of self-media accounts: icon and name. An entry with id -1 is the "more" item
 * and reports onClickMore instead of onClick.
 */
public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<HomeMediaCategoryItemAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount returns 0.
     */
    private List<MeidaListBean> list;
    private OnItemClickListener mOnItemClickListener;

    public HomeMediaCategoryItemAdapter(Context context, List<MeidaListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is read at click time, so it can be set after binding. While it is null, taps
     * do nothing.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeidaListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Captured as final so the click lambda keeps this entry's kind.
        final boolean isMore = bean.getId() == -1;
        if (isMore) {
            holder.icon.setImageResource(R.mipmap.icon_media_more);
        } else {
            GlideUtils.loaderCircleHead(holder.itemView.getContext(), bean.getLconImagePath(), holder.icon);
        }
        // The listener is replaced on each bind because holders are recycled. The position is read
        // only at click time, so it reflects later moves, and it can be RecyclerView.NO_POSITION
        // once the item is gone.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            if (isMore) {
                mOnItemClickListener.onClickMore(v);
            } else {
                mOnItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_media_icon);
            name = itemView.findViewById(R.id.tv_media_name);
        }
    }

    /**
     * onClick receives the adapter position, and onClickMore is used only for the id -1 entry.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onClickMore(View view);
    }
}
