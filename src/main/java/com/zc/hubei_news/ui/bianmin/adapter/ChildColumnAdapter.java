/*
 * Adapter for a grid of Column entries that shows each entry's name and image and routes clicks to
 * the activity's listener. The activity supplies data through setColumnList and then notifies the
 * adapter. Each bound row stores its Column in the row view's tag so that the one shared listener
 * can recover it on click. imageLoader and options come from the implemented ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.bianmin.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private List<Column> columns = new ArrayList<>();
    private LayoutInflater inflater;
    private BianMinMainActivity.ItemClickListener itemClickListener;

    public ChildColumnAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public void setColumnList(List<Column> mcolumns){
        // The caller's list is kept by reference, not copied. Null is tolerated because
        // getItemCount then reports zero rows.
        this.columns = mcolumns;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout parameters are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_weibolist, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Column column = columns.get(position);
        // A null entry leaves the recycled holder showing whatever it displayed last.
        if (column != null) {
            holder.title.setText(column.getName());
            imageLoader.displayImage(column.getColumn_img(), holder.img, options);
            // The tag and the listener are set together, and only when a listener exists. A
            // clickable row's tag therefore always holds its current Column.
            if (itemClickListener != null) {
                holder.view.setTag(column);
                holder.view.setOnClickListener(itemClickListener);
            }
        }
    }



    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_compereitem_name)
        private TextView title;
        @ViewInject(R.id.iv_compereitem_icon)
        private ImageView img;
        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView, so title and img can be used only
            // after this call.
            x.view().inject(this, itemView);
            this.view = itemView;
        }
    }

    public void setItemClickListener(BianMinMainActivity.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
