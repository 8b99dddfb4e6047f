/*
 * Binds a home-page section: a header with the column name, an optional "more" button and a
 * divider line, plus a nested vertical RecyclerView that lists the column's items through a
 * HomeSectionAdapter. setColumn sets header visibility from the column's template style, or from
 * its plain style when there is no template, then picks an item decoration and installs a fresh
 * adapter. setFlagGonRecommd must be called before setColumn to take effect, since its flag is
 * read inside setColumn. The "more" button starts HomeColumnMoreActivity with the column as the
 * "column" extra.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.styletype.StyleType;
import com.fenvoro.chinawoman.ui.home.HomeColumnMoreActivity;
import com.fenvoro.chinawoman.ui.home.adapter.HomeSectionAdapter;
import com.fenvoro.chinawoman.view.HorizontalDividerItemDecoration;
import com.fenvoro.chinawoman.view.ItemDivider;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set in setColumn and used by the "more" click to start the activity; null until a column is
     * bound.
     */
    private Context mContext;

    @ViewInject(R.id.view_line)
    private View viewLine;
    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;
    @ViewInject(R.id.tv_more)
    private ImageView tvMore;
    @ViewInject(R.id.more)
    private ViewGroup columnTitleLayout;
    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView;
    /**
     * When true, setColumn hides the header after all the template rules, overriding them.
     */
    private boolean isFlagGonRecommd = false;
    /**
     * The decoration added on the last bind, kept so that it can be removed before the next one is
     * added.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public HomeSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setFlagGonRecommd(boolean flagGonRecommd) {
        isFlagGonRecommd = flagGonRecommd;
    }

    /**
     * A null column leaves the view exactly as it was.
     */
    public void setColumn(Context context, Column column) {
        if (column != null) {
            mContext = context;
            // Without a template style, style 7 hides the title bar and the "more" button. Any
            // other style shows the name without the "more" button. The divider line is always
            // hidden in this case.
            if (column.getTemplateStyle() == null) {
                if (column.getStyle() == 7) {
                    columnTitleLayout.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                } else {
                    columnTitleLayout.setVisibility(View.VISIBLE);
                    columnName.setText(column.getName());
                    tvMore.setVisibility(View.GONE);
                }
                viewLine.setVisibility(View.GONE);
            } else {
                //模板横线样式设置
                if (column.getTemplateStyle().isDisplayTitle()) {
                    columnTitleLayout.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                    columnName.setText(column.getName());
                } else {
                    columnTitleLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                }
                //更多
                if (column.getTemplateStyle().isDisplayMore()) {//显示更多
                    // Showing "more" forces the header visible and the line hidden, even when the
                    // title was switched off just above, so this check must stay after the title
                    // check.
                    columnTitleLayout.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                //更多
                tvMore.setTag(column);
                // The click handler reads the column back from the button's tag rather than from a
                // field.
                tvMore.setOnClickListener(new onClickMore());
            }
            // Runs after all the style rules so it wins over every header visibility set above.
            if (isFlagGonRecommd) {
                columnTitleLayout.setVisibility(View.GONE);
            }
            // A new adapter on every bind; it also supplies the margins for the divider below.
            HomeSectionAdapter adapter = new HomeSectionAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Removing the previous decoration first stops dividers from stacking when a recycled
            // holder is bound again.
            if (mItemDecoration != null) {
                recyclerView.removeItemDecoration(mItemDecoration);
            }
            if (column.getTemplateStyle() != null) {
                // The template's style value is mapped through StyleType, which then decides
                // whether this theme uses the thin horizontal divider.
                int styleTemplate = StyleType.typeTheme(column.getTemplateStyle().getStyle());
                if (StyleType.flagHomeHasLine(styleTemplate)) {
                    // A divider of size 1 whose margins come from the adapter.
                    mItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                            .size(1)
                            .marginProvider(adapter)
                            .build();
                    recyclerView.addItemDecoration(mItemDecoration);
                } else {
                    mItemDecoration = new ItemDivider(context, R.drawable.item_divider);
                    recyclerView.addItemDecoration(mItemDecoration);
                }
            } else {
                // Columns without a template always get the drawable divider.
                mItemDecoration = new ItemDivider(context, R.drawable.item_divider);
                recyclerView.addItemDecoration(mItemDecoration);
            }
            // The column is given to the adapter before it is attached, and a refresh is then
            // requested.
            adapter.setColumn(column);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the full list for the column stored in the clicked view's tag and does nothing when
     * the tag is empty.
     */
    private class onClickMore implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Column column = (Column) v.getTag();
            if (column != null) {
                Intent i = new Intent(mContext, HomeColumnMoreActivity.class);
                i.putExtra("column", column);
                mContext.startActivity(i);
            }
        }
    }

}
