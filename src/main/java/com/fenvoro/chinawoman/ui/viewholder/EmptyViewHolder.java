/*
 * Wraps a view in a RecyclerView holder with no injected views and no bind method, so the row only
 * shows its layout.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
