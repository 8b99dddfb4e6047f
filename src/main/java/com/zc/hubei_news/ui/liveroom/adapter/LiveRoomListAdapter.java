/*
 * Backs the live-room comment list. Every row uses live_room_gr_list_item_layout_style_white and a
 * LiveRoomViewGuestTemplateListHolder, which gets the comment, the current style type, the theme
 * color, the context and all four callbacks on each bind. The list grows through addContents and
 * is emptied by clear; neither refreshes the view, so the caller must notify the adapter
 * afterwards. Callbacks and the style type are read only at bind time, so they must be set before
 * rows are bound.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:评论列表
 */
public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = LiveRoomListAdapter.class.getSimpleName();
    /**
     * Read once from AppThemeManager in the constructor, so a later theme change does not reach
     * rows bound by this adapter.
     */
    private int themeColor;
    /**
     * Defaults to 0. setStyleType affects only rows bound after the call.
     */
    private int styleType = 0;
    private Context mContext;
    private List<Comment> mList;
    private OnClickAvataListener avataListener;
    private View.OnClickListener onClickVoid;
    private OnClickImage onClickBigImage;
    private CommentListener commentListener;
    private OnClickImage onClickBigImage_default;


    public LiveRoomListAdapter(Context mContext, List<Comment> list) {
        mList = list;
        this.mContext = mContext;
        themeColor = AppThemeManager.getInstance().getAppThemeLightColor();
    }

    /**
     * Returns the adapter's own list, which may be null; changing it changes the adapter's data.
     */
    public List<Comment> getmList() {
        return mList;
    }

    /**
     * Sets all four callbacks in one call; any passed as null replaces the earlier one.
     */
    public void setOnClickListener(OnClickAvataListener avataListener,
                                   View.OnClickListener onClickVoid, OnClickImage onClickBigImage,
                                   CommentListener commentListener) {

        this.avataListener = avataListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }

    public void addContents(List<Comment> contents) {
        // Creates the list on first use, so addContents works even when the constructor got null;
        // a null argument adds nothing.
        if (this.mList == null) {
            this.mList = new ArrayList<Comment>();
        }

        if (contents != null) {
            // Appends to the list object the adapter holds, which may be the one the caller passed
            // to the constructor.
            this.mList.addAll(contents);
        }
    }

    public List<Comment> getContentList() {
        // Never returns null. When there is no list, the new empty list it returns is not attached
        // to the adapter, so adding to it changes nothing.
        return mList == null ? new ArrayList<Comment>() : mList;
    }

    /**
     * Empties the list in place rather than replacing it, so anyone holding a reference to it sees
     * it empty.
     */
    public void clear() {
        if (this.mList != null) {
            this.mList.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent, so the holders receive the RecyclerView's context
        // rather than the constructor's.
        mContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
        return new LiveRoomViewGuestTemplateListHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LiveRoomViewGuestTemplateListHolder) {

            LiveRoomViewGuestTemplateListHolder liveRoomViewHolder = (LiveRoomViewGuestTemplateListHolder) holder;

            int type_style = styleType;
            liveRoomViewHolder.setThemeColor(themeColor);
            liveRoomViewHolder.setData(getItem(position), type_style, mContext, avataListener,
                    onClickVoid, onClickBigImage, commentListener);

        }

    }

    public Comment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Changes the style for rows bound afterwards; rows already on screen keep their style until
     * they are rebound.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

}
