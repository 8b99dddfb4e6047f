/*
 * Binds AnchorListListBean fields into the row layout through the holder. A tap passes the
 * anchor's id and name on to LiveShowMoreActivity.
 */
package com.tj.tjanchorshow.pull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * An anchor row of the anchor list: head, name, introduction, fans and a mark while live. A tap
 * lists the anchor's live lines.
 */
public class AnchorViewHolder extends QuickItemBinder<AnchorListListBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_item_anchor_list;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorListListBean data) {
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_head), data.getHeadImgUrl());
        holder.setText(R.id.tv_name, data.getAnchorName());
        holder.setText(R.id.tv_introduce, data.getIntroduce());
        // fansNum is printed with a fixed suffix, e.g. 1200 gives "1200 粉丝".
        holder.setText(R.id.tv_fans, data.getFansNum() + " 粉丝");
        TextView liveStatus = holder.getView(R.id.tv_live_status);
        // Shown only when liveStatus equals LiveStatus.Live.value. Any other value sets GONE, so a
        // recycled row keeps no stale mark.
        liveStatus.setVisibility(data.getLiveStatus() == LiveStatus.Live.value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AnchorListListBean data, int position) {
        // Status 0 asks for the anchor's lines in every state.
        LiveShowMoreActivity.newInstance(view.getContext(), data.getAnchorId(), data.getAnchorName(), 0);
    }
}
