/*
 * Backs a list of search words: setKeyWords copies in a new set of KeyWord rows, and each bound
 * row shows its word on the title view. Each row also stores its KeyWord as that view's tag and
 * hands clicks to one shared listener, which can read the tag to learn which word was tapped.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of searched words. The title view of each row carries its KeyWord as tag and reports clicks
 * to the listener set with setOnClistener.
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the adapter's own copy of the rows; setKeyWords replaces its contents in place,
     * clearList empties it, and it is never reassigned.
     */
    private List<KeyWord> keyWords = new ArrayList<>();
    private View.OnClickListener onClickListener;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClistener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The elements are copied rather than keeping the caller's list, so later edits to that list
     * do not reach the adapter, and null leaves it empty. The RecyclerView picks up the change
     * only once the adapter is notified.
     */
    public void setKeyWords(List<KeyWord> keyWords) {
        this.keyWords.clear();
        if (keyWords != null) {
            this.keyWords.addAll(keyWords);
        }
    }

    public void clearList() {
        keyWords.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KeyWord keyWord = keyWords.get(position);
        holder.title.setText(keyWord.getWord());
        holder.title.setTag(keyWord);
        // The same listener goes on every row; a listener set after rows are bound reaches them
        // only when they are bound again.
        holder.title.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
