/*
 * Shows a women's federation tab screen: a MagicIndicator title strip above a ViewPager whose
 * pages come from a column list fetched from the server. onViewCreated runs initview, which
 * creates the pager adapter and the navigator objects once, and then requestData. requestData
 * hands the same column list to both the pager adapter and the navigator adapter, so tab i and
 * page i always describe the same Column. A request error or unparseable JSON shows a reload
 * button, and tapping it repeats the request. ImmersionBar pads the top title layout for the
 * status bar.
 */
package com.fenvoro.chinawoman.ui.mainwomenfeder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.mainwomenfeder.adapter.ColumnWFPagerAdapter;
import com.fenvoro.chinawoman.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_woman_federation)
public class WomanFederatFragment extends BaseFragment {

    @ViewInject(R.id.magic_indicator)
    private MagicIndicator magicIndicator;

    /**
     * Created in initview, but it is given its adapter and attached to magicIndicator only in
     * setNavigator, after a successful load.
     */
    private CommonNavigator commonNavigator;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    /**
     * Receives the same column list as the navigator adapter, which keeps titles and pages
     * index-aligned.
     */
    private ColumnWFPagerAdapter pagerAdapter;

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @ViewInject(R.id.top_layout)
    private RelativeLayout top_layout;
    @ViewInject(R.id.title)
    private TextView title;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview must run first, because the request callbacks use pagerAdapter, commonNavigator
        // and columnCommonNavigatorAdapter, which are all created there.
        initview();
        requestData();
    }

    /**
     * Holds the tab titles; it is created once in initview and reused on every reload.
     */
    private WomanCommonNavigatorAdapter columnCommonNavigatorAdapter;
    private void initview() {
        title.setText("妇联号");
        // Uses the child fragment manager, so the column pages belong to this fragment rather than
        // to the activity.
        pagerAdapter = new ColumnWFPagerAdapter(getChildFragmentManager(),context);
        viewPager.setAdapter(pagerAdapter);
        commonNavigator = new CommonNavigator(context);
        columnCommonNavigatorAdapter = new WomanCommonNavigatorAdapter();
    }

    private void requestData() {
        // Hidden at the start of every request. onError and a JSON parse failure show it again.
        reload.setVisibility(View.GONE);
        Api.getCatalogjsonInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> httpColumns = JsonParser.listWomanFColumn(result);
                    if (httpColumns != null && httpColumns.size() >4) {
                    }
                    // The list is replaced before the notify call, and ColumnWFPagerAdapter
                    // returns POSITION_NONE, so the existing pages are rebuilt for the new list; a
                    // null list gives zero pages.
                    pagerAdapter.setTabColumns(httpColumns);
                    pagerAdapter.notifyDataSetChanged();
                    // The navigator is set up after the pager already holds its pages, so the
                    // indicator binds to a filled pager.
                    setNavigator(httpColumns);
                } catch (JSONException e) {
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network or server failure, only the reload button appears; any tabs from an
                // earlier load stay as they are.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        // Reruns the whole column request, and requestData hides this button again before it
        // sends.
        requestData();
    }

    /**
     * Builds one scaling title view per column and a single line indicator, reading only the list
     * given through setTabColumns.
     */
    private class WomanCommonNavigatorAdapter extends CommonNavigatorAdapter {

        private List<Column> subColumns;

         public void setTabColumns(List<Column> tabColumns) {
                this.subColumns = tabColumns;
         }
        @Override
        public int getCount() {
            // Returns zero before any data arrives or when the parsed list is null, so
            // getTitleView is never asked to index a missing list.
            return subColumns == null ? 0 : subColumns.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(subColumns.get(index).getName());
                simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.base_title_color));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a title moves the pager; the other direction, where a swipe updates
                    // the selected title, comes from ViewPagerHelper.bind.
                    viewPager.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed width set below (20dp) instead of the
            // width of the title or the tab.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            indicator.setRoundRadius(6);
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            return indicator;
        }
    }
     private void setNavigator(List<Column> subColumns) {
            columnCommonNavigatorAdapter.setTabColumns(subColumns);
            commonNavigator.setAdapter(columnCommonNavigatorAdapter);
            columnCommonNavigatorAdapter.notifyDataSetChanged();
            // With more than four tabs, they scroll at their natural width; with four or fewer,
            // they share the full width equally. For example, 5 columns turns adjust mode off and
            // 3 columns turns it on.
            if (subColumns != null && subColumns.size() > 4) {
                commonNavigator.setAdjustMode(false);
            } else {
                commonNavigator.setAdjustMode(true);
            }
            magicIndicator.setNavigator(commonNavigator);
            // Lets the pager's scrolling and page changes drive the indicator's position and
            // selected title.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads top_layout by the status bar height, so the title sits below an immersive status
        // bar.
        ImmersionBar.setTitleBar(this,top_layout);
    }
}
