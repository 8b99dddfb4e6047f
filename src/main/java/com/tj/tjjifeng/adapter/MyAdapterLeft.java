/*
 * BaseAdapter for a ListView of Category names in which one row, picked by index through
 * setSelectItem, gets a selected background and the theme text colour, while the others are white
 * with subtitle-coloured text. Row views are recycled through a Holder kept in each row's tag.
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

import java.util.List;

public class MyAdapterLeft extends BaseAdapter {

  private Context context;

  private List<Category> l;
  /**
   * -1 matches no position, so nothing is highlighted until setSelectItem is called; setSelectItem
   * itself does not refresh the list.
   */
  private int selectItem = -1;

  public MyAdapterLeft(Context context, List<Category> l) {
    this.context = context;
    this.l = l;
  }

  @Override public int getCount() {
    if (l != null && l.size() > 0) {
      return l.size();
    } else {
      return 0;
    }
  }

  @Override public Object getItem(int position) {
    if (l != null && l.size() > 0) {
      return l.get(position);
    } else {
      return null;
    }
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    Holder holder = null;
    if (convertView == null) {
      holder = new Holder();
      // Inflated without a parent, and the Holder is cached in the tag so recycled rows skip the
      // findViewById lookup.
      convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
      holder.name = (TextView) convertView.findViewById(R.id.name);
      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }

    holder.name.setText(l.get(position).getName());
    // Both branches set the background and the text colour, because a recycled row may still carry
    // the other state.
    if (position == selectItem) {
      convertView.setBackgroundColor(
          context.getResources().getColor(R.color.popup_right_bg_selected));

      holder.name.setTextColor(
          context.getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
      holder.name.setTextColor(context.getResources().getColor(R.color.color_sub_title));
    }

    return convertView;
  }

  class Holder {
    TextView name;
  }

  public void setSelectItem(int i) {
    selectItem = i;
  }
}
