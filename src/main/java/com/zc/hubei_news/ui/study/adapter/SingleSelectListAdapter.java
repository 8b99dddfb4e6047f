/*
 * Renders a question's options as lettered rows and passes each tap to one listener. The adapter
 * itself never changes a bean. The adapter-wide endAnswer flag switches every row from answering
 * to review: taps are dropped, and the background shows the right answers and the user's earlier
 * pick rather than the current check.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.OptionsBean;

import java.util.List;

/**
 * Options of a choice question, lettered A, B, C… A checked option is highlighted. Once answering
 * has ended the options no longer react to taps, the right ones are marked green and the user's
 * own earlier pick red.
 */
public class SingleSelectListAdapter extends RecyclerView.Adapter<SingleSelectListAdapter.ViewHolder> {

    private Context context;
    private List<OptionsBean> list;
    /**
     * Applies to every row at once. Setting it does not notify the adapter, so rows already bound
     * keep their look until they are bound again.
     */
    private boolean endAnswer;
    private OnItemClickListener mOnItemClickListener;

    public SingleSelectListAdapter(Context context, List<OptionsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OptionsBean bean = list.get(position);
        // The letter is derived from the position: 0 gives 'A' and 2 gives 'C'.
        holder.letter.setText(String.valueOf((char) ('A' + position)));
        holder.content.setText(bean.getTitle());
        int background;
        // The branch order settles overlaps. An option that is both right and the user's earlier
        // pick shows green, not red. The check highlight shows while answering is open, and in
        // review only on an option that is neither right nor picked.
        if (endAnswer && bean.isTrueResult()) {
            background = R.drawable.study_option_right_bg;
        } else if (endAnswer && bean.isLastSelect()) {
            background = R.drawable.study_option_wrong_bg;
        } else if (bean.isCheck()) {
            background = R.drawable.study_option_checked_bg;
        } else {
            background = R.drawable.study_option_normal_bg;
        }
        holder.itemView.setBackgroundResource(background);
        holder.itemView.setOnClickListener(v -> {
            // Once answering has ended, a tap does nothing even when a listener is set.
            if (!endAnswer && mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView letter;
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.tv_option_letter);
            content = itemView.findViewById(R.id.tv_option_content);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }
}
