/*
 * Shows one column's contents. The "column" extra gives the toolbar title and the column id for a
 * NewsListFragment placed in fl_container; if the extra is missing, the page closes.
 */
package com.zc.hubei_news.ui.composite;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.news.NewsListFragment;

/**
 * 内容栏目: the column name as title over the column's paged content list (extra "column").
 */
public class MultipleContentListActivity extends JBaseActivity {

    private WrapToolbar mWrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_content_list;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWrapToolbar.setLeftImgClickListenter(this::finish);
        Column column = (Column) getIntent().getSerializableExtra("column");
        if (column == null) {
            finish();
            return;
        }
        mWrapToolbar.setMainTitle(column.getName());
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the FragmentManager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, NewsListFragment.newInstance(column.getId()))
                    .commit();
        }
    }
}
