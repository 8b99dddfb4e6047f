/*
 * Binds an online media list of Content rows with a cover image, title, subscriber count and an
 * add or remove icon chosen by each item's subscribe flag. setMediaList appends to an internal
 * list, so fresh data needs clearList first. When the activity supplies a click listener, each
 * icon carries its row's Content in its tag so the listener knows which item was tapped.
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
import com.fenvoro.chinawoman.ui.media.MoreSubMediaActivity;
import com.fenvoro.chinawoman.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 在线媒体list
 */

public class SubMediaListAdapter extends RecyclerView.Adapter {
    private List<Content> mediaList;
    private Context context;
  private MoreSubMediaActivity.SubClickListener subClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Content content = mediaList.get(position);
        if (content != null) {
            // Uses a plain image load, unlike the circular avatar loader used by the other media
            // adapters.
            GlideUtils.loaderImage(context, content.getImgUrl(), holder.photo);
            holder.title.setText(content.getTitle());
            // Example: a subscribe count of 12 is shown as "12人订阅".
            holder.count.setText(content.getSubscribeNum() + "人订阅");
            // The tag and the listener are set only when a listener has been supplied, and they
            // are set again on every bind because holders are reused.
            if(subClickListener != null){
                holder.sub.setTag(content);
                holder.sub.setOnClickListener(subClickListener);
            }
            // The icon follows only the item's own flag; to change it, update the item and notify
            // the adapter.
            if(content.isSubscribe()){
                holder.sub.setImageResource(R.mipmap.more_media_sub_delete);
            }else{
                holder.sub.setImageResource(R.mipmap.more_media_sub_add);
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
     * Appends instead of replacing, so repeated calls grow the list. A null argument still creates
     * the empty list, so getItemCount returns 0 instead of failing.
     */
    public void setMediaList(List<Content> mList) {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        if (mList != null) {
            mediaList.addAll(mList);
        }
    }

    public void setSubClickListener(MoreSubMediaActivity.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Empties the list in place without notifying, so the owner must call notifyDataSetChanged
     * afterward.
     */
    public void clearList(){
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
        @ViewInject(R.id.subState)
        public ImageView sub;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
