/*
 * Feeds Content items into a RecyclerView and picks a holder class and layout for each row.
 * Because getItemViewType returns the position, onCreateViewHolder receives the position as its
 * type. In column mode this lets rows be told apart by index. Otherwise the template style, mapped
 * through StyleType.typeTheme, selects one of four holder kinds. onBindViewHolder then dispatches
 * on the holder's class to the matching fill method. setVideoList appends and clearList empties;
 * neither notifies the RecyclerView, so callers must do that.
 */
package com.fenvoro.chinawoman.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.styletype.StyleType;
import com.fenvoro.chinawoman.ui.video.fragment.VideoListFragment;
import com.fenvoro.chinawoman.ui.video.viewholder.VideoViewHolder;
import com.fenvoro.chinawoman.ui.video.viewholder.VideoViewHolderSpan;
import com.fenvoro.chinawoman.ui.viewholder.NewsViewTempleHolder;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;

import java.util.ArrayList;

/**
 * 视频列表的adapter
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements ImageLoaderInterface {
    /**
     * When true, column mode wins and templateStyle is ignored.
     */
    private boolean columnListFlag=false;
    private ArrayList<Content> videoList;
    private VideoListFragment.VideoListClickListener onClistener;
    /**
     * Null until setTemplateStyle; null or empty falls back to the default layout.
     */
    private String templateStyle;
    private Context context;
    public VideoListAdapter(Context context){
        this.context=context;
    }

    public void setColumnFlag(boolean columnFlag){
        this.columnListFlag=columnFlag;
    }
    public  Content getItem(int position){
        // Returns null only before any list exists; a position outside the list makes ArrayList
        // throw.
        return videoList!=null?videoList.get(position):null;
    }
    public void setVideoList(ArrayList<Content> mvideoList) {
        // Appends rather than replaces: two calls with 10 items each give 20 rows, and a null or
        // empty argument leaves the rows as they are.
        if (videoList==null){
            videoList=new ArrayList<Content>();
        }
        if (mvideoList!=null &&   mvideoList.size()>0){
            videoList.addAll(mvideoList);
        }

    }
    public void setOnClistener(VideoListFragment.VideoListClickListener onClistener){
        this.onClistener=onClistener;
    }

    public void clearList(){
        // Keeps the same list object, so later setVideoList calls append to it.
        if (videoList!=null){
            videoList.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder=null;
        if(columnListFlag){
            // Worked case: positions 0, 1 and 2 get lineFlag 1, and position 3 onward gets 2.
            int lineFlag = 2;

            // view type equals the position: the first three items use a single line
            if (position < 3) {
                lineFlag = 1;
            }
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_item_spanitem, parent, false);
            holder=new VideoViewHolderSpan(view,false,onClistener,lineFlag);
        }else {
            if(!TextUtils.isEmpty(templateStyle)){
                // typeTheme is evaluated up to three times; only the results 191, 192 and 193 pick
                // special layouts, and any other value drops to the default branch.
                if (StyleType.typeTheme(templateStyle)==191){
                    View view_temple=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_item_new1, parent, false);
                    holder=new VideoViewHolder(view_temple,true,onClistener);
                }else if(StyleType.typeTheme(templateStyle)==192){
                    View view_temple=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_item_new, parent, false);
                    holder=new com.fenvoro.chinawoman.ui.video.viewholder.VideoListViewHolder1(view_temple);
                } else if (StyleType.typeTheme(templateStyle)==193){
                    View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                    holder = new NewsViewTempleHolder(view);
                }else{
                    View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_item, parent, false);
                    holder=new VideoViewHolder(view,false,onClistener);
                }
            }else{
                // An empty style, which setTemplateStyle also makes from null, uses the default
                // layout.
                View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_item, parent, false);
                holder=new VideoViewHolder(view,false,onClistener);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Content content=getItem(position);
        if(holder!=null) {
            // Every bound holder is marked non-recyclable, so the RecyclerView does not hand it
            // back out for another row.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof VideoViewHolder){
            ((VideoViewHolder) holder).setContent(content,context);
        }else if (holder instanceof  com.fenvoro.chinawoman.ui.video.viewholder.VideoListViewHolder1){
            ((com.fenvoro.chinawoman.ui.video.viewholder.VideoListViewHolder1) holder).setContent(content,context,onClistener);
        }else if(holder instanceof NewsViewTempleHolder){
            ((NewsViewTempleHolder) holder).setContext(context);
            ((NewsViewTempleHolder) holder).setData(content);
        }
        else if(holder instanceof VideoViewHolderSpan){
            ((VideoViewHolderSpan) holder).setContent(content,context);
        }
    }

    @Override
    public int getItemCount() {
        return videoList==null?0:videoList.size();
    }

    public void setTemplateStyle(String templateStyle) {
        // Normalises null to an empty string, so TextUtils.isEmpty in onCreateViewHolder sees both
        // cases alike.
        this.templateStyle = TextUtils.isEmpty(templateStyle)?"":templateStyle;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own type: position 5 yields type 5, so a holder is never
        // created for one index and reused at another.
        return position;
    }
}
