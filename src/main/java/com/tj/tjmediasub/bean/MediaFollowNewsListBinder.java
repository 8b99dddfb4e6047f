/*
 * Item binder for MediaNewestListBean rows, inflated from tjmedia_subnews_item_layout. It keeps
 * two click listeners given at construction, a video helper and builder pair set later through
 * setVideoHelper, and a showMore flag with its accessors. convert sets nothing on the holder, so
 * rows show as inflated. onClick forwards taps on the tb_colunm view to the media-detail listener.
 */
package com.tj.tjmediasub.bean;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;

public class MediaFollowNewsListBinder extends QuickItemBinder<MediaNewestListBean> implements View.OnClickListener{

    private boolean showMore = false;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MediaFollowNewsListBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaNewsDetailListener clickMediaNewsDetailListener) {
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaNewsDetailListener = clickMediaNewsDetailListener;
    }

    /**
     * Replaces both references together; until this is called, both fields stay null.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper,GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {

        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaNewestListBean data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_subnews_item_layout;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public void onClick(View v) {
        // Only tb_colunm taps are handled, and the view's tag is unboxed as an Integer id, so a
        // missing tag throws NullPointerException and a tag of another type throws
        // ClassCastException.
        if (v.getId() == R.id.tb_colunm) {
            if (clickMediaDetailListener != null) {
                clickMediaDetailListener.onItemClickMediaDetail((Integer) v.getTag());
            }
        }
    }
}
