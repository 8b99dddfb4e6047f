/*
 * Renders an ordered list of Station objects as a route diagram in a RecyclerView. The caller
 * hands the list over through setStationlist, which does not notify the adapter. Each row shows
 * the station name. The row's marker image, and whether station_tv and tvLineBottom are shown,
 * depend on whether the row is first, last or in between. clearList empties the held list in
 * place, so the caller's own list object is emptied too.
 */
package com.zc.hubei_news.ui.bus.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.bus.bean.Station;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AllStationsAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<Station> stationList;

    public AllStationsAdapter(Context context){
        this.context = context;
    }

    public void setStationlist(List<Station> stationList){
        this.stationList = stationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Replaces the constructor's context with the parent's; inflation uses this one.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_all_station_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        // Binding only runs when getItemCount is above zero, so stationList is non-null here. A
        // null element leaves the row's views untouched.
        Station station = stationList.get(position);
        if(station!=null){
            holder.tv_station.setText(station.getStationName());
            // Position 0 is checked before the last position, so a one-station list gets the green
            // marker with tvLineBottom visible. Example with 5 stations: position 0 is green, 4 is
            // red, and 1 to 3 are blue.
            if(position==0){//第一个
                holder.station_iv.setImageResource(R.mipmap.all_station_green_circle);
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                holder.station_tv.setVisibility(View.INVISIBLE);
                holder.tvLineBottom.setVisibility(View.VISIBLE);
            }else
            if(position==stationList.size()-1){//最后一个
                holder.station_iv.setImageResource(R.mipmap.all_station_red_circle);
                holder.station_tv.setVisibility(View.VISIBLE);
                holder.tvLineBottom.setVisibility(View.INVISIBLE);
            }else{
                holder.station_iv.setImageResource(R.mipmap.all_station_blue_circle);
                holder.station_tv.setVisibility(View.VISIBLE);
                holder.tvLineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set reports zero rows, so onBindViewHolder is never reached with a
        // null list.
        return stationList!=null?stationList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.all_tv_station)
        private TextView tv_station;

        @ViewInject(R.id.all_station_tv)
        private TextView station_tv;

        @ViewInject(R.id.all_station_iv)
        private ImageView station_iv;

        @ViewInject(R.id.tv_line_bottom)
        private TextView tvLineBottom;

        @ViewInject(R.id.content_lin)
        private LinearLayout content_lin;
        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView by their ids; the fields stay null
            // until this call returns.
            x.view().inject(this,itemView);
        }

    }

    /**
     * Clears the shared list in place without notifying the adapter, so the caller has to refresh
     * the RecyclerView afterwards.
     */
    public void clearList(){
        if(this.stationList!=null&&this.stationList.size()>0)
            this.stationList.clear();
    }
}
