/*
 * Shows a list of media channels in a RecyclerView, each row with a name, an introduction, a
 * circular icon and a subscribe-state label. The adapter keeps the caller's list by reference, so
 * outside changes and clear() act on the same data. notifyDataSubscribe rewrites one item's
 * subscribe flag and then redraws every row. The row listener must be set before rows are created,
 * because it is handed to each view holder at creation. The shared subscribe-label listener is
 * read at bind time and attached with the row's bean as the view tag.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaSelfChannelListAdapter extends RecyclerView.Adapter<MediaSelfChannelListAdapter.MySubscibeViewHolder> {

    public static final String TAG = MediaSelfChannelListAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * Held by reference, not copied; may be null, in which case the adapter reports zero rows and
     * getItem returns null.
     */
    private List<MediaSelfFreChannelBean> contents;

    private MyOnItemClickListener listener;

    private View.OnClickListener subClickListener;

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public MediaSelfChannelListAdapter(Context mContext, List<MediaSelfFreChannelBean> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    /**
     * Empties the shared list in place but does not notify the RecyclerView, so the redraw is left
     * to the caller.
     */
    public void clear() {
        if (contents != null)
            contents.clear();
    }

    @NonNull
    @Override
    public MySubscibeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row listener is captured here, so a listener set later reaches only holders created
        // after that call.
        MySubscibeViewHolder mMySubscibeViewHolder = new MySubscibeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjmedia_mysub_item, parent,
                false), listener);
        return mMySubscibeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MySubscibeViewHolder holder, final int position) {
        holder.setData(getItem(position), mContext);

    }

    /**
     * A non-null list requires position to be within its size; only a null list yields null.
     */
    public MediaSelfFreChannelBean getItem(int position) {
        if (contents != null) {
            return (MediaSelfFreChannelBean) contents.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public class MySubscibeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;
        private TextView title;
        private ImageView photo;
        private TextView media_info;
        public TextView subState;

        public MySubscibeViewHolder(View view, MyOnItemClickListener myOnItemClickListener) {
            super(view);

            this.myOnItemClickListener = myOnItemClickListener;
            view.setOnClickListener(this);//整个条目的点击
            title = (TextView) view.findViewById(R.id.media_anthor_title);
            photo = (ImageView) view.findViewById(R.id.media_anthor_photo);
            media_info = (TextView) view.findViewById(R.id.media_info);
            subState = (TextView) view.findViewById(R.id.tv_substate);

        }

        public void setData(MediaSelfFreChannelBean bean, Context mContext) {
            if (bean != null) {
                title.setText(bean.getName());
                media_info.setText(bean.getIntroduce());
                GlideUtils.loadCircleImage(photo, bean.getLconImagePath());
                // Label text and selected state both follow getIsubscribe(): 1 shows the
                // subscribed string and selects the view, and any other value shows the
                // not-subscribed string and deselects it.
                if (mContext != null)
                    subState.setText(mContext.getResources().getString(bean.getIsubscribe() == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
                subState.setSelected(bean.getIsubscribe() == 1);

                // The bean is stored as the tag so the single shared listener can tell from
                // view.getTag() which channel's label was tapped.
                if (subClickListener != null) {
                    subState.setTag(bean);
                }
                if (subClickListener != null)
                    subState.setOnClickListener(subClickListener);
            }
        }

        @Override
        public void onClick(View view) {
            if (myOnItemClickListener != null) {
                // getAdapterPosition() gives the holder's current position, or
                // RecyclerView.NO_POSITION (-1) if it is no longer bound.
                myOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Sets the subscribe flag of the item at pos to state and redraws every row, so that row's
     * label text and selection refresh; pos must be in range of the list.
     */
    public void notifyDataSubscribe(int pos, int state) {
        if (getItem(pos) != null) {
            getItem(pos).setIsubscribe(state);
            notifyDataSetChanged();
        }
    }

}
