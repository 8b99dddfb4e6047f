/*
 * Shows the video and live section: a title bar, a scrollable tab strip and a ViewPager with one
 * page per category. When the view is created, it builds empty adapters and then fetches the
 * category list through Api.getCatalogjsonInfo. On success the same Column list feeds the pager
 * adapter and the tab adapter, and the indicator is bound to the pager. On a network error or
 * parse failure, a reload button appears that repeats the request. Views are injected by xUtils
 * annotations, and the immersion bar is on, with the top layout used as the title bar.
 */
package com.fenvoro.chinawoman.ui.mainvideolive;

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

/**
 * 直播视频
 */
@ContentView(R.layout.fragment_video_live)
public class VideoLiveFragment extends BaseFragment {

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;// tab对应的viewpager
    @ViewInject(R.id.magic_indicator)
    private MagicIndicator magicIndicator;// 可以滑动的tab
    private CommonNavigator commonNavigator;//tab
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    private ColumnWFPagerAdapter pagerAdapter;//viewpager的adapter
    private VideoCommonNavigatorAdapter columnCommonNavigatorAdapter;//tab的adapter
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.top_layout)
    private RelativeLayout top_layout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before requestData, whose callback uses the adapters and navigator created
        // here.
        initview();
        requestData();

    }

    private void initview() {
        title.setText("视频·直播");
        pagerAdapter = new ColumnWFPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);
        commonNavigator = new CommonNavigator(context);
        // Not attached to magicIndicator until data arrives, so the tab strip stays empty before
        // the first successful response.
        columnCommonNavigatorAdapter = new VideoCommonNavigatorAdapter();
    }

    /**
     * 请求视频分类的数据
     */
    private void requestData() {
        // The reload button is hidden for each attempt and shown again from onError or when the
        // response fails to parse.
        reload.setVisibility(View.GONE);
        Api.getCatalogjsonInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only a JSONException is caught; on that path both adapters keep their
                    // previous columns and the reload button is shown.
                    List<Column> httpColumns = JsonParser.listVideoColumn(result);
                    //viewpager刷新数据
                    pagerAdapter.setTabColumns(httpColumns);
                    pagerAdapter.notifyDataSetChanged();
                    //tab的样式刷新数据
                    setNavigator(httpColumns);
                } catch (JSONException e) {
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Covers both request and server errors; cancellation leaves the button hidden.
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

    //重新加载
    @Event(value = R.id.btn_reload, type = View.OnClickListener.class)
    private void onClickReload(View v) {
        // Repeats the whole request; on success setNavigator runs again and rebinds the indicator
        // with the new list.
        requestData();

    }

    //绑定tabadapter  绑定viewpager
    private void setNavigator(List<Column> subColumns) {
        columnCommonNavigatorAdapter.setTabColumns(subColumns);
        commonNavigator.setAdapter(columnCommonNavigatorAdapter);
        columnCommonNavigatorAdapter.notifyDataSetChanged();
        // More than four tabs disables adjust mode, so tabs keep their own widths and the strip
        // scrolls. Four or fewer, or a null list, enables it, so tabs share the strip's width.
        // Example: 3 columns gives true, 6 gives false.
        if (subColumns != null && subColumns.size() > 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        // Adjust mode is set before this call, which attaches the navigator and builds its layout.
        magicIndicator.setNavigator(commonNavigator);
        // Bind forwards the pager's scroll and selection to the indicator; taps go the other way
        // through setCurrentItem in each title's listener.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private class VideoCommonNavigatorAdapter extends CommonNavigatorAdapter {
        private List<Column> subColumns;

        public void setTabColumns(List<Column> tabColumns) {
            this.subColumns = tabColumns;
        }

        @Override
        public int getCount() {
            // A null list counts as zero tabs, so getTitleView is not called with subColumns still
            // unset.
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
                    // Each title captures its own final index, so a tap jumps straight to the
                    // matching page.
                    viewPager.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Exact mode fixes the line at the 20 dp width set below instead of following the
            // title text width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(getResources().getColor(R.color.colorPrimary));
            indicator.setRoundRadius(6);
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            return indicator;
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        fitsLayoutOverlap();

    }

    private void fitsLayoutOverlap() {
        // Pads top_layout by the status bar height, so the title is not drawn under the status bar
        // once immersion is enabled.
        ImmersionBar.setTitleBar(this, top_layout);
    }
}
