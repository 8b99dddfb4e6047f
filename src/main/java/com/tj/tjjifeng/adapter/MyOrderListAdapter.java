/*
 * RecyclerView adapter for the exchange order history; each row shows the product image, name,
 * order time, total points spent and a coloured status label. onCreateViewHolder inflates the row
 * and captures the Resources that the holder's setContent uses for colours. onBindViewHolder fills
 * the row and passes taps to an optional listener by position. A null order list is treated as
 * empty.
 */
package com.tj.tjjifeng.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import java.util.List;

/**
 * <p/>
 * 兑换记录列表
 */

public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IntegralOrderListBean.DataBean.Order> orderList;
    private OnItemClickListener onItemClickListener;
    /**
     * Filled in onCreateViewHolder; RecyclerView creates a holder before any bind, so setContent
     * finds it set.
     */
    private Resources res;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public MyOrderListAdapter(List<IntegralOrderListBean.DataBean.Order> datas) {
        this.orderList = datas;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jifen_integral_order_list_item, parent, false);
        res = parent.getContext().getResources();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // getItem returns null only when there is no list, and then getItemCount is 0; the check
        // still keeps a null order away from setContent.
        IntegralOrderListBean.DataBean.Order item = getItem(position);
        if (item != null) {
            holder.setContent(item);
        }
        // A new listener is set on each bind, so the captured position matches the data the row
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (orderList != null) {
            return orderList.size();
        } else {
            return 0;
        }
    }

    public IntegralOrderListBean.DataBean.Order getItem(int position) {
        if (orderList != null) {
            return orderList.get(position);
        } else {
            return null;
        }

    }

    /**
     * Empties the list in place without notifying the RecyclerView.
     */
    public void clear() {
        if (orderList != null) {
            orderList.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView integral;
        private TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.product_img);
            name = (JTextView) itemView.findViewById(R.id.order_name);
            time = (JTextView) itemView.findViewById(R.id.time);
            integral = (JTextView) itemView.findViewById(R.id.integral);
            status = (JTextView) itemView.findViewById(R.id.status);
        }

        public void setContent(IntegralOrderListBean.DataBean.Order order) {
            name.setText(order.getCommodityName());
            time.setText(order.getOrderFormTime());
            // The total is quantity times unit price: 3 items at 200 each show as "600积分".
            integral.setText((order.getCommodityNumber() * order.getPrice()) + "积分");
            GlideUtils.loadImage(img, order.getPicUrl(), "options");
            //status 1未发货 ， 2未兑换， 3未提货， 4已兑换
            int st = order.getStatus();
            // Status 4 uses orange, 1 the primary colour, and 2 and 3 the blue primary colour,
            // each with white text; any other value leaves the label as it was, which for a
            // recycled row is the status of the last order bound to it.
            if (st == 4) {
                status.setText("已兑换");
                status.setTextColor(res.getColor(R.color.white));
                status.setBackgroundColor(res.getColor(R.color.order_orange));
            } else if (st == 1) {
                status.setText("未发货");
                status.setTextColor(res.getColor(R.color.white));
                status.setBackgroundColor(res.getColor(R.color.colorPrimary));
            } else if (st == 2) {
                status.setText("未兑换");
                status.setTextColor(res.getColor(R.color.white));
                status.setBackgroundColor(res.getColor(R.color.colorPrimary_blue));
            } else if (st == 3) {
                status.setText("未提货");
                status.setTextColor(res.getColor(R.color.white));
                status.setBackgroundColor(res.getColor(R.color.colorPrimary_blue));
            }
        }
    }

    public interface OnItemClickListener {
        //点击回调
        void onItemClick(int position);
    }
}
