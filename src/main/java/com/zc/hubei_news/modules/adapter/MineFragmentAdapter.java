/*
 * Displays a list of UserIconBean entries, such as the menu from BeanUtils.MineList, as rows with
 * an icon and a label, graying each icon through GrayUitls. A tap reports only the row position to
 * the listener registered with setOnAddClickListener, so the caller maps the position back to the
 * bean and its type.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {

    private Context context;
    private List<UserIconBean> list;

    public OnAddClickListener clickListener;
    OnAddClickListener onItemClick;

    /**
     * Stores the listener in onItemClick, the field that the row click handler reads.
     */
    public void setOnAddClickListener(OnAddClickListener onItemClick) {
        this.onItemClick = onItemClick;

    }

    public MineFragmentAdapter(Context context, List<UserIconBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        GrayUitls.setGray(holder.iv_photo);
        holder.tv_name.setText(list.get(position).getName());
        // A tap does nothing until a listener is set; the position passed is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor stores it without a check.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

    public interface OnAddClickListener {
        void onItemClick(int position);

    }


}
