/*
 * Shows a list of Column names as outlined tab titles in a RecyclerView and reports taps to a
 * listener the caller sets. Styling depends only on each Column's isChosen flag. A chosen title
 * uses the theme color, or main_color when no theme color is available; any other title uses the
 * subtitle color. The caller owns the flags and must refresh the list after changing them.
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
 * 描述: 专题tab栏标题
 */
public class SpecialCatalogAdapter extends RecyclerView.Adapter<SpecialCatalogAdapter.SpecialCatalogTitleViewHolder>{
    private Context mContext;
    private List<Column> mList = new ArrayList<>();
    /**
     * Read once in the constructor. The value -1 counts as unset and makes chosen titles use
     * main_color.
     */
    private int themeColor = -1;

    public SpecialCatalogAdapter(Context context, List<Column> data) {
        // The caller's list is kept by reference, so a null list fails on the first count or bind.
        mList = data;
        mContext = context;
        themeColor = AppThemeManager.getInstance().getAppThemeLightColor();
    }


    @NonNull
    @Override
    public SpecialCatalogTitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_catalog, viewGroup, false);
        SpecialCatalogTitleViewHolder holder = new SpecialCatalogTitleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialCatalogTitleViewHolder viewHolder, final int position) {
        Column colume = mList.get(position);
        String title = colume.getName();
        viewHolder.tVTitle.setText(title);
        boolean isChosen = colume.isChosen();
        // Both colors are read from resources on every bind, whichever branch then uses them.
        int transparentColor = mContext.getResources().getColor(R.color.transparent);
        int noChosenColor = mContext.getResources().getColor(R.color.base_subtitle_color);
        // Chosen: the highlight color goes to the first color slot and transparent to the second,
        // and the text takes the same highlight color. For example, theme color -1 means
        // main_color is used for both the slot and the text.
        if (isChosen) {
            if (themeColor != -1) {
                ViewUtils.setDrawableBgColor(viewHolder.tVTitle, themeColor, 1, transparentColor, 10);
                viewHolder.tVTitle.setTextColor(themeColor);
            } else {
                int mainColor = mContext.getResources().getColor(R.color.main_color);
                ViewUtils.setDrawableBgColor(viewHolder.tVTitle, mainColor, 1, transparentColor, 10);
                viewHolder.tVTitle.setTextColor(mainColor);
            }
        } else {

            // Unchosen titles use the subtitle color for both the first color slot and the text,
            // with the same transparent second slot.
            ViewUtils.setDrawableBgColor(viewHolder.tVTitle, noChosenColor, 1, transparentColor, 10);
            viewHolder.tVTitle.setTextColor(noChosenColor);
        }

        // Reports the position captured at bind time, not one looked up when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class SpecialCatalogTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tVTitle;
        public SpecialCatalogTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tVTitle = itemView.findViewById(R.id.tv_special_catalog_title);
        }
    }
    //点击事件
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only one listener is kept. Setting null stops tap reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
