package com.tj.tjmediasub.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.List;

/**
 * The label strip of the message board. The list is kept by reference; the checked label shows
 * selected.
 */
public class MediaBoardLabelAdapter extends BaseQuickAdapter<MediaTagsLabelBean, BaseViewHolder> {

    public MediaBoardLabelAdapter(List<MediaTagsLabelBean> data) {
        super(R.layout.tjmedia_board_label_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaTagsLabelBean bean) {
        TextView label = holder.getView(R.id.tv_label);
        label.setText(bean.getName());
        label.setSelected(bean.isCheck());
    }
}
