/*
 * Shows the sub-columns of one column as a fixed list. The Column passed in the "column" extra
 * gives the toolbar title, and its child columns, copied once into mColumns, feed ColumnAdapter.
 * Refresh and load-more are both turned off, so the rows never change after setup. Each row shows
 * the child's name and image and opens that child with OpenHandler.openMultipleContent.
 */
package com.zc.hubei_news.ui.composite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合栏目: the column name as title over its sub-columns (extra "column", Column.childColumns);
 * tapping one opens that sub-column's contents.
 */
public class MultipleColumnListActivity extends JBaseActivity {

    private WrapToolbar mWrapToolbar;
    private SmartRefreshView mSrvList;
    /**
     * Filled once in initEventAndData; after that the adapter only reads it.
     */
    private final List<Column> mColumns = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_column_list;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mSrvList = findViewById(R.id.srv_list);
        mWrapToolbar.setLeftImgClickListenter(this::finish);
        Column column = (Column) getIntent().getSerializableExtra("column");
        if (column == null) {
            finish();
            return;
        }
        mWrapToolbar.setMainTitle(column.getName());
        // A null child list leaves mColumns empty, which leads to the no-data view below.
        if (column.getChildColumns() != null) {
            mColumns.addAll(column.getChildColumns());
        }
        // With both refresh and load-more off, the SmartRefreshView behaves as a plain list.
        mSrvList.setLoadMoreEnabled(false);
        mSrvList.getSmartRefreshLayout().setEnableRefresh(false);
        mSrvList.setLayoutManager(new LinearLayoutManager(this));
        mSrvList.setAdapter(new ColumnAdapter());
        // Either branch takes the view out of its loading state: an empty list shows no-data, and
        // otherwise hideLoading reveals the rows.
        if (mColumns.isEmpty()) {
            mSrvList.showNoData();
        } else {
            mSrvList.hideLoading();
        }
    }

    private class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder> {

        @NonNull
        @Override
        public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_column, parent, false);
            return new ColumnViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnViewHolder holder, int position) {
            Column child = mColumns.get(position);
            holder.name.setText(child.getName());
            GlideUtils.loaderImage(mContext, child.getColumn_img(), holder.image);
            // The click listener is replaced on every bind, so a recycled row opens the column it
            // currently shows.
            holder.itemView.setOnClickListener(v -> OpenHandler.openMultipleContent(mContext, child));
        }

        @Override
        public int getItemCount() {
            return mColumns.size();
        }
    }

    /**
     * Static, and holds only the two views, each looked up once per inflated row.
     */
    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ColumnViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_column_img);
            name = itemView.findViewById(R.id.tv_column_name);
        }
    }
}
