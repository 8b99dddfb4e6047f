/*
 * Shows the organizers of an event as rows with a name and a thumbnail, and reports taps on a row
 * to a listener. The caller sets the listener and the list through setOrganizers, then refreshes
 * the RecyclerView, because setOrganizers does not notify it. Each holder gets its tap handler
 * once when it is created. Binding sets the name and image and hides the bottom divider on the
 * last row only.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class OrganizerAdapter extends RecyclerView.Adapter<OrganizerAdapter.MyViewHolder> {


    private Context context;
    /**
     * Held by reference, not copied. While it is null, getItemCount reports no rows.
     */
    List<Organizers> organizers;

    // item的点击事件
    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public OrganizerAdapter(Context context){
        this.context = context;
    }

    public void setOrganizers(List<Organizers> organizers){
        this.organizers = organizers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so this call does not apply layout parameters from the item's
        // root view.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        final MyViewHolder holder = new MyViewHolder(view);

        // 给主办方item加上点击事件
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it matches the row's current place in the
                // list rather than where it was when the holder was created.
                myOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Organizers organizerItem = organizers.get(position);

        // A null entry leaves the row showing whatever it held before.
        if (organizerItem !=null){
            String organizerName = organizerItem.getOrganizerName();
            String organizerThumbnail = organizerItem.getOrganizerThumbnail();
            holder.tv_item_huodongdetail.setText(organizerName);
            GlideUtils.loadImage(holder.iv_item_huodongdetail, organizerThumbnail, "options_huodongdetail_backer");

            // For example, with 4 organizers only position 3 hides the divider. The else branch
            // shows it again in case the holder last showed the final row.
            if (position == (organizers.size()  - 1)) {
                // 最后一个item 隐藏下面的
                holder.divider_bottom.setVisibility(View.GONE);
            } else {
                holder.divider_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(organizers !=null){
            return organizers.size();
        }
        return 0;
    }



    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        // 给item整个加上点击事件的
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail = (ImageView) itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = (TextView) itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = (RelativeLayout) itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom = (View) itemView.findViewById(R.id.divider_bottom);

        }
    }
}
