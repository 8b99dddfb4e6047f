/*
 * Drives the member tab fragment under Robolectric through MineTestSupport. Each test hosts the
 * tab, logs a member in through the login screen the tab opens, taps entries, and follows each
 * started Intent by building the activity it names. Network replies and view updates arrive
 * asynchronously, so every wait goes through TestTJBase.idleUntil. Because logOut runs both before
 * and after each test, every test starts with no member and no host left over from an earlier
 * test.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjjifeng.activity.IntegralMallActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.message.UserMessageActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity2;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.ui.user.dialog.UserBookBackIsSucDialog;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Android views, dialogs and toasts need Robolectric's runner to work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The base is set up before logOut, which then destroys any hosts still held in
        // MineTestSupport's static list and clears the stored member.
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        // The hosts list is static, so without this the tabs opened here would stay alive and hear
        // the next test's login.
        MineTestSupport.logOut();
    }

    @Test
    public void aLoggedOutUserSeesTheTabsRowsAndTheLoginPrompt() throws Exception {
        MineFragment mine = MineTestSupport.showMine();

        View root = mine.requireView();
        // Laying the root out at 720×1280 gives the icon grid a real size; an unlaid view reports
        // height 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(root.findViewById(R.id.mine_icon_rv).getHeight() > 0);
        assertEquals("立即登录", MineTestSupport.text(mine, R.id.loginText));
        // While logged out, the check-in row is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.re_sign).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.aboutus).getVisibility());
        // 关于我们 names the app and its version
        MineTestSupport.click(mine, R.id.aboutus);
        // next fails unless the tab started exactly this activity, then builds that activity from
        // the started Intent.
        UserAboutUsActivity2 about = MineTestSupport.next(mine.requireActivity(), UserAboutUsActivity2.class);
        assertEquals("湖北新闻", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("V4.0.4.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theDailySignInShowsThePointsAndIsRefusedASecondTime() throws Exception {
        // Taps the login text, logs the default member in, and returns only once the login screen
        // is finishing and the tab shows the nickname.
        MineFragment mine = MineTestSupport.showMineLoggedIn();

        MineTestSupport.click(mine, R.id.re_sign);
        // The check-in reply is asynchronous, so the test waits until the latest dialog is the
        // success dialog and not some earlier one.
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) dialog.findViewById(R.id.tv_book_state)).getText().toString());
        assertEquals("+5 积分", ((TextView) dialog.findViewById(R.id.tv_book_points)).getText().toString());
        dialog.dismiss();
        // the member info read after the check-in marks today as signed
        TestTJBase.idleUntil(() -> "已签".equals(MineTestSupport.text(mine, R.id.tv_sign)));
        assertEquals("已签", MineTestSupport.text(mine, R.id.tv_sign));

        // click sleeps 350 ms first, so xUtils' 300 ms filter does not drop this second tap.
        MineTestSupport.click(mine, R.id.re_sign);
        assertTrue(ShadowToast.showedToast("今天已签到"));
    }

    @Test
    public void afterALogoutAndALoginFromAnotherEntryTheTabShowsTheMemberAgain() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // Grid entry 4 opens the settings screen. clickGrid lays the grid out first so that a view
        // holder exists for that position.
        MineTestSupport.clickGrid(mine, 4);
        MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class).findViewById(R.id.btn_logout).performClick();
        // also until the logout's own anonymous token is stored, as it is long before a person logs in again
        TestTJBase.idleUntil(() -> "立即登录".equals(MineTestSupport.text(mine, R.id.loginText))
                && !new TokenNetChainImpl().getLocalToken().isEmpty());

        // 消息 sends a logged-out member to the login screen
        MineTestSupport.clickGrid(mine, 0);
        // The login here starts from the messages entry, not from the tab's login text.
        MineTestSupport.logIn(MineTestSupport.next(mine.requireActivity(), UserLoginActivity.class));
        TestTJBase.idleUntil(() -> "江城读者".equals(MineTestSupport.text(mine, R.id.loginText)));
        assertEquals("江城读者", MineTestSupport.text(mine, R.id.loginText));
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.usersex_male).getVisibility());
        // Now that the member is logged in, the same entry opens the messages screen.
        MineTestSupport.clickGrid(mine, 0);
        MineTestSupport.next(mine.requireActivity(), UserMessageActivity.class);
    }

    @Test
    public void theAnchorEntryShowsForAnAnchorAndOpensTheAnchorsHomeThroughItsProvider() throws Exception {
        // a member who is no anchor has no 我是主播
        MineFragment reader = MineTestSupport.showMineLoggedIn();
        // The default member is not an anchor, so the anchor row stays gone.
        assertEquals(View.GONE, reader.requireView().findViewById(R.id.rl_my_anchor).getVisibility());
        // The first tab's host is destroyed here, so the next login updates only the second tab.
        MineTestSupport.logOut();

        MineFragment mine = MineTestSupport.showMineLoggedIn("13800000002", "anchor-2024", "主播李晓雯");
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.rl_my_anchor).getVisibility());
        MineTestSupport.click(mine, R.id.rl_my_anchor);
        LiveShowHomeActivity home = MineTestSupport.next(mine.requireActivity(), LiveShowHomeActivity.class);
        RecyclerView anchors = ((SmartRefreshView) home.findViewById(R.id.srl_refresh)).getRecyclerView();
        // The anchors' list fills asynchronously, so the test waits until its adapter has rows.
        TestTJBase.idleUntil(() -> anchors.getAdapter() != null && anchors.getAdapter().getItemCount() > 0);
        String shown = MineTestSupport.listText(anchors);
        // listText ends each visible text with '|', so these checks match texts that end with each
        // name.
        assertTrue(shown, shown.contains("李晓雯|") && shown.contains("吃货阿美|"));
    }

    @Test
    public void thePointsShownAreTheStandInsBalanceAndTheirEntryLeadsToTheMall() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.click(mine, R.id.re_sign);
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The tab's points line updates only after the check-in reply, so the test waits for it.
        TestTJBase.idleUntil(() -> "积分：5".equals(MineTestSupport.text(mine, R.id.tv_integral_num)));
        assertEquals("积分：5", MineTestSupport.text(mine, R.id.tv_integral_num));

        MineTestSupport.click(mine, R.id.myintegral);
        UserIntegralActivity2 points = MineTestSupport.next(mine.requireActivity(), UserIntegralActivity2.class);
        TextView balance = points.findViewById(R.id.integral_score);
        // The points screen loads its balance asynchronously.
        TestTJBase.idleUntil(() -> "5".equals(balance.getText().toString()));
        // the check-in's points, as its dialog showed, once (the app also reports the 每日签到 task)
        assertEquals("5", balance.getText().toString());
        // its 积分规则 is the app's page, which the module opens through /tjapp/tjapp
        points.findViewById(R.id.integral_how_to_get).performClick();
        // getNextStartedActivity removes the Intent it returns, so the mall check below sees only
        // its own Intent.
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page is the base host followed by the score-rule path.
        assertEquals(TJBase.getInstance().getHost() + "share/#/app/score_rule", rules.getDataString());
        assertEquals("积分规则", rules.getStringExtra("shareTitle"));
        points.findViewById(R.id.integral_mall).performClick();
        MineTestSupport.next(points, IntegralMallActivity.class);
    }

    @Test
    public void theMessagesEntryListsTheMembersMessagesAndOneAboutAnArticleOpensIt() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 0);
        UserMessageActivity messages = MineTestSupport.next(mine.requireActivity(), UserMessageActivity.class);

        RecyclerView list = messages.findViewById(R.id.recycleView);
        // The test waits for exactly three rows, so a partial load cannot pass the ordering check.
        TestTJBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String shown = MineTestSupport.listText(list);
        // newest first
        assertTrue(shown, shown.indexOf("签到提醒") >= 0 && shown.indexOf("签到提醒") < shown.indexOf("您关注的话题有新进展")
                && shown.indexOf("您关注的话题有新进展") < shown.indexOf("欢迎加入"));
        // After listText's layout, child 1 is the middle message in the order just asserted.
        list.getChildAt(1).performClick();
        // the message's article (1001), not the message's own id
        assertEquals(1001, MineTestSupport.next(messages, NewsDetailTemplateActivity.class).getIntent().getIntExtra("cid", 0));
    }
}
