/*
 * Inflates the divider layout for each AnchorLineBean. convert binds nothing because the bean has
 * no fields and the row needs no click handling.
 */
package com.tj.tjanchorshow.pull.itembinder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;

public class AnchorLineItemBinder extends QuickItemBinder<AnchorLineBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_line;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorLineBean data) {
    }
}
