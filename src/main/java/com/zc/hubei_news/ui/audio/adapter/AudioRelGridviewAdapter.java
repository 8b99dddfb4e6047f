/*
 * Adapts a list of Content items to RecyclerView cells inflated from audio_rel_grid_item, each
 * showing a title and a cover image loaded through GlideUtils. Binding also attaches a click
 * listener that hands the bound item to OpenHandler.openContent. The adapter holds the list by
 * reference, so its owner changes the list in place and then notifies the adapter.
 */
package com.zc.hubei_news.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 相关音频宫格：封面和标题，点击打开内容
 */
public class AudioRelGridviewAdapter extends RecyclerView.Adapter<AudioRelGridviewAdapter.ViewHolder> {

    private final Context context;
    private final List<Content> list;

    public AudioRelGridviewAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.audio_rel_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured as final so a tap opens the content bound at this moment; a later
        // rebind replaces the listener.
        final Content content = list.get(position);
        holder.title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(context, content);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            img = itemView.findViewById(R.id.audio_rel_img);
            title = itemView.findViewById(R.id.audio_rel_title);
        }
    }
}
