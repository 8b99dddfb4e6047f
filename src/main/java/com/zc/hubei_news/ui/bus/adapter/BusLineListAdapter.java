/*
 * Lists BusLine items, showing each line's first station, last station and line code. Tapping a
 * row opens BusLineDetailActivity with the BusLine as the "bus" extra. The line is then stamped
 * with the current time and stored through BusLineHistoryDao. setBusLinelist supplies the list and
 * clearList empties it in place; neither notifies the adapter.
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
import com.zc.hubei_news.db.BusLineHistoryDao;
import com.zc.hubei_news.ui.bus.BusLineDetailActivity;
import com.zc.hubei_news.ui.bus.bean.BusLine;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusLineListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<BusLine> busLinelist;
    /**
     * A single DAO instance serves the click listeners of all rows.
     */
    private BusLineHistoryDao dao = new BusLineHistoryDao();

    public void setBusLinelist(List<BusLine> busLinelist){
        this.busLinelist = busLinelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Listeners launch activities from this field, which holds the context of the parent that
        // last created a row.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_line_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        BusLine busLine = busLinelist.get(position);
        if(busLine!=null){
            holder.start.setText(busLine.getFirstStation());
            holder.end.setText(busLine.getLastStation());
            holder.line_code.setText(busLine.getLineCode());
            // The tag carries the bound BusLine to the listener. Rebinding a recycled row replaces
            // both the tag and the listener, so a click always acts on the current item.
            holder.content_lin.setTag(busLine);
            holder.content_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        BusLine buslineDetail = (BusLine) view.getTag();
                        if (buslineDetail != null) {
                            Intent intent = new Intent(context,BusLineDetailActivity.class);
                            intent.putExtra("bus",buslineDetail);
                            context.startActivity(intent);
                            // The time is written onto the list's own object after the launch and
                            // before saving. An exception from either step is caught and only
                            // printed.
                            buslineDetail.setTime(System.currentTimeMillis());
                            dao.addBusLine(buslineDetail);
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
        // Returns zero until a list is set, so binding never reads a null list.
        return busLinelist !=null? busLinelist.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.tv_start)
        private TextView start;

        @ViewInject(R.id.tv_end)
        private TextView end;

        @ViewInject(R.id.tv_lineCode)
        private TextView line_code;

        @ViewInject(R.id.content_lin)
        private LinearLayout content_lin;
        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView by their ids.
            x.view().inject(this,itemView);
        }

    }

    public void clearList(){
        // Mutates the list given to the setter; the RecyclerView needs a separate refresh.
        if(this.busLinelist !=null&&this.busLinelist.size()>0)
            this.busLinelist.clear();
    }
}
