/*
 * Hosts the app's main screen, where a bottom tab bar drives a ViewPager whose pages are built
 * from the theme's bottom navigation entries. initTabs fills two parallel lists: the tab beans the
 * pager adapter uses, and the link name of each tab at the same index. selectTab looks a link up
 * in the second list to switch pages when MainTabEvent events arrive through EventBus. A push
 * payload passed in the launching intent or a new intent is parsed and opened through OpenHandler.
 * Back presses go first to onClickBackKeyListener, then need a second press within 2 s to exit,
 * and activity results are forwarded to the home tab's fragment.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.now24.Now24Fragment;
import com.zc.hubei_news.ui.web.PagerWebFragment;
import com.zc.hubei_news.view.NoSlidingViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseActivityByDust {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * The push payload SplashActivity hands on (a JPush JSON or a link).
     */
    public static final String INTENT_KEY_PUSH = "intent.key.PUSH";

    // Link names of the theme's bottom entries (navLinkValue); navLinkType 2 is a web page.
    public static final String TAB_HOME = "home";
    public static final String TAB_NOW24 = "now24";
    public static final String TAB_VIDEO = "video";
    public static final String TAB_LIVE = "live";
    public static final String TAB_MINE = "mine";
    private static final int LINK_TYPE_WEB = 2;

    @ViewInject(R.id.main_view_pager)
    private NoSlidingViewPager viewPager;
    @ViewInject(R.id.main_bottom_layout)
    private MainBottomTabView bottomLayout;
    /**
     * 退出应用的时间
     */
    private long exitTime = 0;

    /**
     * Home tab fragment, reassigned each time a home tab is built; onActivityResult forwards
     * results to it.
     */
    private CompositeFragment compositeFragment;
    /**
     * Parallel to mTabLinks: entry i of both lists describes tab i, and the pager adapter reads
     * this one.
     */
    private final ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * Link name per tab; web tabs and missing links are stored as "", so selectTab never matches
     * them.
     */
    private final List<String> mTabLinks = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        init();
        // The launching intent's push is handled after the tabs exist.
        openPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPush(intent);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MainTabEvent event) {
        // Ids without a branch here are ignored.
        if (1 == event.id || 2 == event.id || 19 == event.id) {
            // selectTab does nothing when the theme has no tab with that link.
            selectTab(TAB_HOME);
        } else if (3 == event.id || 22 == event.id) {
            selectTab(TAB_VIDEO);
        } else if (4 == event.id || 7 == event.id) {
            selectTab(TAB_LIVE);
        }
    }

    private void init() {
        // From Lollipop on, the status bar is made transparent and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除FLAG_TRANSLUCENT_STATUS flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置全屏展示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        EventBus.getDefault().register(this);
        TorvevoUpdateAgent.update(this, false);
        initTabs();
        // initTabs must have filled mTabList before the adapter is created, since the adapter is
        // given that list.
        viewPager.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), mTabList));
        bottomLayout.setupWithViewPager(viewPager);
        // A tap switches pages without animation; isInterruptMainClick returning false lets every
        // tap through.
        bottomLayout.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean item, int index) {
                viewPager.setCurrentItem(index, false);
            }

            @Override
            public boolean isInterruptMainClick(MainTabBean item, int index) {
                return false;
            }

            @Override
            public void onMainTabSelected(int position) {
            }
        });
        bottomLayout.invalidateMenu();
        // The first tab starts selected.
        bottomLayout.setMainTabCheck(0);
    }

    /**
     * One tab per shown entry of the theme's bottom navigation, in its sort order; the home tab
     * alone when the theme has none.
     */
    private void initTabs() {
        List<AppTheme.BottomStyleBean.NavListBean> navList = new ArrayList<>();
        AppTheme.BottomStyleBean bottomStyle = AppThemeManager.getInstance().getAppTheme().getBottomStyle();
        if (bottomStyle != null && bottomStyle.getNavList() != null) {
            for (AppTheme.BottomStyleBean.NavListBean nav : bottomStyle.getNavList()) {
                if (nav.getIsShow() == 1) {
                    navList.add(nav);
                }
            }
        }
        // Ascending by sort: a pair with sort 3 and 1 compares as 2, so 1 goes first;
        // Collections.sort is stable, so equal values keep the theme's order.
        Collections.sort(navList, (a, b) -> a.getSort() - b.getSort());
        for (AppTheme.BottomStyleBean.NavListBean nav : navList) {
            // Web entries get an empty link because their value is a page address, not a tab name.
            String link = nav.getNavLinkType() == LINK_TYPE_WEB ? "" : nav.getNavLinkValue();
            mTabList.add(bottomLayout.addMainTab(nav.getNavName(), createFragment(nav), R.drawable.main_tab_icon_normal,
                    R.drawable.main_tab_icon_checked, nav.getNavIconUrl(), nav.getNavIconUrlChecked()));
            mTabLinks.add(link == null ? "" : link);
        }
        // With no shown entries, a single home tab keeps the pager from being empty.
        if (navList.isEmpty()) {
            compositeFragment = new CompositeFragment();
            mTabList.add(bottomLayout.addMainTab("首页", compositeFragment, R.drawable.main_tab_icon_normal,
                    R.drawable.main_tab_icon_checked, "", ""));
            mTabLinks.add(TAB_HOME);
        }
    }

    private Fragment createFragment(AppTheme.BottomStyleBean.NavListBean nav) {
        // For a web entry the link value is passed to PagerWebFragment as the page address.
        if (nav.getNavLinkType() == LINK_TYPE_WEB) {
            return PagerWebFragment.newInstance(nav.getNavLinkValue());
        }
        // Null becomes "" because a switch on a null String throws NullPointerException.
        String link = nav.getNavLinkValue() == null ? "" : nav.getNavLinkValue();
        switch (link) {
            case TAB_HOME:
                // Stored so activity results reach the home tab.
                compositeFragment = new CompositeFragment();
                return compositeFragment;
            case TAB_NOW24:
                return new Now24Fragment();
            case TAB_VIDEO:
                return new VideoChannelFragment();
            case TAB_LIVE:
                return new LiveFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                // Unknown link names get an EmptyFragment so the tab still has a page.
                return new EmptyFragment();
        }
    }

    private void selectTab(String link) {
        // indexOf gives the first tab with that link, or -1 when there is none, which is ignored.
        int index = mTabLinks.indexOf(link);
        if (index >= 0) {
            setTabSelectPosition(index);
        }
    }

    /**
     * Shows the tab at the given position of the bottom bar; an unknown position does nothing.
     */
    public void setTabSelectPosition(int position) {
        if (viewPager != null && position >= 0 && position < mTabList.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Opens the content a push names: its n_extras (or the payload itself) carry id, type and
     * title. A pushed link opens as a web page.
     */
    private void openPush(Intent intent) {
        // A null intent, or a missing or empty extra, means there is nothing to open.
        String pushData = intent == null ? null : intent.getStringExtra(INTENT_KEY_PUSH);
        if (TextUtils.isEmpty(pushData)) {
            return;
        }
        // Removed before parsing, so the same Intent handled again, even after a parse failure,
        // opens nothing.
        intent.removeExtra(INTENT_KEY_PUSH);
        try {
            JSONObject payload = new JSONObject(pushData);
            // optString yields a nested object as its JSON text, so n_extras may be an object or a
            // string holding JSON; a payload without it is read directly.
            String extras = payload.has("n_extras") ? payload.optString("n_extras") : pushData;
            JSONObject object = new JSONObject(extras);
            Content content = new Content();
            // A missing id or type reads as 0 through optInt, and the same id fills both id
            // fields.
            content.setId(object.optInt("id"));
            content.setContentId(object.optInt("id"));
            content.setContentType(object.optInt("type"));
            content.setTitle(object.optString("title"));
            OpenHandler.openPushContent(this, content, extras);
        } catch (JSONException e) {
            e.printStackTrace();
            // A payload that is not JSON at all is the pushed link, which opens in the app's browser.
            if (!pushData.trim().startsWith("{")) {
                OpenHandler.openWeb(this, pushData);
            }
        }
    }

    /**
     * 显示底部布局
     */
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部布局
     */
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home page starts the subscription screen through this activity.
        if (compositeFragment != null && compositeFragment.isAdded()) {
            // Forwarded only while the fragment is added to its activity.
            compositeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; only other keys reach the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A listener returning true keeps the back press entirely, with no toast and no exit.
            if (onClickBackKeyListener != null) {
                boolean isIntercept = onClickBackKeyListener.onClickBackKey();
                if (isIntercept) {
                    return result;
                }
            }
            // Exit needs two presses within 2000 ms.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                // Presses 1500 ms apart finish the activity; at 2500 ms apart the second press
                // shows the toast again and restarts the window.
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
