/*
 * Supplies option rows for a spinner, showing each option's related title and highlighting the row
 * at the selected position. The caller sets the list before the spinner asks for rows, and moves
 * the highlight with setSelectposition. Each call to getView inflates a new row.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.GetCansaiFormData;

import java.util.List;

public class SpinnerListAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private List<GetCansaiFormData.OptionItem> list;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectposition = 0;

    public SpinnerListAdapter(Context context) {
        this.context = context;

    }

    public void setList(List<GetCansaiFormData.OptionItem> list) {
        // Stores the list without notifying, so rows already shown keep their old titles until the
        // next redraw.
        this.list = list;
    }

    public void setSelectposition(int selectposition) {
        this.selectposition = selectposition;
        // Refreshes so that the old row loses the highlight and the new row gets it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();//决定spner下拉框的item的数量
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TextView text = null;
        view = View.inflate(context, R.layout.spinner_transport_adapter_item, null);
        text = (TextView) view.findViewById(R.id.textview);
        text.setText(list.get(position).getRelatedTitle());

        // For example, with selectposition 2 only the third row gets the FD color and every other
        // row is transparent.
        if (position == selectposition) {
            text.setBackgroundResource(R.color.FD);
        } else {
            text.setBackgroundResource(R.color.transparent);
        }

        return view;
    }

    public String getItemAtPosition(int position){

        // Returns an empty string when no list has been set yet.
        if (list == null) {
            return "";
        } else {
            return list.get(position).getRelatedTitle();
        }
    }
}
