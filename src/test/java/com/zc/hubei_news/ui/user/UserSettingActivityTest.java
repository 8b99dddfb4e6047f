/*
 * Exercises the settings screen reached from the Mine tab, checking which actions it offers and
 * what each one changes. Every test reaches it the same way, by clicking grid index 4 of the
 * MineFragment shown through MineTestSupport. The tab's loginText is the signal that a logout has
 * reached the tab. setUp and tearDown both log out, so a test that logs in never leaks its member
 * into the next one.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    @Test
    public void logoutReturnsTheTabToTheLoginPrompt() throws Exception {
        // Logged in first, since the logout and cancellation actions are only offered with a
        // member present.
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 4);
        UserSettingActivity settings = MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class);

        settings.findViewById(R.id.btn_logout).performClick();
        // Waits on the tab's label rather than on the settings screen, because the point is that
        // the logout reached the fragment behind it.
        TestTJBase.idleUntil(() -> "立即登录".equals(MineTestSupport.text(mine, R.id.loginText)));

        assertFalse(User.getInstance().isLogined());
        assertEquals("立即登录", MineTestSupport.text(mine, R.id.loginText));
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.re_sign).getVisibility());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aCancelledAccountLogsOutAndCannotLogInAgain() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 4);
        MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class).findViewById(R.id.rl_cancel_account).performClick();
        TestTJBase.idleUntil(() -> "立即登录".equals(MineTestSupport.text(mine, R.id.loginText)));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());

        MineTestSupport.click(mine, R.id.loginText);
        // Logs in again with MineTestSupport's credentials; after the cancellation that login is
        // refused with the wrong-credentials toast instead of succeeding.
        MineTestSupport.logIn(MineTestSupport.next(mine.requireActivity(), UserLoginActivity.class));
        TestTJBase.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().isLogined());
    }

    @Test
    public void aLoggedOutUserReadsTheAgreementButHasNoLogoutOrCancellation() throws Exception {
        MineFragment mine = MineTestSupport.showMine();
        File cached = new File(mine.requireActivity().getCacheDir(), "page.html");
        // 1 << 20 is 1,048,576 zero bytes, 1 MB, written before the screen opens so that the cache
        // size it computes on opening includes this file.
        Files.write(cached.toPath(), new byte[1 << 20]);
        MineTestSupport.clickGrid(mine, 4);
        UserSettingActivity settings = MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class);

        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_cancel_account).getVisibility());

        // 字体大小: the size picked is the zoom the article pages take
        settings.findViewById(R.id.rl_text_size).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_size_big).performClick();
        // Picking the big size stores a text zoom of 115, and that stored value is what
        // ConfigKeep.getTextZoom returns here.
        assertEquals(115, ConfigKeep.getTextZoom(100));
        assertEquals("字体大小已设置", ShadowToast.getTextOfLatestToast());
        // 清除缓存 empties the cache (1 MB written before the screen opened) and shows its new size
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the size is shown again with two decimals, 0.00M for an empty cache.
        assertEquals("0.00M", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        // 检查更新: the stand-in's newer release is offered
        settings.findViewById(R.id.rl_check_update).performClick();
        // The text-size dialog is still the latest dialog until the update dialog appears, so the
        // wait looks for the update title view in it rather than for any dialog at all.
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.torvevo_update_title) != null);
        assertEquals("发现新版本 v4.0.5.0.0",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.torvevo_update_title)).getText().toString());

        // the agreement is the host's H5 page, whose text its script puts in
        settings.findViewById(R.id.rl_user_agreement).performClick();
        WebView page = MineTestSupport.next(settings, NetUseAgreementActivity.class).findViewById(R.id.webView);
        assertEquals(StubServer.BASE_URL + "fhshare/#/app/protocol", shadowOf(page).getLastLoadedUrl());
        // JavaScript has to be on, because the page's text is filled in by its script.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
