/*
 * Binds a list of study items to rows that show a cover, a title and a state label. The label's
 * text and colour depend on whether isEndStudy equals 1. A tap on a row reaches one listener with
 * the row's current adapter position. The label text comes from an overridable hook, so a subclass
 * can relabel the same rows.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * Answer list: cover, title and state of each question set. A finished set shows "已完成".
 */
public class AskListAdapter extends RecyclerView.Adapter<AskListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy. A null or empty list gives zero rows.
     */
    private List<MineStudyBean> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the caller's list; the caller fills it and notifies the adapter.
     */
    public AskListAdapter(Context context, List<MineStudyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ask_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineStudyBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        GlideUtils.loaderImage(context, bean.getImgUrl(), holder.image);
        // Only the value 1 counts as finished. A 0 or any other value shows the open label in the
        // theme colour.
        boolean ended = bean.getIsEndStudy() == 1;
        holder.state.setText(stateText(ended));
        holder.state.setTextColor(context.getResources().getColor(ended ? R.color.tjbase_text_sub : R.color.color_theme));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it stays right after rows above are
                // inserted or removed. It is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                mOnItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Hook for the state label. A subclass returns its own words for the finished and open cases.
     */
    protected String stateText(boolean ended) {
        return ended ? "已完成" : "去答题";
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_ask_image);
            title = itemView.findViewById(R.id.tv_ask_title);
            state = itemView.findViewById(R.id.tv_ask_state);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
