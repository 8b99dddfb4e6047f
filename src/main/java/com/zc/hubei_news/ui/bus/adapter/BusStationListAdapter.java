/*
 * Lists stations by name in a RecyclerView. Tapping a name opens BusStationLineListActivity with
 * the Station as the "station" extra. The station is then stamped with the current time and saved
 * through BusStationHistoryDao. The click target is the name TextView rather than the row
 * container. setStationList supplies the list and clearList empties it in place; neither notifies
 * the adapter.
 */
package com.zc.hubei_news.ui.bus.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.db.BusStationHistoryDao;
import com.zc.hubei_news.ui.bus.BusStationLineListActivity;
import com.zc.hubei_news.ui.bus.bean.Station;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusStationListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<Station> stationList;
    private BusStationHistoryDao stationDao = new BusStationHistoryDao();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // No constructor sets context, so the click listeners depend on this assignment having run
        // for some row.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_station_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        Station station = stationList.get(position);
        if(station!=null){
            holder.tv_station.setText(station.getStationName());
            // The station is stored as the TextView's tag, so the listener acts on the item bound
            // at click time.
            holder.tv_station.setTag(station);
            holder.tv_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // This local variable shadows the outer station and is read from the tag.
                        Station station = (Station) view.getTag();
                        if (station != null) {
                            Intent intent = new Intent(context,BusStationLineListActivity.class);
                            intent.putExtra("station",station);
                            context.startActivity(intent);
                            // The time is set on the list's own object after launching; any
                            // exception from launching or saving is caught and only printed.
                            station.setTime(System.currentTimeMillis());
                            stationDao.addStation(station);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set reports zero rows.
        return stationList !=null? stationList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.tv_station)
        private TextView tv_station;

        @ViewInject(R.id.content_lin)
        private LinearLayout content_lin;
        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills tv_station and content_lin from itemView by their ids.
            x.view().inject(this,itemView);
        }

    }

    public void setStationList(List<Station> stationList){
        this.stationList = stationList;
    }
    public void clearList(){
        // Empties the caller's list object in place; the caller must refresh the view.
        if(this.stationList !=null&&this.stationList.size()>0)
            this.stationList.clear();
    }
}
