/*
 * RecyclerView adapter for the points-shop product list, showing each product's picture, name,
 * price in points and remaining stock. onBindViewHolder fills a row through the holder's
 * setproduct method. Taps go to the listener set through setOnItemClickListener, with the tapped
 * view and its position. A null product list counts as no rows.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

/**
 * <p/>
 * 商品列表
 */

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageLoaderInterface {
    private List<Product> products;
    /**
     * Package-private, so classes in the same package can set it directly as well as through the
     * setter.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list itself, so clear empties that same list.
     */
    public ProductListAdapter(List<Product> datas) {
        this.products = datas;
    }

    /**
     * Does not notify the RecyclerView, so the emptied list shows only after a refresh.
     */
    public void clear() {
        if (products != null) {
            products.clear();
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jifen_integral_product_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Product item = getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        if (item != null) {
            holder.setproduct(item);
        }

        // The view passed on is the row's itemView, and the position is the one captured at this
        // bind.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view,position);
            }
        });


    }

    public Product getItem(int position) {
        if (products != null) {
            return products.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView integral;
        private TextView remain;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.product_name);
            img = (ImageView) itemView.findViewById(R.id.product_img);
            integral = (TextView) itemView.findViewById(R.id.integral);
            remain = (TextView) itemView.findViewById(R.id.remain);
        }

        private void setproduct(Product product) {
            name.setText(product.getName());
            GlideUtils.loadImage(img, product.getPicUrl(),"options");
            // 4:3 image aspect ratio
            ViewUtils.setViewRate(img,4,3);
            // A price of 50 and a remain of 8 show as "50积分" and "剩余8个".
            integral.setText(product.getPrice() + "积分");
            remain.setText("剩余" + product.getRemain() + "个");
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
