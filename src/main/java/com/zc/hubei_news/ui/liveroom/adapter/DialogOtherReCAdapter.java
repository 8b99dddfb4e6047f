/*
 * Shows a list of Content items in a RecyclerView as single images. The owner hands the list in
 * through setSend_List. Each row inflates dialog_flower_others_item, and binding loads the item's
 * image URL into its photo view through the imageLoader and optionsPhoto supplied by
 * ImageLoaderInterface. Until a list is set the adapter reports zero rows.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {


    /**
     * Held by reference and only assigned in setSend_List, which does not refresh the view, so the
     * caller must notify the adapter after setting or changing it.
     */
    private List<Content> send_List;
    private Context mContext;
    private LayoutInflater inflater;

    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }

    public DialogOtherReCAdapter(Context mContext) {
        this.mContext = mContext;
        // The inflater is built once from the constructor's context and reused for every row
        // created in onCreateViewHolder.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View item = inflater.inflate(R.layout.dialog_flower_others_item, null);

        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;

        // A null entry leaves the photo view untouched, so a reused row keeps the image it last
        // showed.
        Content content = send_List.get(position);
        if (content != null) {
            imageLoader.displayImage(content.getImgUrl(), holder1.photo_url, optionsPhoto);
        }


    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, as before setSend_List is first called, so RecyclerView
        // asks for no rows and onBindViewHolder is never reached.
        if (null == send_List) {
            return 0;
        }
        return send_List.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_url;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per inflated row so binding does not search the view tree again.
            photo_url = (ImageView) itemView.findViewById(R.id.photo_url);
        }
    }
}
