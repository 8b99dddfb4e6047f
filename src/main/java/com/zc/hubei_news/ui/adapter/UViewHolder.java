package com.zc.hubei_news.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the list rows that inject their own views.
 */
public class UViewHolder extends RecyclerView.ViewHolder {

    public UViewHolder(View itemView) {
        super(itemView);
    }
}
