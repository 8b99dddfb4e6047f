/*
 * Shows a topic page. It reads an int id from the launching intent, requests that topic's data,
 * then fills the title, an optional header image, and a tab strip over a view pager that has one
 * list page per column. The pager adapter and the tab navigator both read the columns list
 * assigned in the success callback, and both report zero pages until it is set. Sharing does
 * nothing until a topic has been loaded, because the share item is built from it.
 */
package com.fenvoro.chinawoman.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Special;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.ViewUtils;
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

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_special_tab)
public class SpecialTabActivity extends BaseActivity {

    @ViewInject(R.id.top_image)
    private ImageView imageView;
    @ViewInject(R.id.magic_indicator)
    private MagicIndicator magicIndicator;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    /**
     * Read from the "specialId" extra, defaulting to 0 when absent; sent with the request and
     * passed to every page fragment.
     */
    private int specialId;
    private CommonNavigator commonNavigator;
    /**
     * Columns from the last successful response; null before that, which the pager adapter counts
     * as zero pages.
     */
    private List<Column> columns;
    /**
     * Loaded topic; null until a response parses to a non-null value, and shareClick returns early
     * while it is null.
     */
    private Special special;
    private ColumnPagerAdapter columnPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Built now but attached to magicIndicator only in setNavigator, after the columns arrive.
        commonNavigator = new CommonNavigator(context);
        Intent intent = getIntent();
        specialId = intent.getIntExtra("specialId", 0);
        // The adapter is set before any data exists; getCount returns 0 while columns is null, so
        // the pager starts empty.
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        // Placeholder title, replaced by the topic title when the request succeeds.
        title.setText("专题");
        requestData();
    }

    @Event(R.id.share)
    private void shareClick(View v) {
        if (special == null) return;

        // Copies the topic's fields into a Content so the common share dialog can be reused for a
        // topic.
        Content content = new Content();
        content.setTitle(special.getTitle());
        content.setSubtitle(special.getSummary());
        content.setShareUrl(special.getShareUrl());
        content.setImgUrl(special.getImgUrl());
        OpenHandler.openShareDialog(this, content, 0);
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    public void requestData() {
        Api.listContentClassifyBySpecialId(specialId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If parsing yields null, nothing on screen changes and columns keeps its previous
                // value.
                special = JsonParser.listContentClassifyBySpecialId(result);
                if (special != null) {
                    title.setText(special.getTitle());
                    // The header is shown only for a non-empty URL; it is sized through
                    // ViewUtils.setViewRate with 16 and 9 before the image loads.
                    if (TextUtils.isEmpty(special.getImgUrl()) == false) {
                        imageView.setVisibility(View.VISIBLE);
                        ViewUtils.setViewRate(imageView,16,9);
                        ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    columns = special.getColumns();

                    // The pager is refreshed only for a non-empty list, yet the navigator below is
                    // rebuilt either way, so an empty list gives zero titles.
                    if (columns != null && columns.size() > 0) {
                        columnPagerAdapter.notifyDataSetChanged();
                    }
                    // Built after columns is assigned so the titles match the pager's pages one to
                    // one.
                    setNavigator(columns);
                }

            }

            // Errors are ignored: the placeholder title and the empty pager stay.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds a title and indicator adapter over subColumns, picks the layout mode from the column
     * count, attaches the navigator and binds it to the pager so swipes move the indicator.
     */
    private void setNavigator(final List<Column> subColumns) {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (subColumns == null) ? 0 : subColumns.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index stays below getCount, so subColumns is non-null here.
                simplePagerTitleView.setText(subColumns.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.base_title_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager; the binding in setNavigator carries the pager's
                        // scrolling back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode with a 20dp line width gives a fixed-length underline whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setRoundRadius(6.0f);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        // Four or fewer columns use adjust mode so titles spread across the width; five or more
        // keep their own widths and the strip scrolls. Example: 3 columns gives true, 6 gives
        // false.
        if (subColumns != null && subColumns.size() > 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * State-saving adapter: pages that leave the screen may be destroyed and recreated later
     * through getItem.
     */
    class ColumnPagerAdapter extends FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // columns is non-null here because getCount is non-zero only when it is set.
            Column column = columns.get(index);
            // Each page gets both its column id and the topic id.
            SpecialListFragment fragment = SpecialListFragment.newInstance(column.getId(), specialId);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            return (columns != null) ? columns.size() : 0;
        }
    }
}
