/*
 * Lists BusChangeSearch results, each holding an ordered list of lines. A row shows the line code
 * of the first line in the start view and the code of the last line in the end view. Tapping a row
 * opens BusChangeLineDetailActivity with the whole result as the "bus" extra.
 * setBusChangeSearchLinelist supplies the list and clearList empties it in place; neither notifies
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
import com.zc.hubei_news.ui.bus.BusChangeLineDetailActivity;
import com.zc.hubei_news.ui.bus.bean.BusChangeSearch;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusChangeSearchLineListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<BusChangeSearch> busChangelist;

    public void setBusChangeSearchLinelist(List<BusChangeSearch> busChangelist){
        this.busChangelist = busChangelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_change_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        BusChangeSearch busChange = busChangelist.get(position);
        if(busChange!=null){
            // getLine() must hold at least one line, or get(0) throws. With a single line both
            // views show the same code; with lines A, B and C the row shows A and C.
            holder.start.setText(busChange.getLine().get(0).getLineCode());
            holder.end.setText(busChange.getLine().get(busChange.getLine().size()-1).getLineCode());
            holder.content_lin.setTag(busChange);
            holder.content_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result is read back from the tag so a recycled row opens the item it
                    // currently shows. This handler catches no exceptions.
                    BusChangeSearch buslineDetail = (BusChangeSearch)view.getTag();
                    if(buslineDetail!=null){
                        Intent intent = new Intent(context, BusChangeLineDetailActivity.class);
                        intent.putExtra("bus",buslineDetail);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set reports zero rows.
        return busChangelist !=null? busChangelist.size():0;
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
        // Clears the caller's list object in place without notifying the adapter.
        if(this.busChangelist !=null&&this.busChangelist.size()>0)
            this.busChangelist.clear();
    }
}
