/*
 * Hosts a sliding tab bar over a ViewPager that shows two fixed video channels. initEventAndData
 * finds the views first, because the theme step writes colors to tabLayout. It then builds the
 * column list and the adapter. The columns are a plain-video entry (type 9) and a short-video
 * entry (type 18); they go to VideoChannelAdapter, and the pager is linked to the tab layout. The
 * immersion bar uses dark status icons and places tab_layout below the status bar.
 */
package com.zc.hubei_news.modules;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelFragment extends JBaseFragment {

    private TextView title;
    private LinearLayout tab_layout;

    private LinearLayout topLayout;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private VideoChannelAdapter pagerAdapter;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    /**
     * After init runs, this holds exactly the two fixed entries that injectFixedColumn builds.
     */
    public List<Column> columns;


    @Override
    protected void initEventAndData() {
        tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        initThemeColor();
        init();
    }

    private void init() {
        injectFixedColumn();

        pagerAdapter = new VideoChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);



        // Keeps up to two pages on each side of the current one alive, so with two columns both
        // pages stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // The adapter is attached before the tab layout is linked, so the tabs can read the two
        // column titles from it.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化主题
     */
    private void initThemeColor() {
        AppTheme theme = AppThemeManager.getInstance().getAppTheme();
        // Three cases. A theme with some field set and a non-empty theme color uses that color for
        // the selected text and the indicator. A theme with no color falls back to
        // tabl_ayout_check_color. A theme whose fields are all null uses color_theme for the
        // indicator and resource colors for the text.
        if (!ObjectUtils.allFieldIsNULL(theme)) {

            AppTheme.BasicStyleBean basicStyle = theme.getBasicStyle();
            // An empty string maps to 0, which the checks below treat as unset; a parsed fully
            // transparent color such as #00000000 is also 0 and counts as unset. Color.parseColor
            // throws IllegalArgumentException on a non-empty string it cannot parse.
            int themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
            int textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());

            if (themeColor != 0) {
                tabLayout.setTextSelectColor(themeColor);
                // Unselected text uses the theme's text color when one is set, and otherwise the
                // tabl_ayout_text_color resource.
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
                tabLayout.setIndicatorColor(themeColor);
            } else {
                tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
            }
        } else {
            tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.color_theme));
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
        }
    }

    /**
     * Builds the two tabs in display order, video then short video. Their content types 9 and 18
     * are the values VideoChannelAdapter.getItem matches to choose a fragment.
     */
    private void injectFixedColumn() {
        List<Column> fixedColumns = new ArrayList<>();
        {
            Column fixedColumn = new Column();
            fixedColumn.setName("视频");
            fixedColumn.setContentType(9);
            fixedColumns.add(fixedColumn);
        }

        {
            Column fixedColumn = new Column();
            fixedColumn.setName("短视频");
            fixedColumn.setContentType(18);
            fixedColumns.add(fixedColumn);
        }

        if (columns == null) {
            columns = new ArrayList<>();
        }
        columns = fixedColumns;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(tab_layout) pads the tab container by the status bar height, so the tabs do not
        // sit under the translucent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(tab_layout)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
