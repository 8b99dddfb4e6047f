/*
 * Shows the media replies attached to a report detail as a RecyclerView list. Each row gets a
 * rounded portrait loaded through GlideUtils, the media name followed by "回复", and the reply text.
 * getItemCount and onBindViewHolder both read the list reference passed to the constructor or to
 * setContentList. A non-zero theme color replaces the text color of both labels.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaRepliesAdapter extends RecyclerView.Adapter<MediaRepliesAdapter.BLViewHolder> {

    private Context mContext;
    /**
     * Zero means no override, so the name and content colors stay as the row layout defines them.
     */
    private int themeColor;
    private List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> contentList = new ArrayList<>();
    public MediaRepliesAdapter(Context mContext, List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> contentList, int themeColor) {
        this.mContext = mContext;
        this.themeColor = themeColor;
        this.contentList = contentList;
    }

    /**
     * Replaces the backing list without notifying RecyclerView, so the caller must trigger a
     * notify call before the rows show the new data.
     */
    public void setContentList(List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> contentList) {
        this.contentList = contentList;
    }
    public Object getItem(int position) {
        // There is no bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException
        // from the list.
        return contentList.get(position);
    }

    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_media_replies_item, viewGroup, false);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BLViewHolder BLViewHolder, final int i) {

        NewBaoLiaoDetail.DataBean.MediaRepliesBean mReplies = contentList.get(i);
        if (mReplies != null){
            Log.e("回复列表：","回复列表非空=="+ mReplies.toString());
            GlideUtils.loaderHanldeRoundImage(mContext,
                    mReplies.getMediaPortrait(), BLViewHolder.img,50);

            // A reply from a media named "X" is shown as "X回复", meaning "X replied".
            BLViewHolder.name.setText(mReplies.getMediaName() + "回复");
            BLViewHolder.content.setText(mReplies.getMediaReplay());
        }
        // This runs on every bind, so recycled rows also get the theme color whenever the adapter
        // has one.
        if (themeColor != 0) {
            BLViewHolder.name.setTextColor(themeColor);
            BLViewHolder.content.setTextColor(themeColor);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if (contentList == null )
            return 0;
        return contentList.size();
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }
    public interface OnItemLongClickListener{
        boolean onItemLongClick(View view , int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Looks up the portrait and the two text views once per inflated row, so each bind only fills
     * in content.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView content;
        public ImageView img;

        public BLViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.commont_img);
            name = itemView.findViewById(R.id.commont_name);
            content = itemView.findViewById(R.id.commont_text);

        }
    }
}
