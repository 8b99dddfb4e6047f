/*
 * Feeds a list of Integral items into RecyclerView rows inflated from item_userintegral, and
 * leaves each row's drawing to IntegralListHolder.setData. The list can be grown with addContents
 * or emptied with clear. getItem and getItemCount both treat a null list as having no items.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.ui.viewholder.IntegralListHolder;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG=MyIntegralListAdapter.class.getSimpleName();
    private List<Integral> contents ;
    private Context mContext ;

    public MyIntegralListAdapter(Context mContext,List<Integral> contents){
        this.mContext = mContext ;
        this.contents = contents ;
    }

    /**
     * 展示列表
     * @param contents
     */
    public void addContents(List<Integral> contents ){
        // Appends into the list passed to the constructor when there is one, so the caller's list
        // grows too. Nothing here notifies RecyclerView, so the caller must send a change
        // notification for rows to update.
        if(this.contents==null) this.contents = new ArrayList<Integral>() ;
        if(contents!=null) this.contents.addAll(contents) ;
    }
    /**
     * 清除数据
     */
    public void clear(){
        if(this.contents!=null) this.contents.clear() ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userintegral, parent, false);
        return new IntegralListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true for holders made by onCreateViewHolder above.
        if(holder instanceof IntegralListHolder) {
            IntegralListHolder holder1 = (IntegralListHolder) holder ;
            holder1.setData(getItem(position), mContext) ;
        }
    }

    public Integral getItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list; returns null only when
        // there is no list at all.
        return contents != null  ? contents.get(pos) : null ;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0 ;
    }
}
