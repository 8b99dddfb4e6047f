/*
 * RecyclerView adapter for the member's score records; it hands each row's display to
 * IntegralListHolder.setData along with the item and the context. The list can grow page by page
 * through addContents or be emptied through clear, and a null list counts as zero rows.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.viewholder.IntegralListHolder;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的积分-列表适配器
 */
public class MyIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MyIntegralListAdapter.class.getSimpleName();
    private Context mContext;
    private List<ScoreListByMemberIdBean.DataBean.ListBean> contents;

    public MyIntegralListAdapter(Context mContext, List<ScoreListByMemberIdBean.DataBean.ListBean> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    /**
     * Appends to the existing rows, first creating the list if the constructor got null; neither
     * this method nor clear notifies the RecyclerView.
     */
    public void addContents(List<ScoreListByMemberIdBean.DataBean.ListBean> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }

    }

    /**
     * Empties the list object in place, which may be the same list that was passed to the
     * constructor.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_userintegral, parent, false);
        return new IntegralListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates IntegralListHolder, so this check passes for every
        // holder made by this adapter.
        if (holder instanceof IntegralListHolder) {
            ((IntegralListHolder) holder).setData(getItem(position), mContext);
        }
    }

    public ScoreListByMemberIdBean.DataBean.ListBean getItem(int position) {
        return contents == null ? null : contents.get(position);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }


}
