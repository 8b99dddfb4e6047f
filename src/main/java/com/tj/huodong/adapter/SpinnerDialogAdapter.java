/*
 * Supplies the rows of a spinner-style dialog, one row per checked form option in the list given
 * to the constructor. Each call to getView inflates a new row and shows that option's label. The
 * list is kept by reference, so changes to it are seen on the next redraw.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.CheckedBaomingFormData;
import com.tj.huodong.bean.GetBaomingFormData;

import java.util.List;

public class SpinnerDialogAdapter extends BaseAdapter {

    private Context context;
    private List<CheckedBaomingFormData> list;

    public SpinnerDialogAdapter(Context context, List<CheckedBaomingFormData> list) {
        this.context = context;
        this.list = list;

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
        // The row id is simply its position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TextView text = null;
        view = View.inflate(context, R.layout.spinner_dialog_adapter_item, null);
        text = (TextView) view.findViewById(R.id.textview);

        CheckedBaomingFormData checkedBaomingFormData = list.get(position);
        // A null entry or a null option leaves the row's text as it was inflated.
        if (checkedBaomingFormData != null) {
            GetBaomingFormData.OptionItem optionItem = checkedBaomingFormData.getOptionItem();
            if (optionItem != null) {
                text.setText(optionItem.getLabel());
            }
        }

        return view;
    }
}
