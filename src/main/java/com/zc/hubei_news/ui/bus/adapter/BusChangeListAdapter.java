/*
 * Lists BusChange entries, with each row showing a start and an end station name. Tapping a row
 * opens BusChangeSearchActivity. The start and end station ids are passed as text extras and the
 * two station names as extras too. setBusChangelist supplies the list, and clearList empties it in
 * place without notifying the adapter.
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
import com.zc.hubei_news.db.BusChangeHistoryDao;
import com.zc.hubei_news.ui.bus.BusChangeSearchActivity;
import com.zc.hubei_news.ui.bus.bean.BusChange;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusChangeListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<BusChange> busChangelist;
    private BusChangeHistoryDao changeDao = new BusChangeHistoryDao();

    public void setBusChangelist(List<BusChange> busChangelist){
        this.busChangelist = busChangelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The click listener below launches from this context, taken from the parent of the most
        // recently created row.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_change_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        BusChange busChange = busChangelist.get(position);
        if(busChange!=null){
            holder.start.setText(busChange.getFirstStation());
            holder.end.setText(busChange.getLastStation());
            // Tagging the row with its item lets the listener read whatever is bound now, not a
            // value captured when the row was first made.
            holder.content_lin.setTag(busChange);
            holder.content_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        BusChange buslineDetail = (BusChange) view.getTag();
                        if (buslineDetail != null) {
                            Intent intent = new Intent(context,BusChangeSearchActivity.class);
                            // Concatenation turns each id into its text, so the activity receives
                            // String extras; an id of 1024 arrives as "1024".
                            intent.putExtra("startStationId",""+buslineDetail.getStartStationId());
                            intent.putExtra("endStationId",""+buslineDetail.getEndStationId());
                            intent.putExtra("startStation",buslineDetail.getFirstStation());
                            intent.putExtra("endStation",buslineDetail.getLastStation());
                            // Any exception while building or starting the Intent is caught and
                            // printed, so the tap then has no visible effect.
                            context.startActivity(intent);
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
        // Zero rows until a list is set, which keeps onBindViewHolder from reading a null list.
        return busChangelist !=null? busChangelist.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.tv_start)
        private TextView start;

        @ViewInject(R.id.tv_end)
        private TextView end;

        @ViewInject(R.id.content_lin)
        private LinearLayout content_lin;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView by their ids.
            x.view().inject(this,itemView);
        }

    }

    public void clearList(){
        // Empties the shared list in place; the caller must refresh the view.
        if(this.busChangelist !=null&&this.busChangelist.size()>0)
            this.busChangelist.clear();
    }
}
