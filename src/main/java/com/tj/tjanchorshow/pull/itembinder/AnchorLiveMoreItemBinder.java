/*
 * Binds AnchorLiveListListBean rows by calling AnchorLiveItemBinder's static helpers for the
 * status mark and the tap.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * A live line row of the "more" list, shown and opened like the home's cards.
 */
public class AnchorLiveMoreItemBinder extends QuickItemBinder<AnchorLiveListListBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_live_more;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorLiveListListBean data) {
        GlideUtils.loadFitXY(data.getCoverImgUrl(), (ImageView) holder.getView(R.id.iv_cover));
        // Hidden for 0 or an unknown status. Notice, Live and Review each get their own label and
        // background.
        AnchorLiveItemBinder.bindStatus(holder.getView(R.id.tv_live_status), data.getLiveStatus());
        holder.setText(R.id.tv_live_name, data.getAnchorliveName());
        // Joined by two spaces, e.g. the anchor name and then the start time.
        holder.setText(R.id.tv_live_info, data.getAnchorName() + "  " + data.getStartTime());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AnchorLiveListListBean data, int position) {
        // An upcoming line only shows its start time; the others play when playUrl is not empty.
        AnchorLiveItemBinder.openLive(view.getContext(), data.getAnchorliveName(), data.getPlayUrl(),
                data.getStartTime(), data.getLiveStatus());
    }
}
