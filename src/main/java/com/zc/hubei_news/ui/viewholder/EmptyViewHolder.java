/*
 * Holds an item view with no fields or binding, so the row shows its layout unchanged.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空View
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
