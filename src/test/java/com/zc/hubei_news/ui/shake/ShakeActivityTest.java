/*
 * Walks a logged-in member through the raffle screens. Found-item entry 3 opens the raffle list,
 * and its first raffle opens the shake page, whose remaining-chance counter is checked before and
 * after a draw. The prize is then checked in the lottery record screen. The second raffle opens a
 * web draw page whose script is handed a count. Last, the shake page's remaining chances are spent
 * until the app refuses with a toast. setUp and tearDown log in and out around each test, so the
 * login does not carry over to other tests.
 */
package com.zc.hubei_news.ui.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    /**
     * Kept from setUp so tearDown logs out of the same application instance.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        DetailTestSupport.logIn(app);
    }

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void aDrawUsesAChanceAndAPrizeLandsInTheRecord() throws Exception {
        // "我参与的" → 抽奖 lists the raffles; the first one opens the shake page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list screen is not launched here; its intent is captured from the host's shadow on
        // the next line.
        OpenHandler.openFindItemActivity(host, 3);
        ShakeListActivity list = Robolectric.buildActivity(ShakeListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView raffles = list.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> raffles.getChildCount() > 0);
        raffles.getChildAt(0).performClick();
        TestTJBase.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent shakeIntent = shadowOf(list).getNextStartedActivity();
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class, shakeIntent).setup().get();
        TextView times = shake.findViewById(R.id.tv_shake_times);
        // The counter is filled only after the raffle's detail loads, so the wait keys on the
        // final digit.
        TestTJBase.idleUntil(() -> times.getText().toString().endsWith("3"));
        assertEquals("剩余抽奖次数：3", times.getText().toString());

        shake.findViewById(R.id.tv_shake_draw).performClick();
        TestTJBase.idleUntil(() -> times.getText().toString().endsWith("2"));
        assertEquals("剩余抽奖次数：2", times.getText().toString());
        // The stand-in's first roll for this member falls on the 40 % prize.
        assertEquals("恭喜您抽中：二等奖：50积分", ((TextView) shake.findViewById(R.id.tv_shake_result)).getText().toString());

        shake.findViewById(R.id.tv_shake_record).performClick();
        // The record screen is started through the application context rather than the shake
        // activity, so its intent is read from the application's shadow.
        Intent recordIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLotteryRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        MyLotteryRecordActivity record = Robolectric.buildActivity(MyLotteryRecordActivity.class, recordIntent).setup().get();
        RecyclerView logs = record.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> logs.getChildCount() > 0);
        // A count of exactly one shows that only the single draw above was recorded.
        assertEquals(1, logs.getAdapter().getItemCount());
        assertEquals("二等奖：50积分", ((TextView) logs.getChildAt(0).findViewById(R.id.mylottery_tv_title)).getText().toString());
        // the points went to the account at once
        assertEquals("已兑换", ((TextView) logs.getChildAt(0).findViewById(R.id.mylottery_tv_state)).getText().toString());

        // the second raffle (raffleForm 2) is drawn on the web page, which shows its chances
        raffles.getChildAt(1).performClick();
        // The list screen built earlier is still alive, so its second row can be tapped after the
        // other screens were opened.
        TestTJBase.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        WebShakeActivity card = Robolectric.buildActivity(WebShakeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("刮刮卡", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        WebView page = card.findViewById(R.id.webView);
        // The page is loaded from an HTML string rather than a URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h2>刮刮卡</h2>"));
        // Robolectric's WebView does not finish loading by itself, so the test calls
        // onPageFinished on the page's client, which leads to the script call checked below.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        // The evaluated script is the only place the page's count can be observed in this test.
        TestTJBase.idleUntil(() -> "show({\"times\":2})".equals(shadowOf(page).getLastEvaluatedJavascript()));
        assertEquals("show({\"times\":2})", shadowOf(page).getLastEvaluatedJavascript());
        // the shake page's last two chances, then the app itself refuses a draw
        for (String left : new String[] {"1", "0"}) {
            // Each draw lowers the counter by one, for example 2 to 1 and then 1 to 0. Waiting for
            // each digit keeps the next click from landing while the previous draw is still
            // pending.
            shake.findViewById(R.id.tv_shake_draw).performClick();
            TestTJBase.idleUntil(() -> times.getText().toString().endsWith(left));
        }
        // The refusal toast is read straight after the click without waiting, so at zero chances
        // it is shown before the click returns.
        shake.findViewById(R.id.tv_shake_draw).performClick();
        assertEquals("抽奖次数已用完", ShadowToast.getTextOfLatestToast());
    }
}
