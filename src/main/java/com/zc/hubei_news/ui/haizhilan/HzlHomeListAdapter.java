/*
 * Renders each Content as a card from hzl_recycler_item_home; the live-news activity and the
 * column fragment both use it. convert fills the background image, the title and the source text
 * of each bound item. Both callers start it with a null list and supply items later through
 * setList or addData.
 */
package com.zc.hubei_news.ui.haizhilan;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class HzlHomeListAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {


    public HzlHomeListAdapter(@Nullable List<Content> data) {
        super(R.layout.hzl_recycler_item_home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Content item) {
        ImageView iv_bg =  holder.getView(R.id.iv_bg);
        // The image comes from getImgUrl and is drawn through the rounded-corner loader.
        GlideUtils.loaderRoundImage(getContext(), item.getImgUrl(), iv_bg);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        TextView tv_source = holder.getView(R.id.tv_source);
        tv_source.setText(item.getSource());
    }
}
