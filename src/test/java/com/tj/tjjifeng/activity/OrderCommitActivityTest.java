/*
 * Tests the order screen from end to end. openOrder walks from the points mall to a product's
 * detail page and through its exchange button into OrderCommitActivity. orders() reads the
 * member's stored orders back through the same call interface. One test orders with enough points
 * and checks the screen, the toast, the balance and the stored delivery fields. The other picks a
 * product the balance cannot cover and checks that the screen flags it and the server refuses it.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderCommitActivityTest {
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

    /**
     * The product's page opened from its row in the points mall, then its exchange button's order
     * screen, loaded.
     */
    private OrderCommitActivity openOrder(String product) throws Exception {
        support.provider().launchJiFengShoppingMallActivity(support.host());
        IntegralMallActivity mall = support.<IntegralMallActivity>open(support.started()).get();
        RecyclerView grid = ((SmartRefreshView) mall.findViewById(R.id.tj_srv)).getRecyclerView();
        JifengTestSupport.idleUntil(() -> JifengTestSupport.texts(grid, R.id.product_name).contains(product));
        // The row is found by the product's name rather than by position, because the grid order
        // comes from the data.
        grid.getChildAt(JifengTestSupport.texts(grid, R.id.product_name).indexOf(product)).performClick();
        IntegralProductDetailActivity detail = support.<IntegralProductDetailActivity>open(JifengTestSupport.started(mall)).get();
        View exchange = detail.findViewById(R.id.product_exchange);
        JifengTestSupport.idleUntil(exchange::isEnabled);
        exchange.performClick();
        Intent intent = JifengTestSupport.started(detail);
        OrderCommitActivity order = support.<OrderCommitActivity>open(intent).get();
        // Either entry becoming visible means the order screen has loaded its address state.
        JifengTestSupport.idleUntil(() -> order.findViewById(R.id.deliveryType2).getVisibility() == View.VISIBLE
                || order.findViewById(R.id.add_address).getVisibility() == View.VISIBLE);
        return order;
    }

    /**
     * Orders are read from the server reply under data.list rather than from any screen, so the
     * assertions check what was actually stored.
     */
    private JSONArray orders() throws Exception {
        return support.call("listOrderFormByMemberId", Map.of("memberId", JifengTestSupport.MEMBER_ID))
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void ordersWithPointsToTheDefaultAddress() throws Exception {
        support.checkIn();
        support.call("addAddress", Map.of("memberId", JifengTestSupport.MEMBER_ID, "nice", "张三", "phone", "13900000000",
                "province", "湖北省", "city", "武汉市", "county", "江汉区", "address", "江汉路1号"));
        // "环保购物袋" costs 5 points, the same as the 5 gained by the check-in, so the balance after
        // this order is expected to be 0.
        OrderCommitActivity order = openOrder("环保购物袋");
        assertEquals("张三", JifengTestSupport.text(order, R.id.linkMan));
        // The screen joins province, city, county and street with no separators between them.
        assertEquals("湖北省武汉市江汉区江汉路1号", JifengTestSupport.text(order, R.id.address));
        assertEquals("5积分", JifengTestSupport.text(order, R.id.product_total));

        order.findViewById(R.id.product_commit).performClick();
        JifengTestSupport.idleUntil(() -> "订单提交成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, order.findViewById(R.id.notice).getVisibility());
        // The 5 points from the check-in minus the 5-point price leaves 0.
        assertEquals(0, support.balance());
        JSONArray orders = orders();
        assertEquals(1, orders.length());
        assertEquals("环保购物袋", orders.getJSONObject(0).getString("commodityName"));
        // the parcel goes to the whole address the screen showed, not the street alone
        assertEquals("湖北省武汉市江汉区江汉路1号", orders.getJSONObject(0).getString("deliveryAddress"));
        assertEquals("13900000000", orders.getJSONObject(0).getString("phoneNumber"));
    }

    @Test
    public void tooFewPointsIsRefused() throws Exception {
        support.checkIn();
        // This address has no province, city or county. This test only needs an address to exist,
        // not its formatting.
        support.call("addAddress", Map.of("memberId", JifengTestSupport.MEMBER_ID, "nice", "张三", "phone", "13900000000",
                "address", "江汉路1号"));
        // "不粘炒锅" is listed at 200 points, well above the 5-point balance, so the notice is
        // expected to show.
        OrderCommitActivity order = openOrder("不粘炒锅");
        View commit = order.findViewById(R.id.product_commit);
        JifengTestSupport.idleUntil(() -> order.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, order.findViewById(R.id.notice).getVisibility());
        assertFalse(commit.isClickable());

        // sent anyway, the server refuses it too
        commit.performClick();
        // The test waits for any toast at all, because the refusal text comes back in the server's
        // reply.
        JifengTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().length());
        // After the refusal, no order is stored and the 5-point balance is untouched.
        assertEquals(5, support.balance());
    }
}
