/*
 * Binds a fixed list of Content items to rows inflated from mylottery_list_item, with
 * LottrryListHolder.setData doing the per-row drawing from the item and context. A null list
 * yields zero rows.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.viewholder.LottrryListHolder;

import java.util.List;

public class MyLotteryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG=MyLotteryListAdapter.class.getSimpleName();
    private Context mContext ;
    private List<Content> contents ;

    public MyLotteryListAdapter(Context mContext,List<Content> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylottery_list_item, parent, false);
        return new LottrryListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only makes LottrryListHolder, so this check passes for every row of
        // this adapter.
        if(holder instanceof LottrryListHolder) {
          LottrryListHolder holderView = (LottrryListHolder) holder ;
            holderView.setData(getItem(position), mContext) ;
        }
    }

    public Content getItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list; null comes back only
        // when there is no list.
        return contents != null ? contents.get(pos) : null ;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0 ;
    }

}
