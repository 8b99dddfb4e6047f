/*
 * Butter Knife binding for MultiSelectFragment. After the base class binding runs, it sets the
 * fragment's list, page counter, title and result views from the inflated layout. On unbind it
 * sets those same six fields to null and then lets the base class unbind its own.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class MultiSelectFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    /**
     * Held only until unbind. Null afterwards marks the binding as cleared, so a second unbind
     * throws.
     */
    private MultiSelectFragment target;

    public MultiSelectFragment_ViewBinding(MultiSelectFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if its view is missing or has another type. A layout that lacks any
        // of these ids therefore fails when the binding is created.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.resultCardView = Utils.findRequiredViewAsType(source, R.id.result_cardView, "field 'resultCardView'", CardView.class);
        target.resultV = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultV'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the fragment keeps no references to views after its view is
        // gone.
        target.mRecycleView = null;
        target.tvIndex = null;
        target.tvTotal = null;
        target.titleTV = null;
        target.resultCardView = null;
        target.resultV = null;

        super.unbind();
    }
}
