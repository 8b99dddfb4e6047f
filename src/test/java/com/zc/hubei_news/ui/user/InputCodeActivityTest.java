/*
 * Checks the invite code screen that the Mine fragment's input_invita_code entry opens. setUp logs
 * out, shows MineFragment as a logged-in member, clicks the entry and keeps the InputCodeActivity
 * it starts; tearDown logs out again. Each test types a code through submit and judges the outcome
 * by the latest toast and by whether the screen finishes.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputCodeActivityTest {

    private InputCodeActivity input;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.click(mine, R.id.input_invita_code);
        input = MineTestSupport.next(mine.requireActivity(), InputCodeActivity.class);
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * The click reads the field, so the text has to be set before btn_submit is clicked.
     */
    private void submit(String code) {
        ((EditText) input.findViewById(R.id.et_code)).setText(code);
        input.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void anInvitersCodeIsBound() throws Exception {
        submit("HB30002");
        TestTJBase.idleUntil(input::isFinishing);
        assertTrue(input.isFinishing());

        assertEquals("邀请码填写成功", ShadowToast.getTextOfLatestToast());
        // the binding is kept: a second code is refused
        input = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        submit("HB30003");
        TestTJBase.idleUntil(() -> "您已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已填写过邀请码", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open.
        assertFalse(input.isFinishing());
    }

    @Test
    public void theMembersOwnCodeIsRefusedWithItsReason() throws Exception {
        // The member's own code is made the same way as the inviter codes above: "HB" followed by
        // the logged-in member's user id.
        submit("HB" + User.getInstance().getUserId());
        TestTJBase.idleUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        // A single space counts as empty, so the input is trimmed before the check; the assert
        // follows with no idle wait, so the refusal has to be shown straight from the click.
        submit(" ");

        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }
}
