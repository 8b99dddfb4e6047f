/*
 * Feeds MediaMyLamEntitytem rows to a provider-based multi-type list. Each row's view type is the
 * ordinal of its ViewType. The one provider registered here receives the play listener and draws
 * the rows.
 */
package com.tj.tjmediasub.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjmediasub.aprovider.MediaMyLamItemProviderNormal;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.List;

/**
 * Message rows, one provider per MediaMyLamEntitytem.ViewType. The list is kept by reference.
 */
public class MediaMyLamAdapter extends BaseProviderMultiAdapter<MediaMyLamEntitytem> {

    public MediaMyLamAdapter(List<MediaMyLamEntitytem> data, OnClickMediaPlayListener onClickMediaPlayListener) {
        super(data);
        addItemProvider(new MediaMyLamItemProviderNormal(onClickMediaPlayListener));
    }

    @Override
    protected int getItemType(List<? extends MediaMyLamEntitytem> data, int position) {
        // The enum ordinal is the item type, so reordering the ViewType constants changes which
        // provider a row maps to.
        return data.get(position).getViewType().ordinal();
    }
}
