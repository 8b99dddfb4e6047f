/*
 * Sets the section title, and shows the link to AnchorListActivity only on the section whose
 * liveStatus is 0.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorListActivity;

/**
 * A section title; the hot anchors' title carries a link to all anchors by category.
 */
public class AnchorSectionItemBinder extends QuickItemBinder<AnchorSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_section;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorSectionBean data) {
        holder.setText(R.id.tv_section_title, data.getTitle());
        View more = holder.getView(R.id.tv_section_more);
        // Both branches set visibility and the listener. Otherwise a recycled holder that last
        // showed the hot anchors' title would keep its link on a live section.
        if (data.getLiveStatus() == 0) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), AnchorListActivity.class)));
        } else {
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);
        }
    }
}
