/*
 * Adapts MediaSubChannelBean search results to the same icon-and-name item layout. An id of -1
 * shows the fixed "more" icon, and any other id loads a circular avatar. The list title is
 * prefixed to each item's content description. No click listener is set in this adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * Horizontal list of self-media accounts found by a search; the title names the list. An entry
 * with id -1 is the "more" item.
 */
public class SelfMediaPersonAdapter extends RecyclerView.Adapter<SelfMediaPersonAdapter.ViewHolder> {

    private Context context;
    private String title;
    /**
     * May be null, in which case getItemCount returns 0.
     */
    private List<MediaSubChannelBean> list;

    public SelfMediaPersonAdapter(Context context, String title, List<MediaSubChannelBean> list) {
        this.context = context;
        this.title = title;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaSubChannelBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // With title "A" and name "B", the description is "A B", so each item is announced with
        // its list's title.
        holder.itemView.setContentDescription(title + " " + bean.getName());
        if (bean.getId() == -1) {
            holder.icon.setImageResource(R.mipmap.icon_media_more);
        } else {
            // Uses the context passed to the constructor rather than the holder's own context.
            GlideUtils.loaderCircleHead(context, bean.getLconImagePath(), holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_media_icon);
            name = itemView.findViewById(R.id.tv_media_name);
        }
    }
}
