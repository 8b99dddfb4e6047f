/*
 * Binds and releases the RecyclerView field of a RecommendServiceViewHolder: the constructor finds
 * the required view with id recycleView inside the given source view and stores it on the target,
 * and unbind clears that field again.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class RecommendServiceViewHolder_ViewBinding implements Unbinder {
    private RecommendServiceViewHolder target;

    public RecommendServiceViewHolder_ViewBinding(RecommendServiceViewHolder target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendServiceViewHolder target = this.target;
        // Once unbind has run, target is null, so a second call throws instead of clearing twice;
        // each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
