/*
 * Creates one order for commodity 102 through the addOrdserForm call after a check-in. It then
 * walks from the points mall's orders button to MyOrderListActivity and on into that order's
 * detail screen, checking the name, points, status and address each screen shows.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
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
    public void listsTheMembersOrdersAndOpensOne() throws Exception {
        // The check-in gives the member the 5 points that commodity 102, listed as "环保购物袋" at
        // "5积分", costs.
        support.checkIn();
        support.call("addOrdserForm", Map.of("memberId", JifengTestSupport.MEMBER_ID, "commodityId", 102,
                "commodityNumber", 1, "address", "江汉路1号", "linkMan", "张三", "phoneNumber", "13900000000"));
        support.provider().launchJiFengShoppingMallActivity(support.host());
        IntegralMallActivity mall = support.<IntegralMallActivity>open(support.started()).get();

        mall.findViewById(R.id.integral_mall_orders).performClick();
        MyOrderListActivity orders = support.<MyOrderListActivity>open(JifengTestSupport.started(mall)).get();
        RecyclerView list = ((SmartRefreshView) orders.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // The list loads asynchronously. Waiting for exactly one row also confirms that only the
        // order created above is listed.
        JifengTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(Arrays.asList("环保购物袋"), JifengTestSupport.texts(list, R.id.order_name));
        assertEquals(Arrays.asList("5积分"), JifengTestSupport.texts(list, R.id.integral));
        assertEquals(Arrays.asList("未发货"), JifengTestSupport.texts(list, R.id.status));

        list.getChildAt(0).performClick();
        Intent intent = JifengTestSupport.started(orders);
        OrderDetailActivity detail = support.<OrderDetailActivity>open(intent).get();
        JifengTestSupport.idleUntil(() -> !JifengTestSupport.text(detail, R.id.order_name).isEmpty());
        // The detail name carries "×1", which comes from the commodityNumber sent with the order.
        assertEquals("环保购物袋 ×1", JifengTestSupport.text(detail, R.id.order_name));
        assertEquals("江汉路1号", JifengTestSupport.text(detail, R.id.address));
        assertEquals("未发货", JifengTestSupport.text(detail, R.id.status));
    }
}
