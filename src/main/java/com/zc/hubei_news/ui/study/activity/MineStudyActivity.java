/*
 * Hosts two tabs that share one container. Tapping a tab recolours both labels and swaps the
 * container to that tab's fragment, which is created on first show and reused after that. The
 * study tab shows first. When the screen comes back from another page, the refresh layout found by
 * id in the view tree, if any, is told to refresh, so the shown list reloads.
 */
package com.zc.hubei_news.ui.study.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.study.fragments.AskListFragment;
import com.zc.hubei_news.ui.study.fragments.StudyListFragment;

/**
 * 在线学习: the study list and the question sets, one tab each.
 */
public class MineStudyActivity extends BaseActivityByDust {

    private TextView tabStudy, tabAsk;
    /**
     * Created lazily by showTab and then kept. A replace removes the other tab's fragment, so that
     * fragment's view is built again when its tab is shown again.
     */
    private Fragment studyFragment, askFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_study;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("在线学习");
        tabStudy = findViewById(R.id.tv_tab_left);
        tabAsk = findViewById(R.id.tv_tab_right);
        tabStudy.setOnClickListener(v -> showTab(false));
        tabAsk.setOnClickListener(v -> showTab(true));
        showTab(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a lesson finished or a quiz answered on the page a row opened shows as done
        SmartRefreshLayout shown = findViewById(R.id.refreshLayout);
        if (shown != null) {
            shown.autoRefresh();
        }
    }

    private void showTab(boolean ask) {
        // The selected tab's label turns red and the other turns grey; for example, showTab(true)
        // paints tabAsk red and tabStudy grey.
        tabStudy.setTextColor(ask ? 0xFF666666 : 0xFFD33B32);
        tabAsk.setTextColor(ask ? 0xFFD33B32 : 0xFF666666);
        if (ask && askFragment == null) askFragment = new AskListFragment();
        if (!ask && studyFragment == null) studyFragment = new StudyListFragment();
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved, but
        // then the change may be lost when that state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_study_content, ask ? askFragment : studyFragment)
                .commitAllowingStateLoss();
    }
}
