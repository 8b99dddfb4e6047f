/*
 * Shows a list of Column names as title chips in a RecyclerView and reports taps to a listener the
 * caller sets. Highlighting comes only from each Column's isChosen flag, which this adapter never
 * changes. To move the highlight, the caller must update the flags and refresh the list.
 */
package com.zc.hubei_news.ui.special.addapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 卡片栏目标题
 */
public class FlyCardTitleAdapter extends RecyclerView.Adapter<FlyCardTitleAdapter.FlyCardTitleViewHolder> {

    private Context mContext;
    private List<Column> mList = new ArrayList<>();
    /**
     * Read once at construction. The value -1 is treated as unset and sends the chosen chip to the
     * main_color resource instead.
     */
    private int themeColor = -1;

    public FlyCardTitleAdapter(Context context, List<Column> data) {
        // Keeps the caller's list by reference. A null list would throw in getItemCount and
        // onBindViewHolder.
        mList = data;
        mContext = context;
        themeColor = AppThemeManager.getInstance().getAppThemeLightColor();
    }

    @NonNull
    @Override
    public FlyCardTitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fly_card_title, viewGroup, false);
        FlyCardTitleViewHolder holder = new FlyCardTitleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FlyCardTitleViewHolder viewHolder, final int position) {
        Column colume = mList.get(position);
        String title = colume.getName();
        viewHolder.tVTitle.setText(title);
        // A chosen chip passes one color, the theme color or main_color, in both color slots of
        // setDrawableBgColor. An unchosen chip passes the transparent resource in both slots.
        if (colume.isChosen()) {
            if (themeColor != -1) {
                ViewUtils.setDrawableBgColor(viewHolder.tVTitle, themeColor, 1, themeColor, 150);
            } else {
                int color = mContext.getResources().getColor(R.color.main_color);
                ViewUtils.setDrawableBgColor(viewHolder.tVTitle, color, 1, color, 150);
            }

        } else {
            int color = mContext.getResources().getColor(R.color.transparent);
            ViewUtils.setDrawableBgColor(viewHolder.tVTitle, color, 1, color, 150);
        }

        // The position reported is the one captured when the row was bound, not one read at click
        // time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the title TextView so each bind does not have to look it up.
     */
    public static class FlyCardTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tVTitle;

        public FlyCardTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tVTitle = itemView.findViewById(R.id.tv_fly_card_title);
        }
    }

    //点击事件
    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds one listener only, so a new call replaces the old one. A null listener silently drops
     * taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
