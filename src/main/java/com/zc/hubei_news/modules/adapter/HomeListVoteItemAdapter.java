/*
 * Shows vote options in a RecyclerView. Each row has the option title, a progress bar and its
 * share of the total vote count given to the constructor. A row is drawn as chosen or not from the
 * item's own chosen flag. The selection marker is a checkbox in multi-select mode or an image in
 * single-select mode, chosen by the value from setMultipleChoise. Row taps go with their position
 * to the listener from setOnItemListener; the adapter never changes choice state itself, so
 * callers update the items and refresh.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.ArrayList;

public class HomeListVoteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private           Context                     context;
    private           ArrayList<HomeListVoteItem> mListVoteItems;
    private           OnItemListener              mOnItemListener;
    private           boolean                     balloted = false;//是否已经投过票
    private final     LayoutInflater              inflater;
    /**
     * Divisor for every percentage. It is fixed at construction, so a new total needs a new
     * adapter.
     */
    private final int                             mCount;//总投票人数
    /**
     * Stays 0, single select, until setMultipleChoise is called; only the value 1 turns on
     * multi-select.
     */
    private           int                         multipleChoise;//1多选，0单选


    public HomeListVoteItemAdapter(Context context, ArrayList<HomeListVoteItem> mListVoteItems, int voitem) {
        this.context = context;
        this.mListVoteItems = mListVoteItems;
        mCount = voitem;
        inflater = LayoutInflater.from(context);
    }


    public void setMultipleChoise(int multipleChoise) {
        this.multipleChoise = multipleChoise;
    }

    private boolean isMultiSelect() {
        return 1 == multipleChoise;
    }

    /**
     * 设置是否已经投过票
     */
    public void setBalloted(boolean balloted) {
        this.balloted = balloted;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_list_vote_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Reports the position bound at this call, along with the row view, to the listener if one
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(v, position);
                }
            }
        });

        HomeListVoteItem listVoteItem = mListVoteItems.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder itemHolder = (MyViewHolder) holder;
            int amount = listVoteItem.getAmount();

            // Rounds half up to a whole percent. For example, 3 of 7 votes gives 300/7 ≈ 42.86;
            // adding 0.5 gives 43.36, which truncates to 43. A total of 0 gives 0 and avoids
            // dividing by zero. The rounded shares of all rows need not add up to 100.
            int progress = (mCount == 0 ? 0 : (int) (amount * 100f / mCount + 0.5));

            itemHolder.mProgressBarVote.setProgress(progress);
            itemHolder.mTvVoteItemProgress.setText(progress + "%");

            boolean itemChoosed = listVoteItem.isIsItemChoosed();

            // Marks the bar selected for chosen rows, and the title switches to white for those
            // same rows.
            itemHolder.mProgressBarVote.setSelected(itemChoosed);

            String itemTitle = listVoteItem.getItemTitle();
            itemHolder.mTvVoteItemName.setText(itemTitle);
            itemHolder.mTvVoteItemName.setTextColor(context.getResources().
                    getColor(itemChoosed ? R.color.white : R.color.base_title_color));

            if (isMultiSelect()) {
                itemHolder.mCheckVoteMulti.setVisibility(View.VISIBLE);
                // The checkbox itself accepts taps only when balloted is true; its checked state
                // always mirrors the item's chosen flag.
                itemHolder.mCheckVoteMulti.setClickable(balloted);
                itemHolder.mIvVoteChoose.setVisibility(View.GONE);
                itemHolder.mCheckVoteMulti.setChecked(itemChoosed);
            } else {
                itemHolder.mCheckVoteMulti.setVisibility(View.GONE);
                itemHolder.mIvVoteChoose.setVisibility(View.VISIBLE);
                int drawbleId = itemChoosed ? R.drawable.shape_vote_module_select_checked : R.drawable.shape_vote_module_select_normal;
                itemHolder.mIvVoteChoose.setImageResource(drawbleId);
            }
            // Gray is applied to the single-select image on every bind, including multi mode,
            // where that image is hidden.
            GrayUitls.setGray(itemHolder.mIvVoteChoose);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mListVoteItems == null ? 0 : mListVoteItems.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private CheckBox    mCheckVoteMulti;
        private TextView    mTvVoteItemName;
        private TextView    mTvVoteItemProgress;
        private ProgressBar mProgressBarVote;
        private ImageView   mIvVoteChoose;

        public MyViewHolder(View view) {
            super(view);
            mProgressBarVote = (ProgressBar) view.findViewById(R.id.progress_bar_vote);
            mTvVoteItemName = (TextView) view.findViewById(R.id.tv_vote_item_name);
            mTvVoteItemProgress = (TextView) view.findViewById(R.id.tv_vote_item_progress);
            mIvVoteChoose = (ImageView) view.findViewById(R.id.iv_vote_choose);
            mCheckVoteMulti = (CheckBox) view.findViewById(R.id.check_vote_multi);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Receives the tapped row view and the position captured when the row was bound.
     */
    public interface OnItemListener {
        void onItemClick(View view, int position);
    }
}
