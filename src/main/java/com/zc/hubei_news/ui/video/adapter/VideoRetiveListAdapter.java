/*
 * Shows related Content items in one layout, each with title, duration, play count and an image
 * drawn by the imageLoader from ImageLoaderInterface. setVideoList appends to the list held here,
 * which getItemCount and onBindViewHolder read. The click listener is read inside each
 * ViewHolder's constructor, so it must be set before holders are created. Holders made earlier
 * never get it. Binding stores the Content as the row's tag, which is how the listener learns
 * which item was tapped.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.fragment.VideoRelativeFragment;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关推荐的adapter
 */

public class VideoRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    /**
     * Null until the first setVideoList, and getItemCount reports 0 until then.
     */
    private List<Content> videoList;
    public VideoRetiveListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public void setVideoList(List<Content> mvideoList) {
        if (videoList == null) {
            videoList = new ArrayList<Content>();
        }

        // Appends to the existing rows; the argument must be non-null, because ArrayList.addAll
        // throws on null.
        videoList.addAll(mvideoList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.fragment_videorel_list_item,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pholder, int position) {
        ViewHolder holder= (ViewHolder) pholder;
        // A null entry skips binding, so a reused holder keeps its previous text and image.
        Content content= videoList.get(position);
        if (content!=null){
            // The tag is refreshed on every bind, so a holder reused for another row reports the
            // current item to the listener.
            holder.rel.setTag(content);
            holder.title.setText(content.getTitle());
            holder.time.setText(content.getDuration());
            holder.play_count.setText(""+content.getPlayCount());
            // Uses the plain image URL, not a large variant, with the shared display options.
            imageLoader.displayImage(content.getImgUrl(),holder.img,options);
        }
    }

    @Override
    public int getItemCount() {
        return videoList==null?0:videoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private TextView time;
        private TextView play_count;
        private RelativeLayout rel;
        public ViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.videolist_title);
            img= (ImageView) itemView.findViewById(R.id.videolist_img);
            time= (TextView) itemView.findViewById(R.id.videolist_time);
            play_count= (TextView) itemView.findViewById(R.id.videolist_play);
            rel= (RelativeLayout) itemView.findViewById(R.id.rel);
            // The listener is captured once here, so a later setItemClickListener does not reach
            // holders that already exist.
            if (itemClickListener!=null){
                rel.setOnClickListener(itemClickListener);
            }
        }
    }
    /**
     * Read by the inner ViewHolder through the enclosing adapter instance; it is null until set.
     */
    private VideoRelativeFragment.ItemOnClickListener itemClickListener;
    public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener itemClickListener) {
     this.itemClickListener=itemClickListener;
    }
}
