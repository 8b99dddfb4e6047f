/*
 * Feeds a RecyclerView with the options of a single-choice survey question, reusing the
 * single-answer row layout. Each row is drawn by SurveySubjectSingleItemHolder.setContent, and the
 * holder receives the adapter's context when it is created. Options are appended by setLists and
 * removed by clear, and the caller must notify the RecyclerView after either call.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.survey.viewholder.SurveySubjectSingleItemHolder;

import java.util.ArrayList;
import java.util.List;

public class SurveySubjectSingleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String TAG = SurveySubjectSingleListAdapter.class.getSimpleName();

    private Context context;

    private List<Content> lists;

    private String style;

    public SurveySubjectSingleListAdapter(Context context) {
        this.context = context;
    }

    public void setLists(List<Content> lists) {
        if (this.lists == null) {
            this.lists = new ArrayList<>();
        }
        if (lists == null) {
            return;
        }
        this.lists.addAll(lists);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // parameters without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.questionsurvey_item_answer_single, parent, false);
        SurveySubjectSingleItemHolder viewHolder = new SurveySubjectSingleItemHolder(view, context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // A holder marked not recyclable is kept out of the recycled pool, so scrolling
            // creates fresh holders rather than rebinding old ones.
            holder.setIsRecyclable(false);
        }
        Content subjectBean = getItem(position);
        if (holder instanceof SurveySubjectSingleItemHolder) {
            ((SurveySubjectSingleItemHolder) holder).setContent(subjectBean);
        }
    }

    /**
     * Returns null only before setLists has run; an out-of-range position throws.
     */
    public Content getItem(int position) {
        if (lists != null) {
            return lists.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public void clear() {
        if (lists != null)
            lists.clear();
    }
}
