/*
 * Shows nearby bike rental points as rows of address and distance; tapping a row hands that
 * point's coordinates to RentBikeActivity. The owner builds the adapter with an Activity and later
 * supplies rows through addData, which redraws the list. Each bind formats one BikeDistance and
 * attaches a click handler that starts the rental screen and closes the current one.
 */
package com.fenvoro.chinawoman.ui.rentbike.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.ui.rentbike.activity.RentBikeActivity;
import com.fenvoro.chinawoman.ui.rentbike.bean.BikeDistance;

import java.util.ArrayList;

/**
 * 附近租车点的距离列表
 */

public class NearDistanceListAdapter extends RecyclerView.Adapter<NearDistanceListAdapter.NearDistanceHolder>{

    private Context mContext;
    private Activity mActivity;
    private ArrayList<BikeDistance> bdList;

    /**
     * The context is also cast to Activity for starting and finishing screens, so it must be an
     * Activity or construction throws ClassCastException.
     */
    public NearDistanceListAdapter(Context cxt){
        this.mContext = cxt;
        this.mActivity = (Activity)cxt;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row; passing null
     * empties the list, because getItemCount then reports 0.
     */
    public void addData(ArrayList<BikeDistance> list){
        bdList = list;
        notifyDataSetChanged();
    }

    @Override
    public NearDistanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        NearDistanceHolder holder = null;
        switch (viewType){
            case 0 :
                view = LayoutInflater.from(mContext).inflate(R.layout.item_near_rent_distance,parent,false);
                holder = new NearDistanceHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(NearDistanceHolder holder, int position) {
        if(bdList != null){
            final BikeDistance bikeDistance = bdList.get(position);
            if(bikeDistance != null){
                // The cast truncates, then values below 1000 show in metres and the rest in whole
                // kilometres by integer division: 999.8 shows "999 米" and 2500 shows "2公里".
                int distance = (int)bikeDistance.getBikeDistance();
                holder.tvBikeName.setText("距 "+ bikeDistance.getAddress()+" ");
                holder.tvBikeDistance.setText(distance < 1000 ? distance + " 米" : distance/1000 + "公里");
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the point's latitude and longitude as doubles under nearBikeLat
                        // and nearBikeLng, then finishes this screen so it leaves the back stack.
                        Intent mIntent = new Intent(mContext,RentBikeActivity.class);
                        mIntent.putExtra("nearBikeLat",bikeDistance.getRentLat());
                        mIntent.putExtra("nearBikeLng",bikeDistance.getRentLng());
                        mActivity.startActivity(mIntent);
                        mActivity.finish();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return bdList == null ? 0 : bdList.size();
    }

    public class NearDistanceHolder extends  RecyclerView.ViewHolder{
        private View view ;

        private TextView tvBikeName ;
        private TextView tvBikeDistance ;

        public NearDistanceHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvBikeName = (TextView)itemView.findViewById(R.id.tv_bike_name);
            tvBikeDistance = (TextView)itemView.findViewById(R.id.tv_bike_distance);
        }
    }

}
