package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 4);
        UserSettingActivity settings = MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class);

        settings.findViewById(R.id.btn_logout).performClick();
        TestTJBase.idleUntil(() -> "立即登录".equals(MineTestSupport.text(mine, R.id.loginText)));

        assertFalse(User.getInstance().isLogined());
        assertEquals("立即登录", MineTestSupport.text(mine, R.id.loginText));
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.re_sign).getVisibility());
    }

    @Test
    public void aCancelledAccountLogsOutAndCannotLogInAgain() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 4);
        MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class).findViewById(R.id.rl_cancel_account).performClick();
        TestTJBase.idleUntil(() -> "立即登录".equals(MineTestSupport.text(mine, R.id.loginText)));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());

        MineTestSupport.click(mine, R.id.loginText);
        MineTestSupport.logIn(MineTestSupport.next(mine.requireActivity(), UserLoginActivity.class));
        TestTJBase.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().isLogined());
    }

    @Test
    public void aLoggedOutUserReadsTheAgreementButHasNoLogoutOrCancellation() throws Exception {
        MineFragment mine = MineTestSupport.showMine();
        MineTestSupport.clickGrid(mine, 4);
        UserSettingActivity settings = MineTestSupport.next(mine.requireActivity(), UserSettingActivity.class);

        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_cancel_account).getVisibility());

        // the agreement is the host's H5 page, whose text its script puts in
        settings.findViewById(R.id.rl_user_agreement).performClick();
        WebView page = MineTestSupport.next(settings, NetUseAgreementActivity.class).findViewById(R.id.webView);
        assertEquals(StubServer.BASE_URL + "fhshare/#/app/protocol", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
