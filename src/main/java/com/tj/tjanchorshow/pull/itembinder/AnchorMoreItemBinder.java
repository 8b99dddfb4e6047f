/*
 * Renders the fixed "more" row of a home section. On a tap it opens LiveShowMoreActivity with the
 * bean's anchorId, anchorliveName and liveStatus. convert binds nothing because the layout is
 * static.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;

public class AnchorMoreItemBinder extends QuickItemBinder<AnchorMoreBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_more;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorMoreBean data) {
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AnchorMoreBean data, int position) {
        LiveShowMoreActivity.newInstance(view.getContext(), data.getAnchorId(), data.getAnchorliveName(), data.getLiveStatus());
    }
}
