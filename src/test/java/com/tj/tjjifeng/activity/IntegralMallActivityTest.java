/*
 * Drives the points mall under Robolectric through the shared JifengTestSupport. Each test
 * launches the mall with the provider, opens the Intent that launch started, and waits with
 * idleUntil for the lists, which load asynchronously, before it reads row texts. One test filters
 * the product grid by tapping a category. One follows the search button into
 * IntegralSearchActivity and back out through its close control. One exchanges a product from its
 * detail page and expects the detail page and the mall row to each show one item less in stock.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallActivityTest {
    /**
     * JUnit 4 builds a new test object for each test method, so every test gets its own support
     * instance.
     */
    private final JifengTestSupport support = new JifengTestSupport();

    @Before
    public void setUp() throws Exception {
        support.setUp();
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    /**
     * The mall and the search screen both keep their product grid in the SmartRefreshView with id
     * tj_srv, which is why searchesProductsByName can reuse this helper.
     */
    private static RecyclerView products(android.app.Activity screen) {
        return ((SmartRefreshView) screen.findViewById(R.id.tj_srv)).getRecyclerView();
    }

    @Test
    public void browsesProductsByCategory() throws Exception {
        support.provider().launchJiFengShoppingMallActivity(support.host());
        IntegralMallActivity mall = support.<IntegralMallActivity>open(support.started()).get();
        RecyclerView categories = mall.findViewById(R.id.integral_mall_category);
        RecyclerView grid = products(mall);
        // Categories and products load separately, so the test waits for both adapters to reach
        // four items. Reading texts any earlier could see an empty or partial list.
        JifengTestSupport.idleUntil(() -> categories.getAdapter().getItemCount() == 4 && grid.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("全部", "生活用品", "数码配件", "卡券"), JifengTestSupport.texts(categories, R.id.text));

        // Child 1 is the second category, "生活用品". Its filtered grid is expected to shrink from
        // four products to two.
        categories.getChildAt(1).performClick();
        JifengTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        assertEquals(Arrays.asList("不粘炒锅", "环保购物袋"), JifengTestSupport.texts(grid, R.id.product_name));
        assertEquals(Arrays.asList("200积分", "5积分"), JifengTestSupport.texts(grid, R.id.integral));
    }

    @Test
    public void searchesProductsByName() throws Exception {
        support.provider().launchJiFengShoppingMallActivity(support.host());
        IntegralMallActivity mall = support.<IntegralMallActivity>open(support.started()).get();
        mall.findViewById(R.id.integral_mall_search).performClick();
        // The search screen is started by the mall, not by the host, so its Intent is taken from
        // the mall.
        Intent intent = JifengTestSupport.started(mall);
        IntegralSearchActivity search = support.<IntegralSearchActivity>open(intent).get();

        EditText input = search.findViewById(R.id.input_search);
        input.requestFocus();
        // the field the user typed in, which Robolectric does not report as the current focus
        shadowOf(search).setCurrentFocus(input);
        // The query is typed before search_commit is clicked, so the text is already in the field
        // when the commit runs.
        input.setText("数据线");
        search.findViewById(R.id.search_commit).performClick();
        RecyclerView grid = products(search);
        // The test waits for any result at all. The assertions below then pin down the single
        // match and its stock text.
        JifengTestSupport.idleUntil(() -> grid.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("快充数据线"), JifengTestSupport.texts(grid, R.id.product_name));
        assertEquals(Arrays.asList("剩余20个"), JifengTestSupport.texts(grid, R.id.remain));

        // cleared, the field offers 取消, which leaves the search
        input.setText("");
        // Once the field is empty, search_close must be visible. Clicking it must then finish the
        // screen.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_close).getVisibility());
        search.findViewById(R.id.search_close).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void anExchangeOnAProductPageShowsInItsRemainOnReturn() throws Exception {
        support.login();
        support.checkIn();
        // A stored address, together with the points from the check-in, gives the member somewhere
        // to deliver to and a balance to spend on the exchange.
        support.call("addAddress", java.util.Map.of("memberId", JifengTestSupport.MEMBER_ID, "nice", "张三", "phone", "13900000000",
                "province", "湖北省", "city", "武汉市", "county", "江汉区", "address", "江汉路1号"));
        support.provider().launchJiFengShoppingMallActivity(support.host());
        ActivityController<IntegralMallActivity> mall = support.<IntegralMallActivity>open(support.started());
        RecyclerView grid = products(mall.get());
        JifengTestSupport.idleUntil(() -> JifengTestSupport.texts(grid, R.id.product_name).contains("环保购物袋"));
        // The row is found by name rather than by a fixed position, because the grid order comes
        // from the data. The same index is read again after the test returns to the mall.
        int row = JifengTestSupport.texts(grid, R.id.product_name).indexOf("环保购物袋");
        String before = JifengTestSupport.texts(grid, R.id.remain).get(row);
        // Only the digits of the stock text are kept, so "剩余20个" becomes 20. The text expected
        // after one exchange is then built as "剩余19个".
        int remain = Integer.parseInt(before.replaceAll("\\D", ""));
        grid.getChildAt(row).performClick();
        // The mall is paused and stopped, as it would be while the detail page covers it. Later,
        // restart().resume() replays the return so the mall's own reload can be checked.
        mall.pause().stop();
        IntegralProductDetailActivity detail = support.<IntegralProductDetailActivity>open(JifengTestSupport.started(mall.get())).get();
        View exchange = detail.findViewById(R.id.product_exchange);
        // The click waits until the button reports enabled, because the detail page fills in after
        // its data arrives.
        JifengTestSupport.idleUntil(exchange::isEnabled);
        exchange.performClick();
        OrderCommitActivity order = support.<OrderCommitActivity>open(JifengTestSupport.started(detail)).get();
        // Either view becoming visible is taken as the sign that the order screen has loaded. The
        // test does not depend on which of the two appears.
        JifengTestSupport.idleUntil(() -> order.findViewById(R.id.deliveryType2).getVisibility() == View.VISIBLE
                || order.findViewById(R.id.add_address).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.product_commit).performClick();
        JifengTestSupport.idleUntil(() -> "订单提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // the order screen closes after its toast and tells the product page to read its stock again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        JifengTestSupport.idleUntil(() -> ("剩余" + (remain - 1) + "个").equals(JifengTestSupport.text(detail, R.id.remain)));
        assertEquals("剩余" + (remain - 1) + "个", JifengTestSupport.text(detail, R.id.remain));

        // The return to the mall is replayed, and the same row is read on the assumption that the
        // grid keeps its order.
        mall.restart().resume();
        JifengTestSupport.idleUntil(() -> ("剩余" + (remain - 1) + "个").equals(JifengTestSupport.texts(grid, R.id.remain).get(row)));
        assertEquals("剩余" + (remain - 1) + "个", JifengTestSupport.texts(grid, R.id.remain).get(row));
    }
}
