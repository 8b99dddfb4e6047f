package com.tj.tjbase.rainbow.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the plain RecyclerView adapters; subclasses create and bind their own holders.
 */
public abstract class BaseRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
