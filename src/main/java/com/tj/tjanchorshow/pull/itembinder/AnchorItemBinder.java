/*
 * Binds an AnchorHomeAnchorList into the hot-anchor cell and opens the anchor's live lines on a
 * tap.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * A hot anchor: head and name; a tap lists the anchor's live lines.
 */
public class AnchorItemBinder extends QuickItemBinder<AnchorHomeAnchorList> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_anchor;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorHomeAnchorList data) {
        // The head image is loaded by Glide with a circle crop.
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_head), data.getHeadImgUrl());
        holder.setText(R.id.tv_name, data.getAnchorName());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AnchorHomeAnchorList data, int position) {
        // Opens LiveShowMoreActivity with the anchor's id and name and status 0, which LiveStatus
        // documents as any state.
        LiveShowMoreActivity.newInstance(view.getContext(), data.getAnchorId(), data.getAnchorName(), 0);
    }
}
