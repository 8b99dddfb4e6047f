/*
 * Binds a feed row whose only content is the live-room appointment count from the Content, shown
 * in one TextView.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

public class LiveRoomAppointmentViewHolder extends RecyclerView.ViewHolder{
    private RelativeLayout mTopUnStartView;
    private TextView mTvCount;

    public LiveRoomAppointmentViewHolder(View view) {
        super(view);
        mTvCount = view.findViewById(R.id.tv_live_room_appointment_count);
    }

    public void setContent(Content content, Context mContext) {
        int liveRoomCount = content.getLiveRoomCount();
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        mTvCount.setText(String.valueOf(liveRoomCount));
    }
}
