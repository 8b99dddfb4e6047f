/*
 * Shows the steps of a transfer route as rows. Each row has an icon chosen by the step's numeric
 * type (values 1 to 5) and the step's text. setLineDetailList supplies the list, and clearList
 * empties it in place without notifying the adapter.
 */
package com.zc.hubei_news.ui.bus.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.bus.bean.ChangeLineDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusChangeLineDetailAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ChangeLineDetail> lineDetailList;

    public void setLineDetailList(List<ChangeLineDetail> busLinelist){
        this.lineDetailList = busLinelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bus_change_line_detail_item,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        ChangeLineDetail lineDetail = lineDetailList.get(position);
        if(lineDetail!=null){
            // A type outside 1 to 5 sets no image, so the ImageView keeps whatever it last
            // displayed.
            if(lineDetail.getType() == 3){//起点
                holder.pic.setImageResource(R.mipmap.change_start);
            } else if(lineDetail.getType() == 4){//终点
                holder.pic.setImageResource(R.mipmap.change_end);
            } else if(lineDetail.getType() == 1){//公交
                holder.pic.setImageResource(R.mipmap.change_bus);
            } else if(lineDetail.getType() == 2){//步行到站
                holder.pic.setImageResource(R.mipmap.change_walk);
            } else if(lineDetail.getType() == 5){//标记
                holder.pic.setImageResource(R.mipmap.change_line_detail_mark);
            }
            // The text is set for every non-null step, whatever its type.
            holder.content.setText(lineDetail.getmText());
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set reports zero rows.
        return lineDetailList !=null? lineDetailList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.change_line_detail_iv)
        private ImageView pic;

        @ViewInject(R.id.change_line_detail_tv)
        private TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills pic and content from itemView by their ids.
            x.view().inject(this,itemView);
        }
    }

    public void clearList(){
        // Clearing mutates the list passed to the setter; the adapter itself is not notified.
        if(this.lineDetailList !=null&&this.lineDetailList.size()>0)
            this.lineDetailList.clear();
    }
}
