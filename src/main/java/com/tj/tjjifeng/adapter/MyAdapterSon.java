/*
 * BaseAdapter listing Category entries with their name and commodity count, and drawing the name
 * of the row at selectItem in the theme colour. Its list starts empty and only grows: setData and
 * updataAdapter append the given items, and updataAdapter also refreshes the attached view.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterSon extends BaseAdapter {

  private Context context;
  /**
   * Owned by the adapter; the constructor's list is copied in with addAll rather than kept.
   */
  private List<Category> l = new ArrayList<>();
  private int selectItem = -1;

  public MyAdapterSon(Context context, List<Category> list) {
    this.context = context;
    setData(list);
  }

  @Override public int getCount() {
    if (l != null && l.size() > 0) {
      return l.size();
    } else {
      return 0;
    }
  }

  @Override public Category getItem(int position) {
    if (l != null && l.size() > 0) {
      return l.get(position);
    } else {
      return null;
    }
  }

  @Override public long getItemId(int position) {
    return position;
  }

  public void updataAdapter(List<Category> list) {
    setData(list);
    notifyDataSetChanged();
  }

  /**
   * Null is ignored; otherwise items go after the existing ones, so two updataAdapter calls with
   * three items each leave six rows.
   */
  public void setData(List<Category> list) {
    if (list != null) {
      l.addAll(list);
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    Holder holder = null;
    if (convertView == null) {
      holder = new Holder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item2, null);
      holder.name = (TextView) convertView.findViewById(R.id.tv_name);
      holder.count = (TextView) convertView.findViewById(R.id.tv_count);
      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }

    // Guards the empty case; when items are present the name colour is reset in both branches,
    // because rows are recycled.
    if (l.size() > 0) {
      holder.name.setText(l.get(position).getName());
      if (position == selectItem) {
        holder.name.setTextColor(
            context.getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
      } else {
        holder.name.setTextColor(context.getResources().getColor(R.color.black));
      }

      // Appending "" turns the count into text, so a count of 12 shows as "12".
      holder.count.setText(l.get(position).getCommodityCount() + "");
    }

    return convertView;
  }

  class Holder {
    TextView name;
    TextView count;
  }

  public void setSelectItem(int i) {
    selectItem = i;
  }
}
