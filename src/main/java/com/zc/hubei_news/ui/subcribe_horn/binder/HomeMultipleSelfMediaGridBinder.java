/*
 * Binds one self-media entry into a grid cell: the entry's name goes into the title, and the round
 * avatar is loaded from the entry's icon path, except for an entry whose id is -1, which shows a
 * bundled default background image instead.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.SelfMediaJsonBean;

import io.reactivex.disposables.CompositeDisposable;

public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {

    private final CompositeDisposable mDisposable;

    public HomeMultipleSelfMediaGridBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    @Override
    public void convert(BaseViewHolder helper, SelfMediaJsonBean.MediaJsonArrayBean data) {
        helper.setText(R.id.channel_title, data.getName());
        CircleImageView channelImg = helper.getView(R.id.channel_img);
        // An id of -1 never reaches the icon path; Glide loads the local default image into the
        // avatar view instead.
        if (data.getId() == -1) {
            GlideApp.with(this.getContext()).load(R.mipmap.common_default_bg).into(channelImg);
        } else {
            GlideUtils.loadUserPhotoCircleImage(channelImg, data.getLconImagePath());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
