package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Builds the item views of a MarqueeLayout: one view per data item, from getItemLayoutId, filled
 * in by initView.
 */
public abstract class MarqueeLayoutAdapter<T> {
    private final List<T> mDatas;
    private OnItemClickListener mItemClickListener;
    private int[] mClickViewIds;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract int getItemLayoutId();

    protected abstract void initView(View itemView, int position, T item);

    /**
     * Clicks on the views with the given ids report their item; with no id found in the item view,
     * the whole item view reports it.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener, int... clickViewIds) {
        this.mItemClickListener = itemClickListener;
        this.mClickViewIds = clickViewIds;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    View createView(ViewGroup parent, final int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(itemView, position, mDatas.get(position));
        if (mItemClickListener != null) {
            boolean bound = false;
            if (mClickViewIds != null) {
                for (int id : mClickViewIds) {
                    View target = itemView.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> mItemClickListener.onClick(v, position));
                        bound = true;
                    }
                }
            }
            if (!bound) {
                itemView.setOnClickListener(v -> mItemClickListener.onClick(v, position));
            }
        }
        return itemView;
    }
}
