/*
 * Shows a list of backers as rows, each with a name and a thumbnail, and reports taps on a row to
 * a listener. The caller sets the listener and the list through setBackers, then asks the
 * RecyclerView to refresh, because setBackers does not notify it. Each row's click handler is
 * wired once in onCreateViewHolder. The row is filled in onBindViewHolder, which also hides the
 * bottom divider on the last row only.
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
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class BackerAdapter extends RecyclerView.Adapter<BackerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. While it is null, getItemCount reports zero rows.
     */
    List<BackerItem> backers;

    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public BackerAdapter(Context context) {
        this.context = context;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so this call does not apply layout parameters from the item's
        // root view.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        MyViewHolder holder = new MyViewHolder(view);

        // 给item设置点击事件
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the tap happens, so the listener gets the row's
                // current position rather than the one it had when the holder was created.
                myOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        BackerItem backerItem = backers.get(position);

        // A null entry leaves the row's views as they were last set.
        if (backerItem !=null){
            String backerName = backerItem.getBackerName();
            String backerURL = backerItem.getBackerURL();
            String backerThumbnail = backerItem.getBackerThumbnail();
            holder.tv_item_huodongdetail.setText(backerName);
            GlideUtils.loadImage(holder.iv_item_huodongdetail, backerThumbnail, "options_huodongdetail_backer");

            // For example, with 3 backers only position 2 hides its divider. The else branch shows
            // it again because a reused holder may have been the last row before.
            if (position == (backers.size() - 1)) {
                // 最后一个item隐藏下面的view
                holder.divider_bottom.setVisibility(View.GONE);
            } else {
                holder.divider_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted before setBackers is called.
        if (backers != null) {
            return backers.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;

        // 给整个item加上点击事件的
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail = (ImageView) itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = (TextView) itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = (RelativeLayout) itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom = itemView.findViewById(R.id.divider_bottom);

        }
    }
}
