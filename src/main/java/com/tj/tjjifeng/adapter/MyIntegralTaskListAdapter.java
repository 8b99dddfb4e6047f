/*
 * RecyclerView adapter for the score task rules; each row shows a description, the score gained
 * per completion and the day's progress. The inner MyIntegralTaskHolder, inflated from the task
 * layout in onCreateViewHolder, formats these fields in setData. addContents replaces the whole
 * list whenever it is given data.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的积分-任务列表适配器
 */
public class MyIntegralTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MyIntegralTaskListAdapter.class.getSimpleName();
    private Context mContext;
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents;

    public MyIntegralTaskListAdapter(Context mContext, List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    /**
     * A non-null argument clears the current rows first, so the list then holds just the new
     * rules; a null argument leaves the rows unchanged. No notify call is made here.
     */
    public void addContents(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            clear();
            this.contents.addAll(contents);
        }

    }

    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_integral_task, parent, false);
        return new MyIntegralTaskHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders made by onCreateViewHolder are all MyIntegralTaskHolder, so the check passes for
        // them.
        if (holder instanceof MyIntegralTaskHolder) {
            ((MyIntegralTaskHolder) holder).setData(getItem(position), mContext);
        }
    }

    /**
     * Behaves like List.get for an index out of range, and returns null only when there is no
     * list.
     */
    public UserIntegralHomeBean.DataBean.ScoreRuleListBean getItem(int position) {
        return contents == null ? null : contents.get(position);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }


    public class MyIntegralTaskHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

        private JTextView integralTaskTitle;
        private JTextView integralAddCount;
        private JTextView integralTaskProgress;

        public MyIntegralTaskHolder(View itemView) {
            super(itemView);
            integralTaskTitle = (JTextView) itemView.findViewById(R.id.integral_task_title);
            integralAddCount = (JTextView) itemView.findViewById(R.id.integral_add_count);
            integralTaskProgress = (JTextView) itemView.findViewById(R.id.integral_task_progress);

        }

        /**
         * Reads the rule without a null check; getItem returns null only when there is no list,
         * and then getItemCount is 0, so no bind reaches this method.
         */
        public void setData(UserIntegralHomeBean.DataBean.ScoreRuleListBean scoreRuleListBeans, Context context) {
            // An empty description clears the title.
            if (!StringUtil.isEmpty(scoreRuleListBeans.getDescription()))
                integralTaskTitle.setText(scoreRuleListBeans.getDescription());
            else
                integralTaskTitle.setText("");
            // A score of 10 shows as "每次积分+10".
            integralAddCount.setText("每次积分+" + scoreRuleListBeans.getScore());
            // Shows today's completions against the daily limit: a dayCount of 2 and an
            // availableTimesPerDay of 5 give "次数2/5".
            integralTaskProgress.setText("次数" + scoreRuleListBeans.getDayCount() +"/" +scoreRuleListBeans.getAvailableTimesPerDay());
        }
    }
}
