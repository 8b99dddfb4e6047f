/*
 * Binds and releases the RecyclerView field of a RecommendShortVideoViewHolder: the constructor
 * finds the required view with id recycleView in the source view and assigns it to the target, and
 * unbind sets it back to null.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class RecommendShortVideoViewHolder_ViewBinding implements Unbinder {
    private RecommendShortVideoViewHolder target;

    public RecommendShortVideoViewHolder_ViewBinding(RecommendShortVideoViewHolder target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendShortVideoViewHolder target = this.target;
        // A cleared target means unbind already ran, so a repeated call throws rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
