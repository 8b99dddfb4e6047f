/*
 * Opens the points home screen through the provider's launchJiFengListActivity, after first
 * checking that the Intent targets UserIntegralActivity2. It then waits until the today's-points
 * view has text. The single test reads the screen before and after a check-in, with
 * pause().resume() in between so the screen reloads and shows the new score, the streak and the
 * sign-in strip.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserIntegralActivity2Test {
    private final JifengTestSupport support = new JifengTestSupport();

    @Before
    public void setUp() throws Exception {
        support.setUp();
        support.login();
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    private ActivityController<UserIntegralActivity2> openHome() throws Exception {
        support.provider().launchJiFengListActivity(support.host());
        Intent intent = support.started();
        // This guards that the provider routes to this activity, so the test is known to be
        // exercising this screen.
        assertEquals(UserIntegralActivity2.class.getName(), intent.getComponent().getClassName());
        ActivityController<UserIntegralActivity2> home = support.open(intent);
        // The today's-points view gaining text is taken as the sign that the first load has
        // finished.
        JifengTestSupport.idleUntil(() -> !JifengTestSupport.text(home.get(), R.id.integral_today_get).isEmpty());
        return home;
    }

    @Test
    public void showsTodaysCheckInThenTheDaysPointsAfterCheckingIn() throws Exception {
        ActivityController<UserIntegralActivity2> home = openHome();
        UserIntegralActivity2 screen = home.get();
        // Before the check-in, the balance is 0 and the next check-in is worth 5 points.
        assertEquals("0", JifengTestSupport.text(screen, R.id.integral_score));
        assertEquals("今日签到可获得", JifengTestSupport.text(screen, R.id.today_or_tomorrow));
        assertEquals("5积分", JifengTestSupport.text(screen, R.id.tv_signDayScore));
        // the tasks of the score rules, each with today's count against its limit
        assertTrue(JifengTestSupport.texts(screen.findViewById(R.id.srv_refresh), R.id.integral_task_title).contains("每日签到"));

        support.checkIn();
        // Replaying a return makes the screen load again after the check-in made by the support
        // object.
        home.pause().resume();
        JifengTestSupport.idleUntil(() -> "5".equals(JifengTestSupport.text(screen, R.id.integral_score)));

        assertEquals("5", JifengTestSupport.text(screen, R.id.integral_score));
        assertEquals("今日获得5积分", JifengTestSupport.text(screen, R.id.integral_today_get));
        assertEquals("明日签到可获得", JifengTestSupport.text(screen, R.id.today_or_tomorrow));
        assertEquals("1天", JifengTestSupport.text(screen, R.id.tv_signContinueDay));
        RecyclerView strip = screen.findViewById(R.id.recycleView_sign);
        // day 1 is signed (no points text), day 2 still shows its points
        assertEquals("", JifengTestSupport.texts(strip, R.id.iv_photo).get(0));
        assertEquals("5分", JifengTestSupport.texts(strip, R.id.iv_photo).get(1));
    }

}
