/*
 * Lists live-room appointments in a RecyclerView. Each row inflates item_live_room_appointment and
 * shows the item's image, title, start time and subscriber count. The booked state does not come
 * from the item: it is read from SharedPreferences under "liveId" plus the item's real id,
 * defaulting to false, and it sets both the label text and the background drawable. Row taps go,
 * with the row's position, to the OnItemClickListener registered through setOnItemClickListener;
 * nothing happens when none is set.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.SquareView;

import java.util.List;

/**
 * Description:预约列表
 */
public class LiveRoomAppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = LiveRoomAppointmentAdapter.class.getSimpleName();
    private int themeColor;
    /**
     * Replaced by the parent's context in onCreateViewHolder, so image loading and the preference
     * read use the RecyclerView's context from then on.
     */
    private Context mContext;

    private List<Content> mList;

    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so items the caller adds to it appear after the caller
     * notifies the adapter.
     */
    public LiveRoomAppointmentAdapter(Context mContext, List<Content> list) {
        mList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_appointment, parent, false);
        return new LiveRoomAppointmentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LiveRoomAppointmentHolder) {

            LiveRoomAppointmentHolder liveRoomViewHolder = (LiveRoomAppointmentHolder) holder;
            //直播间
            final Content content = mList.get(position);
            if (null != content) {
                //头像
                String imgUrl = content.getImgUrl();
                // An empty or null URL skips the load and leaves the image view as it was.
                if (!StringUtil.isEmpty(imgUrl)) {
                    GlideUtils.loaderGifORImage(mContext, imgUrl, liveRoomViewHolder.mIvPhoto);
                }
                //名字
                liveRoomViewHolder.mTvTitle.setText(content.getTitle());
                //预约时间
                liveRoomViewHolder.mTvDay.setText(content.getStartTime());
                //预约人数
                liveRoomViewHolder.mTvCountAppointment.setText(content.getSubscribeCount() + "人预约");
                //当前是否预约
                boolean appointment = SharedPreferencedUtils.getBoolean(mContext, "liveId" + content.getRealId(), false);
                // For example, real id 42 gives the preference key liveId42. True shows 已预约 on the
                // already-appointment background; false or a missing key shows 预约 on the
                // not-appointment background.
                liveRoomViewHolder.mTvAppointmentState.setText(appointment ? "已预约" : "预约");
                liveRoomViewHolder.mTvAppointmentState.setBackgroundResource(appointment ? R.drawable.shape_bg_live_room_already_appointment_bg : R.drawable.shape_bg_live_room_not_appointment_bg);
            }

            // A new listener is set on every bind and captures that bind's position, so a reused
            // row reports the position it was last bound to. It is set even when the item is null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    /**
     * Returns null only when no list was given; an out-of-range position throws from List.get.
     */
    public Content getItem(int position) {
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
     * Finds all of the row's views once per inflated row, so binding does not search the view
     * tree.
     */
    public class LiveRoomAppointmentHolder extends RecyclerView.ViewHolder {
        private SquareView mPicLayout;
        private ImageView mIvPhoto;
        private JTextView mTvTitle;
        private LinearLayout mBigPicBottomView;
        private com.tj.tjbase.customview.JTextView mTvDay;
        private com.tj.tjbase.customview.JTextView mTvCountAppointment;
        private com.tj.tjbase.customview.JTextView mTvAppointmentState;

        public LiveRoomAppointmentHolder(View itemView) {
            super(itemView);
            mPicLayout =  itemView.findViewById(R.id.pic_layout);
            mIvPhoto =itemView.findViewById(R.id.iv_photo);
            mTvTitle =  itemView.findViewById(R.id.tv_title);
            mBigPicBottomView = itemView.findViewById(R.id.big_pic_bottom_view);
            mTvDay =  itemView.findViewById(R.id.tv_day);
            mTvCountAppointment = itemView.findViewById(R.id.tv_count_appointment);
            mTvAppointmentState = itemView.findViewById(R.id.tv_appointment_state);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row view and the adapter position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }




}
