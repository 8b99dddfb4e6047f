/*
 * Adapts a list of FuzzyStations to list rows, each row showing one station name in a recycled
 * view. The list can be swapped through setFuzzySearchList, and a null list counts as zero rows.
 */
package com.zc.hubei_news.ui.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.bus.bean.FuzzyStations;

import java.util.List;

/**
 * The station names suggested under the transfer start and end fields.
 */
public class FuzzySearchAdapter extends BaseAdapter {

    private List<FuzzyStations> fuzzySearchList;
    private Context context;

    public FuzzySearchAdapter(List<FuzzyStations> fuzzySearchList, Context context) {
        this.fuzzySearchList = fuzzySearchList;
        this.context = context;
    }

    /**
     * Only replaces the reference; notifyDataSetChanged is still needed for the list view to
     * redraw.
     */
    public void setFuzzySearchList(List<FuzzyStations> fuzzySearchList) {
        this.fuzzySearchList = fuzzySearchList;
    }

    @Override
    public int getCount() {
        return fuzzySearchList != null ? fuzzySearchList.size() : 0;
    }

    @Override
    public FuzzyStations getItem(int position) {
        // Has no null check; it is reached only for positions below getCount, which is 0 for a
        // null list.
        return fuzzySearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_fuzzy_search_item, parent, false);
        }
        // The row is looked up on each bind without a holder, so a recycled view is refilled with
        // the current position's name.
        TextView name = (TextView) convertView.findViewById(R.id.tv_station);
        name.setText(getItem(position).getStationName());
        return convertView;
    }
}
