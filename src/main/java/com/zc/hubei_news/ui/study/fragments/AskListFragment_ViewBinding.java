/*
 * Butter Knife binding for AskListFragment. It fills the fragment's list and refresh views from
 * the inflated layout after the base class binds its own fields. On unbind it clears them again.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class AskListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private AskListFragment target;

    public AskListFragment_ViewBinding(AskListFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // error message names the field.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AskListFragment target = this.target;
        // A second unbind fails loudly instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
