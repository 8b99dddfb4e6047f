/*
 * Drives the phone-and-password login screen under Robolectric and checks the member state it
 * leaves behind. Each test starts from a cleared User singleton and a newly built
 * UserLoginActivity, then types credentials through the logIn helper and waits for one of two
 * outcomes. On success the screen finishes and the member's id is held both in memory and in
 * SharedUser. On failure an error toast shows, the screen stays open and the user stays logged
 * out.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    /**
     * Built again in setUp for each test, so no typed text or login state carries over between
     * tests.
     */
    private UserLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        User.getInstance().clearUserInfo();
        // As OpenHandler.openUserLoginActivity starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        activity = Robolectric.buildActivity(UserLoginActivity.class, new Intent(host, UserLoginActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        // Besides clearing the member, sets user_login_status to 1 in shared preferences, so later
        // tests read that value rather than whatever this test left.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_login_status", 1);
    }

    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Both fields are filled before the click, so the login handler reads the phone and the
        // password together.
        activity.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void phoneAndPasswordLogTheMemberIn() throws Exception {
        logIn("13800000001", "jifeng-2024");
        TestTJBase.idleUntil(activity::isFinishing);

        assertTrue(User.getInstance().isLogined());
        assertEquals(20001, User.getInstance().getUserId());
        // Kept for the next start of the app.
        assertEquals(20001, new SharedUser(activity).readUserId().getUserId());
    }

    @Test
    public void aWrongPasswordLeavesTheUserLoggedOut() throws Exception {
        logIn("13800000001", "wrong");
        TestTJBase.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(User.getInstance().isLogined());
        // After the refused attempt the login button is enabled, so the form can be sent again.
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
    }
}
