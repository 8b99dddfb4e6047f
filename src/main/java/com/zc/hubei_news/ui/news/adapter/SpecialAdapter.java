/*
 * Builds one list item per column: the column name over a vertical LinearLayout, into which each
 * of the column's contents is inflated as a news_item_simple_left row and bound through
 * NewsViewHolderSimpleLeft. Contents get the special's count id when one is set, and tapping a row
 * opens its content through TJAppProviderImplWrap.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderSimpleLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a special, one item per column in column order: the column name followed by its
 * contents. Item positions are column indexes, which the special's tabs scroll to.
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ColumnViewHolder> {

    private Context context;
    private List<Column> columns = new ArrayList<>();
    /**
     * Zero means no count id was set, and the contents keep their own.
     */
    private int countId;
    private int templateStyle;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    /**
     * The special's id, given to each content as the count id of its clicks.
     */
    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    public void setColumns(List<Column> columns) {
        // A null list becomes an empty one; nothing is notified here, so the caller must refresh
        // the adapter after setting columns.
        this.columns = columns != null ? columns : new ArrayList<>();
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_column_item, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        // A recycled holder still holds the rows of the column it showed before; without clearing,
        // rows from both columns would pile up.
        holder.contents.removeAllViews();
        List<Content> list = column.getContents();
        // A column without contents shows only its name.
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Content content : list) {
            // Inflated with its parent for layout params but not attached, then added explicitly
            // below.
            View row = inflater.inflate(R.layout.news_item_simple_left, holder.contents, false);
            new NewsViewHolderSimpleLeft(row).setData(context, content);
            // The count id is written onto the content object itself, before the tap handler opens
            // it.
            if (countId != 0) {
                content.setCountId(countId);
            }
            // Each row's handler captures its own content.
            row.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().handleOpenContent(context, content));
            holder.contents.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout contents;

        ColumnViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_column_name);
            contents = itemView.findViewById(R.id.ll_column_contents);
        }
    }
}
