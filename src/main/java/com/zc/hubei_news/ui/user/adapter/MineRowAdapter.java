/*
 * Binds a shared list of generic Row values into one row layout, hiding the picture, the second
 * line and the action text when their fields are empty. Row clicks and action clicks are forwarded
 * by position to one OnRowClickListener. Each Row's data field carries the source object back to
 * the screen that handles the click.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The rows of the user's list screens (messages, favourites, history, reservations, experts):
 * picture, title, second line and an optional action such as 删除.
 */
public class MineRowAdapter extends RecyclerView.Adapter<MineRowAdapter.ViewHolder> {

    /**
     * Plain holder filled in by each list screen; null text fields are shown as empty.
     */
    public static class Row {
        public String title;
        public String sub;
        public String imageUrl;
        public String action;
        /**
         * Payload for the click handler, e.g. the Content that UserAppointActivity casts back and
         * opens.
         */
        public Object data;

        public Row(String title, String sub, String imageUrl, String action, Object data) {
            this.title = title;
            this.sub = sub;
            this.imageUrl = imageUrl;
            this.action = action;
            this.data = data;
        }
    }

    public interface OnRowClickListener {
        void onItemClick(int position);

        void onActionClick(int position);
    }

    private Context context;
    /**
     * Held by reference: the screen changes this list and notifies the adapter, and the adapter
     * never copies it.
     */
    private List<Row> rows;
    private OnRowClickListener listener;

    public MineRowAdapter(Context context, List<Row> rows) {
        this.context = context;
        this.rows = rows;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title == null ? "" : row.title);
        holder.sub.setText(row.sub == null ? "" : row.sub);
        // A null or empty second line is hidden rather than left as a blank gap.
        holder.sub.setVisibility(TextUtils.isEmpty(row.sub) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(row.imageUrl)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, row.imageUrl, holder.image);
        }
        holder.action.setVisibility(TextUtils.isEmpty(row.action) ? View.GONE : View.VISIBLE);
        holder.action.setText(row.action == null ? "" : row.action);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so it matches the row
            // after insertions or removals. If no listener is set, clicks are ignored.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
        holder.action.setOnClickListener(v -> {
            if (listener != null) listener.onActionClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView sub;
        TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            sub = itemView.findViewById(R.id.tv_sub);
            action = itemView.findViewById(R.id.tv_action);
        }
    }
}
