/*
 * Feeds a list of Content into a RecyclerView with three row kinds chosen from the content type:
 * 47 gives a double-column video row, 48 a video special row, and every other type a video-player
 * window row. Player-window holders receive the CompositeDisposable from the constructor, the
 * GSYVideoHelper and builder stored by setVideoHelper, and a reference back to this adapter. Those
 * values are handed over when the holder is created, so setVideoHelper has to run before rows are
 * created for the holders to get the helpers. A null list is treated as empty for counting.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.DoubleVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.VideoSpecialViewHolder;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerWindowViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @describe 视频集的RecyclerView适配器
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String templateStyle;
    private Context context;
    private List<Content> videoList;
    private CompositeDisposable mDisposable;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public VideoListAdapter(Context context, List<Content> videoList, CompositeDisposable mDisposable) {
        this.context = context;
        this.videoList = videoList;
        this.mDisposable = mDisposable;
    }

    /**
     * Returns null only when the list itself is null; an out-of-range index still throws from
     * List.get.
     */
    public Content getItem(int i) {
        if (videoList != null) {
            return videoList.get(i);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // No null check is needed here because a null list gives a count of 0, so no positions are
        // asked for.
        Content content = videoList.get(position);
        if (content.getContentType() == 47) {
            return 47;
        }else if(content.getContentType() == 48){
            return 48;
        }
        // Any type other than 47 or 48 maps to 9, the player-window row; a type of 12, for
        // example, returns 9.
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The switch handles exactly the three values getItemViewType can return, so viewHolder is
        // always assigned before it is returned.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 9://视频窗
                // Inflating against the parent with attach false keeps the parent's layout params,
                // while RecyclerView does the attaching itself.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.com_item_video_window_layout, viewGroup, false);
                VideoPlayerWindowViewHolder videoPlayerWindowViewHolder = new VideoPlayerWindowViewHolder(view, context, mDisposable);
                // The helper and builder are passed once, at creation, with whatever values
                // setVideoHelper has stored by then; before any call they are null.
                videoPlayerWindowViewHolder.setSmallVideoHelper(smallVideoHelper);
                videoPlayerWindowViewHolder.setGsySmallVideoHelperBuilder(gsySmallVideoHelperBuilder);
                videoPlayerWindowViewHolder.setRecyclerBaseAdapter(this);
                viewHolder = videoPlayerWindowViewHolder;
                break;
            case 47://视频双列
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.com_item_video_double_layout, viewGroup, false);
                viewHolder = new DoubleVideoViewHolder(view);
                break;
            case 48://视频专题
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.com_item_video_special_layout, viewGroup, false);
                viewHolder = new VideoSpecialViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Content content = getItem(position);
        // Only holders that are VideoPlayerViewHolder instances get this listener, which opens the
        // item through OpenHandler.
        if (viewHolder != null && viewHolder instanceof VideoPlayerViewHolder) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(context, content);
                }
            });
        }
        if (viewHolder instanceof VideoPlayerWindowViewHolder) {
            VideoPlayerWindowViewHolder videoPlayerWindowViewHolder = (VideoPlayerWindowViewHolder) viewHolder;
            // The adapter reference is set again on every bind, not only when the holder is
            // created.
            videoPlayerWindowViewHolder.setRecyclerBaseAdapter(this);
            videoPlayerWindowViewHolder.onBind(content, position);
        }else if (viewHolder instanceof DoubleVideoViewHolder) {
            DoubleVideoViewHolder doubleVideoViewHolder = (DoubleVideoViewHolder) viewHolder;
            // The argument order here is context then content, the reverse of the special-row call
            // below.
            doubleVideoViewHolder.setContent(context,content);
        }else if (viewHolder instanceof VideoSpecialViewHolder){
            VideoSpecialViewHolder videoSpecialViewHolder = (VideoSpecialViewHolder) viewHolder;
            videoSpecialViewHolder.setContent(content,context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which keeps getItemViewType and onBindViewHolder from
        // being called on it.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id changes whenever it moves in the list.
        return position;
    }

    public void setTemplateStyle(String templateStyle) {
        // Stores an empty string in place of null.
        this.templateStyle = templateStyle == null ? "" : templateStyle;
    }

    /**
     * Must be called before the player-window rows are created; onCreateViewHolder copies these
     * into each new holder.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
