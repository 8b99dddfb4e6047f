/*
 * Shows a row of tag titles in an AdapterView and marks one of them as selected. getView reuses or
 * inflates a live_tags_item row and then colors the tag text. The position equal to
 * selectedPositon gets white text on a theme-colored drawable; every other position gets
 * tab_text_color text on a drawable built from that color and white. The selection is a position
 * index starting at 0, and the owner must refresh the adapter for new colors to show.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {

    /**
     * A list index, not an id. The default of 0 highlights the first tag, and a value outside the
     * list highlights none.
     */
    private int selectedPositon = 0;

    private List<Content> list;

    /**
     * Re-read from the parent's context on every getView call before the color lookups below.
     */
    private Resources resources;

    public LiveTagsAdapter(List<Content> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Content content = list.get(position);

        Context context = parent.getContext();
        resources = context.getResources();

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tags_item, null);
            holder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
            holder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (null != content) {

            holder.tag_name.setText(content.getTitle());

            // Both branches set the text color and the background, because a reused row may last
            // have been drawn as the selected tag.
            if (selectedPositon == position) {

                holder.tag_name.setTextColor(resources.getColor(R.color.white));
                ViewUtils.setDrawableThemeColor(context, holder.tag_name, 3, 0);

            } else {

                holder.tag_name.setTextColor(resources.getColor(R.color.tab_text_color));
                ViewUtils.setDrawableBgColor(holder.tag_name, resources.getColor(R.color.tab_text_color), 2, resources.getColor(R.color.white), 0);

            }
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView tag_name;
        public ImageView tag_img;
    }


    /**
     * Only stores the index; rows are recolored when getView runs again after the owner refreshes
     * the adapter.
     */
    public void setSelectedPositon(int selectedPositon) {
        this.selectedPositon = selectedPositon;
    }
}
