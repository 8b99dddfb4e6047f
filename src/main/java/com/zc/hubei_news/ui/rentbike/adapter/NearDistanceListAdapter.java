/*
 * Lists nearby bike points, with one row per BikeDistance showing its address and distance. The
 * caller passes a whole list through addData, which replaces the current one and redraws. Until
 * then the adapter reports zero rows. The constructor casts its context to Activity, so it must be
 * built with an Activity.
 */
package com.zc.hubei_news.ui.rentbike.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.rentbike.bean.BikeDistance;

import java.util.ArrayList;

public class NearDistanceListAdapter extends RecyclerView.Adapter<NearDistanceListAdapter.NearDistanceHolder> {
    private Context mContext;
    private Activity mActivity;
    /**
     * Held by reference and not copied. Changes the caller later makes to the same list appear
     * only after another addData or notify call.
     */
    private ArrayList<BikeDistance> bdList;

    public NearDistanceListAdapter(Context context) {
        mContext = context;
        mActivity = (Activity) context;
    }

    public void addData(ArrayList<BikeDistance> lastbsList) {
        bdList = lastbsList;
        notifyDataSetChanged();
    }

    @Override
    public NearDistanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(mContext).inflate(R.layout.item_near_rent_distance, parent, false);
                NearDistanceHolder holder = new NearDistanceHolder(view0);
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(NearDistanceHolder holder, int position) {
        if (bdList != null) {
            BikeDistance data = bdList.get(position);
            if (data != null) {
                // The value is shown as metres and cut to a whole number. Below 1000 it is shown
                // in metres, and otherwise in whole kilometres by integer division. For example,
                // 999.6 shows "999 米" and 2500 shows "2公里".
                int distance = (int) data.getBikeDistance();
                holder.tvBikeName.setText("距 " + data.getAddress() + " ");
                holder.tvBikeDistance.setText(distance < 1000 ? distance + " 米" : (distance / 1000) + "公里");
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before the first addData, counts as empty.
        return bdList == null ? 0 : bdList.size();
    }

    public class NearDistanceHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tvBikeName, tvBikeDistance;

        public NearDistanceHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvBikeName = (TextView) itemView.findViewById(R.id.tv_bike_name);
            tvBikeDistance = (TextView) itemView.findViewById(R.id.tv_bike_distance);
        }
    }
}
