/*
 * Binds media Content rows with a circular avatar, a title and a subscribe label styled by
 * subscription state. Items accumulate through setMediaList, which appends. A click listener from
 * the fragment receives each row's Content through the label's tag. notifyData records one media
 * id and a subscribe flag and redraws; binding writes that flag into the matching item before
 * choosing the label, so a tapped row changes state without reloading the list.
 */
package com.fenvoro.chinawoman.ui.media.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.ui.media.HColunmSubMediaFragment;
import com.fenvoro.chinawoman.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * 订阅媒体list
 */

public class SubHFMediaListAdapter extends RecyclerView.Adapter {
    private List<Content> mediaList;
    private Context context;
    private HColunmSubMediaFragment.SubClickListener subClickListener;
    private boolean isSubscribe;
    /**
     * -1 means no pending override; any other value is the id of the item whose subscribe flag
     * binding should force to isSubscribe.
     */
    private int cid = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item_news, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder != null){
            // Marking the holder non-recyclable keeps it from being reused for another position
            // once it scrolls away.
            viewHolder.setIsRecyclable(false);
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        Content content = mediaList.get(position);
        if (content != null) {
            GlideUtils.loaderGlideCircleImage(context, content.getImgUrl(), holder.photo);
            holder.title.setText(content.getTitle());
            if(subClickListener != null){
                // The tag carries the Content so that the shared listener can tell which item was
                // tapped.
                holder.subState.setTag(content);
                if(subClickListener != null){
                    holder.subState.setOnClickListener(subClickListener);
                }
            }
            // The override is written into the Content itself, so it stays in the list even after
            // cid is reset. Example: notifyData(true, 42) makes the item with id 42 show "已订阅" on
            // its next bind.
            if(cid != -1 && content.getId() == cid) {
                content.setIsSubscribe(isSubscribe);
            }

            if(content.isSubscribe()){
                holder.subState.setText("已订阅");
                holder.subState.setTextColor(context.getResources().getColor(R.color.icon_type_color));
                holder.subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            }else{
                holder.subState.setText("订阅");
                holder.subState.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.subState.setBackgroundResource(R.drawable.common_round_media_blue_sub);
            }
        }
    }

    public Content getItem(int position) {
        return mediaList != null ? mediaList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Appends instead of replacing, so repeated calls grow the list; call clearList first to load
     * a fresh set. A null argument still creates the empty list.
     */
    public void setMediaList(List<Content> mList) {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        if (mList != null) {
            mediaList.addAll(mList);
        }
    }

    public void setSubClickListener(HColunmSubMediaFragment.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Redraws every row, but only the item whose id equals cid has its flag changed during
     * binding.
     */
    public void notifyData(boolean isSubscribe,int cid){
        this.isSubscribe = isSubscribe;
        this.cid = cid;
        notifyDataSetChanged();
    }

    public void clearList(){
        // Resetting cid stops an earlier override from applying to items loaded later. The list is
        // emptied without a notify.
        cid = -1;
        if(mediaList != null && mediaList.size() > 0) {
            mediaList.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.media_sub_count)
        public TextView count;
        @ViewInject(R.id.subStateN)
        public TextView subState;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
