/*
 * Binds and releases the RecyclerView field of a ScrollAreaViewHolder: the constructor locates the
 * required view with id recycleView in the source and assigns it, and unbind nulls the field.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class ScrollAreaViewHolder_ViewBinding implements Unbinder {
    private ScrollAreaViewHolder target;

    public ScrollAreaViewHolder_ViewBinding(ScrollAreaViewHolder target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScrollAreaViewHolder target = this.target;
        // A null target shows the bindings were already cleared, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
