/*
 * Creates two score records for the member: a check-in, then an exchange of commodity 102. It
 * checks that UserIntegralDetailActivity lists them with the exchange first, each with its content
 * text and its signed point change.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserIntegralDetailActivityTest {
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

    @Test
    public void listsTheMembersScoreRecordsNewestFirst() throws Exception {
        support.checkIn();
        // "suc" equal to 1 confirms that the order was accepted. Otherwise the list would hold a
        // single row and the wait for two rows would never be met.
        assertEquals(1, support.call("addOrdserForm", Map.of("memberId", JifengTestSupport.MEMBER_ID,
                "commodityId", 102, "commodityNumber", 1, "address", "江汉路1号")).getInt("suc"));

        support.provider().launchJiFengDetailActivity(support.host());
        Intent intent = support.started();
        UserIntegralDetailActivity screen = support.<UserIntegralDetailActivity>open(intent).get();
        RecyclerView list = ((SmartRefreshView) screen.findViewById(R.id.srv_refresh)).getRecyclerView();
        JifengTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        List<String> contents = JifengTestSupport.texts(list, R.id.integral_content);
        assertEquals(Arrays.asList("兑换环保购物袋×1", "签到（连续1天）"), contents);
        // The 5 points gained by the check-in are spent by the exchange. Newest first, they read
        // "-5" and then "+5".
        assertEquals(Arrays.asList("-5", "+5"), JifengTestSupport.texts(list, R.id.integral_score));
    }
}
