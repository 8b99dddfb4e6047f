/*
 * Binds a list of subscribed Content items to rows showing a circular avatar, title, description
 * and a humanized publish time. The list is supplied by reference through setMediaList and read
 * directly while binding, and a null list shows zero rows.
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
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的媒体订阅list
 */

public class MySubMediaListAdapter extends RecyclerView.Adapter {

    private List<Content> mediaList;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent so that binding can load images with it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_mysubed_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Content content = mediaList.get(position);
        // A null entry skips all setters, so a reused row keeps whatever it showed last.
        if (content != null) {
            holder.title.setText(content.getTitle());
            holder.media_info.setText(content.getDescription());
            GlideUtils.loaderGlideCircleImage(context, content.getImgUrl(), holder.photo);
            holder.time.setText(Utils.getHumanizationTime(content.getPublishTime()));
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    public Content getItem(int position) {
        // Returns null only when no list has been set; an out-of-range position still throws from
        // List.get.
        return mediaList != null ? mediaList.get(position) : null;
    }
    public void setMediaList(List<Content> mediaList) {
        // Keeps the caller's list object itself, so later changes made by the caller show up after
        // the next notify.
        this.mediaList = mediaList;
    }

    /**
     * Clears the shared list in place, which also empties the caller's list; no notify is sent, so
     * the caller must refresh the view.
     */
    public void clearList(){
        if(mediaList != null && mediaList.size() > 0) {
            mediaList.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        private TextView title;
        @ViewInject(R.id.media_info)
        private TextView media_info;
        @ViewInject(R.id.media_sub_time)
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the annotated fields from the inflated row; this must happen before
            // binding reads any of them.
            x.view().inject(this, itemView);
        }
    }
}
