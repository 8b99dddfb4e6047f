/*
 * Tests MainActivity reached as the launcher reaches it, through LauncherPath, which runs the
 * looper and records every activity it builds. The first test follows the home user button to the
 * member screen and logs in. It then selects bottom tabs from a services card entry, from a home
 * column and from the bar itself, and checks the 24小时 list and the home header. The second shows
 * the update dialog at one installed versionCode and none at another.
 */
package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.modules.view_hodler.RecommendServiceViewHolder;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.now24.Now24Fragment;
import com.zc.hubei_news.ui.user.MainUserActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new path per test, so each test's screens and server state are its own.
     */
    private LauncherPath path;

    @Before
    public void setUp() throws Exception {
        path = new LauncherPath();
    }

    @After
    public void tearDown() {
        // Screens are closed before logging out, so no late answer updates a view once the test is
        // over.
        path.close();
        MineTestSupport.logOut();
    }

    @Test
    public void theUserButtonOpensTheMembersScreenAndTheServicesCardColumnsAndBottomBarSelectTheirTabs() throws Exception {
        // Passes the consent as already given, skips the ad, and asserts the splash started
        // MainActivity.
        Activity main = path.main(path.launcher());
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());

        // the home bar's user button opens the 我 tab's screen, which shows the member logged in there
        MineTestSupport.tap(main.findViewById(R.id.btn_user_one));
        // Started through the path, so close() also destroys this screen.
        FragmentActivity user = (FragmentActivity) path.start(path.nextStarted(main, 3_000));
        assertEquals(MainUserActivity.class, user.getClass());
        MineFragment mine = (MineFragment) user.getSupportFragmentManager().findFragmentById(R.id.frame_user_layout);
        MineTestSupport.click(mine, R.id.loginText);
        MineTestSupport.logIn(MineTestSupport.next(user, UserLoginActivity.class));
        // Waits for the mine fragment to show the logged-in member's name once the login screen
        // has done its work.
        path.run(() -> "江城读者".equals(MineTestSupport.text(mine, R.id.loginText)), 10_000);
        assertEquals("江城读者", MineTestSupport.text(mine, R.id.loginText));

        // the home feed's services card with the stand-in's entry 3907 (enctype 020104, the live tab)
        RecommendServiceData.ServiceJsonArrayBean live = new RecommendServiceData.ServiceJsonArrayBean();
        live.setId(3907);
        live.setName("直播");
        RecommendServiceData services = new RecommendServiceData();
        services.setServiceJsonArray(Collections.singletonList(live));
        Content card = new Content();
        card.setRecommendServiceData(services);
        ViewGroup content = main.findViewById(android.R.id.content);
        // Inflated into main's content so the card is attached and laid out, as it would be in the
        // feed, before the view holder binds the one entry.
        View item = LayoutInflater.from(main).inflate(R.layout.recommend_service_layout, content, false);
        content.addView(item);
        new RecommendServiceViewHolder(item).setContent(card, main);
        RecyclerView grid = item.findViewById(R.id.recycleView);
        // The grid fills asynchronously, so the click waits for a child.
        path.run(() -> grid.getChildCount() > 0, 3_000);
        grid.getChildAt(0).performClick();

        // the fourth entry of the theme's bottom navigation is the live tab
        path.run(() -> pager.getCurrentItem() == 3, 5_000);
        assertEquals(3, pager.getCurrentItem());

        // the home column 视频 (id 3) selects the third entry, the video tab
        Column video = new Column();
        video.setId(3);
        // The tab switches synchronously; the assertion follows with no looper run.
        OpenHandler.openHomeColumn(main, video);
        assertEquals(2, pager.getCurrentItem());

        // the second entry, 24小时, lists the stand-in's news of today, the latest first
        ((ViewGroup) main.findViewById(R.id.main_bottom_layout)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The adapter returns the fragment held for the second page.
        Now24Fragment now24 = (Now24Fragment) ((MainTabPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView rows = ((SmartRefreshView) now24.requireView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        path.run(() -> rows.getChildCount() > 0, 5_000);
        assertEquals("快讯：省博物馆推出夜场开放", ((TextView) rows.getChildAt(0).findViewById(R.id.now24_title)).getText().toString());
        assertEquals("14:40", ((TextView) rows.getChildAt(0).findViewById(R.id.now24_time)).getText().toString());

        // back to 首页 from 24小时 on its second column: the column keeps its own header, without the first column's background
        View home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompositeFragment).findFirst().get().requireView();
        ViewPager columns = home.findViewById(R.id.column_view_pager);
        // The second column must exist before it can be selected.
        path.run(() -> columns.getAdapter().getCount() > 1, 5_000);
        columns.setCurrentItem(1);
        ((ViewGroup) main.findViewById(R.id.main_bottom_layout)).getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.home_recommend_top_bg).getVisibility());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogAndTheSameVersionNone() throws Exception {
        Activity main = path.main(path.launcher());
        // Waits up to 5 s for the version check's answer to raise a dialog.
        path.run(() -> ShadowDialog.getLatestDialog() != null, 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 v4.0.5.0.0", ((TextView) dialog.findViewById(R.id.torvevo_update_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.torvevo_update_content)).getText().toString().startsWith("1. 首页栏目可自定义排序"));
        // the server's newest release still supports 4.0.4: not forced, so it can be ignored
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.torvevo_update_id_ignore).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        // 立即更新 sends the member to the app's page in the market
        dialog.findViewById(R.id.torvevo_update_id_ok).performClick();
        // The started Intent's data names the market page for this package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Forgets the first dialog, so the null check below sees only dialogs from the second
        // start.
        ShadowDialog.reset();
        // Changes the installed versionCode that the update check reads on the next start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 40500;
        Activity second = path.main(path.launcher());
        // Always waits the full 2 s, giving a dialog time to appear if one were coming.
        path.run(() -> false, 2_000);
        assertTrue(second.findViewById(R.id.main_bottom_layout).isShown());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
