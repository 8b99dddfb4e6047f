/*
 * Shows each Content in the list as a row with its title, a short time string and, only when an
 * image URL is present, a picture loaded through GlideUtils. The adapter keeps the caller's list
 * by reference, so the caller changes it and notifies the adapter. Taps go to an optional listener
 * along with the row's current adapter position.
 */
package com.zc.hubei_news.ui.now24;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * Rows of the 24-hour list: title, publish time and, when the content has one, its picture.
 */
public class Now24NewsAdapter extends RecyclerView.Adapter<Now24NewsAdapter.ViewHolder> {

    private Context context;
    private List<Content> contents;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public Now24NewsAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView time;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.now24_title);
            time = itemView.findViewById(R.id.now24_time);
            image = itemView.findViewById(R.id.now24_image);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_now24_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.title.setText(content.getTitle());
        // the day is the page's: each row shows its time of day
        String published = content.getPublishTime();
        // A value of 16 or more characters is cut to characters 11 to 15, so a "yyyy-MM-dd
        // HH:mm:ss" value shows only its "HH:mm" part. Null or shorter values go to Utils.cutDate.
        holder.time.setText(published != null && published.length() >= 16 ? published.substring(11, 16) : Utils.cutDate(published));
        String imgUrl = content.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            // Rows are recycled, so the picture is hidden or shown on every bind. GONE also
            // removes the picture's space from the row.
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, imgUrl, holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time,
                    // because rows can move after binding. For a row being removed, RecyclerView
                    // reports NO_POSITION (-1).
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return contents == null ? 0 : contents.size();
    }
}
