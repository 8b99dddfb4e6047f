/*
 * Feeds a RecyclerView list of surveys, one row per Content item, inflated from the normal survey
 * list layout. Binding is delegated to SurveyListItemViewHolder.setContent, and the holder
 * receives the adapter's context when it is created. Items are appended through setLists and
 * removed through clear. Neither method notifies the RecyclerView, so the caller must call a
 * notify method afterwards.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.viewholder.SurveyListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final String TAG = SurveyListAdapter.class.getSimpleName();

    private Context context;

    private List<Content> lists;

    private String style;

    public SurveyListAdapter(Context context) {
        this.context = context;
    }

    public void setLists(List<Content> lists) {
        if (this.lists == null) {
            this.lists = new ArrayList<>();
        }
        if (lists == null){
            return;
        }
        this.lists.addAll(lists);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.questionsurvey_list_item_normal, parent,false);
        SurveyListItemViewHolder viewHolder = new SurveyListItemViewHolder(view,context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null){
            // Marks each bound holder as not recyclable, so RecyclerView keeps it out of its
            // recycled pool and creates new holders for later rows instead of rebinding old ones.
            holder.setIsRecyclable(false);
        }
        Content item = getItem(position);
        if (holder instanceof SurveyListItemViewHolder) {
                ((SurveyListItemViewHolder) holder).setContent(item);
        }
    }

    /**
     * Returns null only while setLists has never run; a position past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public Content getItem(int position){
        if (lists!=null){
            return lists.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return lists!=null?lists.size():0;
    }

    public void clear() {
        if (lists != null)
            lists.clear();
    }
}
