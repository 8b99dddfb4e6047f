/*
 * Shows sponsors one per row, with name and thumbnail, and reports row taps with their position to
 * an optional listener. The list is supplied through setSponsorList and may be null, in which case
 * no rows are shown. setSponsorList makes no notify call, so the caller must refresh the adapter
 * after setting a list.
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
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Lists sponsors on the activity detail page with the same row layout as BackerAdapter, and
 * reports row clicks through MyOnItemClickListener.
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.MyViewHolder> {

    private Context context;
    private List<SponsorUrlListItem> sponsorList;
    private MyOnItemClickListener myOnItemClickListener;

    /**
     * The context is kept to inflate each row.
     */
    public SponsorAdapter(Context context) {
        this.context = context;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        this.sponsorList = sponsorList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root layout parameters from the XML are not applied
        // and the RecyclerView gives the row its defaults.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The listener is attached once per holder and reads getAdapterPosition at tap time, so a
        // recycled holder reports its current row. A null listener makes taps do nothing.
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SponsorUrlListItem sponsor = sponsorList.get(position);
        // A null entry binds nothing.
        if (sponsor != null) {
            holder.tv_item_huodongdetail.setText(sponsor.getSponsorName());
            GlideUtils.loadImage(holder.iv_item_huodongdetail, sponsor.getSponsorThumbnail(), "options_huodongdetail_backer");
            // Only the last row hides its divider; for example, with 3 sponsors, positions 0 and 1
            // show it and position 2 hides it.
            holder.divider_bottom.setVisibility(position == sponsorList.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // 0 until a list has been set.
        return sponsorList != null ? sponsorList.size() : 0;
    }

    /**
     * Looks up the row views once per inflated row, so binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail = itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom = itemView.findViewById(R.id.divider_bottom);
        }
    }
}
