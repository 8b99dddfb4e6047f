/*
 * Shows a paged list of subscribed news columns under a scrolling tab strip, with buttons for
 * search, the user page, a reader page and column subscription. After the view is created,
 * requestData fetches the columns for the current node code and integrateColumns merges them with
 * the stored copy. The subscribed subset from getSubColumns then feeds both the ViewPager adapter
 * and the MagicIndicator navigator, which must be updated together so that tabs and pages line up.
 * A city change broadcast reruns the request, a VideoEvent switches tabs, and the subscription
 * sheet hands its edited column list back through onSubFinishListener.
 */
package com.fenvoro.chinawoman.ui.composite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.base.App;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.db.ColumnDao;
import com.fenvoro.chinawoman.event.VideoEvent;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.base.OnClickBackKeyListener;
import com.fenvoro.chinawoman.ui.basic.MainActivity;
import com.fenvoro.chinawoman.ui.composite.adapter.ColumnPagerAdapter;
import com.fenvoro.chinawoman.ui.search.activity.SearchActivity;
import com.fenvoro.chinawoman.ui.user.UserMainActivity;
import com.fenvoro.chinawoman.ui.web.WebReadBookActivity;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.utils.L;
import com.fenvoro.chinawoman.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 综合页面
 */
@ContentView(R.layout.fragment_composite_st)
public class CompositeFragment extends BaseFragment implements OnClickBackKeyListener {
    /**
     * Log tag, also used by the city change receiver.
     */
    public static final String TAG = CompositeFragment.class.getSimpleName();

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.magic_indicator)
    private MagicIndicator magicIndicator;

    private ColumnPagerAdapter columnPagerAdapter;

    private ColumnCommonNavigatorAdapter columnCommonNavigatorAdapter;

    /**
     * Read from ConfigKeep at the start of each request; integrateColumns uses it to load and
     * replace the stored columns, so it must be set before a response is merged.
     */
    private String nodeCode;
    /**
     * Full sorted column list of the node, subscribed or not; null until the first response is
     * merged, and replaced by the list the subscription sheet returns.
     */
    private List<Column> columns;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.title)
    private TextView title;

    /**
     * Most recently opened subscription sheet; null until the subscribe button is first pressed,
     * and back key handling is forwarded to it.
     */
    private SubscribeFragment fragment;

    /**
     * Filled by getDubaoInfo; each value stays empty until that response arrives, and a missing
     * key sets it back to empty.
     */
    private String mDubaoInfoUrl = "";
    private String mDubaoInfoSharesubtitle = "";
    private String yinsiUrl = "";


    /**
     * Created once in init and reused for every reload; setNavigator attaches it to the indicator
     * again each time.
     */
    private CommonNavigator commonNavigator;
    @ViewInject(R.id.top_layout)
    private RelativeLayout top_layout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before requestData, because the response handler uses the pager adapter,
        // navigator and navigator adapter that init creates.
        init();
        requestData();
        // Registered here and unregistered in onDestroyView, so VideoEvent posts only reach a
        // fragment whose view exists.
        EventBus.getDefault().register(this);
        getDubaoInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        Activity context = getActivity();
        if (context != null) {
            // Pairs with registerReceiver, which init calls on the same activity.
            context.unregisterReceiver(receiver);
        }
    }

    private void init() {
        title.setText("资讯");
        // Uses the child fragment manager so that the column pages belong to this fragment and not
        // to the activity.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(columnPagerAdapter);
        registerReceiver();

        commonNavigator = new CommonNavigator(context);
        columnCommonNavigatorAdapter = new ColumnCommonNavigatorAdapter();
    }

    /**
     * Reacts to action.CITY_CHANGE by requesting again; requestData rereads the node code, so the
     * new node's columns replace the old tabs.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + ConfigKeep.getNode().getName());
            requestData();
        }
    };

    /**
     * 注册广播接受者
     */
    private void registerReceiver() {
        Activity context = getActivity();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.CITY_CHANGE");
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Decides which list becomes columns. If nothing is stored, the server list is used and saved.
     * If stored columns exist but the server list is empty, the stored list is kept and nothing is
     * written. Otherwise each stored entry passes its data through syncData to the server entry
     * with the same id, the node's stored rows are deleted, and the server list is saved in their
     * place. For example, stored ids 1 and 2 with server ids 2 and 3 give columns 2 and 3: column
     * 2 takes over the stored data and column 1 is dropped.
     */
    private void integrateColumns(List<Column> httpColumns) {
        ColumnDao columnDao = new ColumnDao();
        List<Column> dbColumns = columnDao.finalAllByNodeCode(nodeCode);

        if (isEmptyList(dbColumns)) {
            columns = httpColumns;
            columnDao.saveOrUpdate(columns);
        } else {
            if (isEmptyList(httpColumns)) {
                columns = dbColumns;
            } else {
                for (Column dbColumn : dbColumns) {
                    for (Column httpColumn : httpColumns) {
                        if (dbColumn.getId() == httpColumn.getId()) {
                            httpColumn.syncData(dbColumn);
                        }
                    }
                }
                // Deleting by node code before saving removes stored columns that the server no
                // longer returns.
                columnDao.deleteByNodeCode(nodeCode);
                columns = httpColumns;
                columnDao.saveOrUpdate(columns);
            }
        }
        //排序
        if (columns == null || columns.size() == 0) {

        } else {
            // Sorts in place by Column's own ordering, so tab order follows compareTo rather than
            // server order.
            Collections.sort(columns, new Comparator<Column>() {
                public int compare(Column lhs, Column rhs) {
                    return lhs.compareTo(rhs);
                }
            });
        }
    }

    /**
     * Keeps the columns that the user subscribed to or that are subscribed by default, in sorted
     * order. Returns null when columns is null or empty, and an empty list when columns exist but
     * none is subscribed. Each call builds a new list, so the pager adapter and the navigator
     * receive separate lists with the same entries.
     */
    private List<Column> getSubColumns() {
        List<Column> subColumns;
        if (isEmptyList(columns)) {
            subColumns = null;
        } else {
            subColumns = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                if (column.isUserSubscribe()) {
                    subColumns.add(column);
                } else if (column.isDefaultSubscribe()) {
                    subColumns.add(column);
                }
            }
        }
        return subColumns;
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        // Selects the tab whose name equals event.column. If several names match, the last one
        // wins. Nothing happens before columns are loaded.
        List<Column> subColumns = getSubColumns();
        if (!TextUtils.isEmpty(event.column) && subColumns != null) {
            for (int i = 0; i < subColumns.size(); i++) {
                if (subColumns.get(i).getName().equals(event.column)) {
                    viewPager.setCurrentItem(i);
                }
            }

        }
    }

    private boolean isEmptyList(List<Column> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Bound by xUtils to the reload button that requestData shows after a failure.
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData();
    }

    private void requestData() {
        // The reload button is hidden at the start of every attempt and shown again by onError or
        // when the response fails to parse.
        reload.setVisibility(View.GONE);
        nodeCode = ConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }

        // Fixed content type list sent with every column request.
        String contentType = "0,6,11";
        Api.listSubscribeColumn(nodeCode, contentType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A JSONException here skips the merge and both adapter updates, so the
                    // previous tabs stay on screen.
                    List<Column> httpColumns = JsonParser.listSubscribeColumn(result, nodeCode);
                    integrateColumns(httpColumns);
                    // The pager and the navigator get the same subset, so page i and tab i name
                    // the same column.
                    columnPagerAdapter.setTabColumns(getSubColumns());
                    columnPagerAdapter.notifyDataSetChanged();
                    setNavigator(getSubColumns());
                } catch (JSONException e) {
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a failed request shows reload; cancellation leaves it hidden.
                reload.setVisibility(View.VISIBLE);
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
     * Called after each successful load. It sets the adapter again, attaches the navigator and
     * binds the indicator to the pager, so the tab strip follows swipes.
     */
    private void setNavigator(List<Column> subColumns) {
        columnCommonNavigatorAdapter.setTabColumns(subColumns);
        commonNavigator.setAdapter(columnCommonNavigatorAdapter);
        columnCommonNavigatorAdapter.notifyDataSetChanged();
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Event(R.id.btn_sub)
    private void onClickSub(View v) {
        showSubLayout();
    }

    /**
     * Adds a new SubscribeFragment over sub_container with slide animations and puts it on the
     * back stack, so back removes it. The sheet receives the full column list rather than the
     * subscribed subset, and the main bottom bar is hidden while it shows. Each press creates a
     * new instance and overwrites fragment.
     */
    private void showSubLayout() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.base_slide_up_in, R.anim.base_slide_up_out,
                R.anim.base_slide_up_in, R.anim.base_slide_up_out);
        fragment = new SubscribeFragment();
        fragment.setOnSubFinishListener(onSubFinishListener);
        fragment.setColumns(columns);
        ft.add(R.id.sub_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
        hideMainBottomLayout();
    }

    /**
     * Takes the list edited in the subscription sheet as the new columns and rebuilds both
     * adapters' subsets from it. Here nothing is written to the database, the list is not sorted
     * again, and the navigator is only notified, not attached again.
     */
    private SubscribeFragment.OnSubFinishListener onSubFinishListener = new SubscribeFragment.OnSubFinishListener() {
        @Override
        public void onSubFinish(List<Column> columns) {
            CompositeFragment.this.columns = columns;
            columnPagerAdapter.setTabColumns(getSubColumns());
            columnPagerAdapter.notifyDataSetChanged();
            columnCommonNavigatorAdapter.setTabColumns(getSubColumns());
            columnCommonNavigatorAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onClickBackKey() {
        // Returns whatever the last opened sheet reports; with no sheet it returns false and
        // leaves back handling to the caller.
        if (fragment != null) {
            return fragment.onClickBackKey();
        }
        return false;
    }

    /**
     * Acts only when the host is MainActivity; any other activity keeps its layout.
     */
    private void hideMainBottomLayout() {
        Activity context = getActivity();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            activity.hideBottomLayout();
        }
    }

    /**
     * Fetches the reader page address, the share subtitle and yinsiUrl once per view creation.
     * Non-empty subtitle and yinsiUrl values are also copied to the App instance, where other code
     * can read them. Errors, cancellation and parse failures are ignored, so the empty defaults
     * remain.
     */
    private void getDubaoInfo() {
        Api.getDubaoInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (JsonParser.isSuccess(result)) {
                        // Parses the body twice, once to test for data and once to read it;
                        // without a data object nothing changes.
                        JSONObject object = new JSONObject(result).has("data") ? new JSONObject(result).getJSONObject("data") : null;
                        if (object != null) {
                            mDubaoInfoUrl = object.has("dubaoUrl") ? object.getString("dubaoUrl") : "";
                            mDubaoInfoSharesubtitle = object.has("subcontent") ? object.getString("subcontent") : "";
                            if (!TextUtils.isEmpty(mDubaoInfoSharesubtitle)) {
                                App.getInstance().shareSubContent = mDubaoInfoSharesubtitle;
                            }

                            yinsiUrl = object.has("yinsiUrl") ? object.getString("yinsiUrl") : "";
                            if (!TextUtils.isEmpty(yinsiUrl)){
                                App.getInstance().YinsiUrl = yinsiUrl;
                            }

                        }
                    }
                } catch (JSONException e) {

                }
            }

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
     * Builds the tab titles and the underline indicator for the column tabs; the count comes from
     * the list given to setTabColumns and is zero while that list is null.
     */
    private class ColumnCommonNavigatorAdapter extends CommonNavigatorAdapter {
        private List<Column> subColumns;

        public void setTabColumns(List<Column> tabColumns) {
            subColumns = tabColumns;
        }

        @Override
        public int getCount() {
            return subColumns == null ? 0 : subColumns.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            // The navigator asks only for indexes below getCount, so the list is non-null here.
            simplePagerTitleView.setText(subColumns.get(index).getName());
            simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.base_title_color));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per title view, so each tab moves the pager to its own
                    // position.
                    viewPager.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY with the 20dp width set below draws a fixed-width underline instead of
            // one sized to the title text.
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
        // Runs after the base setup so that the top layout is laid out below the status bar.
        fitsLayoutOverlap();
    }

    /**
     * 标题栏避开状态栏
     */
    private void fitsLayoutOverlap() {
        ImmersionBar.setTitleBar(this, new View[]{top_layout});
    }

    /*跳进搜索页面*/
    @Event(R.id.search_btn)
    private void onClickSearch(View v) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }


    @Event(R.id.img_user)
    private void onClickUser(View v) {
        Intent intent = new Intent(getActivity(), UserMainActivity.class);
        getActivity().startActivity(intent);
    }

    /*进阅读报页面*/
    @Event(R.id.btn_read_book)
    private void onClickReadbook(View v) {
        Intent intent = new Intent(getActivity(), WebReadBookActivity.class);
        // Before getDubaoInfo has answered, or when it returned no address, a fixed default
        // address is used and stored, so later clicks reuse it.
        if (TextUtils.isEmpty(mDubaoInfoUrl)) {
            mDubaoInfoUrl = "http://epaper.example/";
        }
        intent.putExtra("url", mDubaoInfoUrl);
        // Reads the subtitle from the App instance, which getDubaoInfo sets only when the value is
        // non-empty.
        intent.putExtra("subtitle", App.getInstance().shareSubContent);
        getActivity().startActivity(intent);
    }
}
