package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hot search words. Each item is a Content whose title is the word.
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Content> keywords = new ArrayList<>();
    /** The rank of the first word shown, less one: the words before the page shown. */
    private int firstRank;

    public SearchGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list; a null list shows nothing. The caller notifies the adapter.
     */
    public void setKeywords(List<Content> keywords) {
        this.keywords = keywords != null ? keywords : new ArrayList<>();
    }

    public void setFirstRank(int firstRank) {
        this.firstRank = firstRank;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Content getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_hot_word_item, parent, false);
        }
        TextView word = convertView.findViewById(R.id.tv_hot_word);
        // The first three words of the hot list are ranked in the theme colour.
        TextView index = convertView.findViewById(R.id.tv_hot_index);
        index.setText(String.valueOf(firstRank + position + 1));
        index.setTextColor(context.getResources().getColor(firstRank + position < 3 ? R.color.color_theme : R.color.tjbase_text_sub));
        word.setText(getItem(position).getTitle());
        return convertView;
    }
}
