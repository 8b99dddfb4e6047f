/*
 * Checks the car-owner fee screen that home column 9 opens: querying an account number shows the
 * name and the amount owed, and paying adds an order to the list. Each test initialises xUtils,
 * logs a member in and opens the screen through DetailTestSupport.openHomeColumn, then tearDown
 * logs the member out. A second test shows that an account with nothing owed gets a message and no
 * pay button.
 */
package com.zc.hubei_news.ui.payment.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentMainActivityTest {

    private Application app;
    private PaymentMainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        TJBase.getInstance().initXUtils();
        DetailTestSupport.logIn(app);
        // The home services grid's 车主缴费 column.
        activity = DetailTestSupport.openHomeColumn(9, PaymentMainActivity.class);
    }

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void aPaidBillStaysUnpaid() throws Exception {
        ((EditText) activity.findViewById(R.id.et_fee_user_no)).setText("10086");
        // Picks a fee type before the query, so the bill shown is for this type.
        activity.findViewById(R.id.tv_fee_type_2).performClick();
        activity.findViewById(R.id.tv_query).performClick();
        TextView arrearage = activity.findViewById(R.id.tv_arrearage);
        TestTJBase.idleUntil(() -> arrearage.getText().length() > 0);
        assertEquals("户名：张*\n欠费金额：120.00 元", arrearage.getText().toString());

        // another type picked after the query: the order is still for the bill shown
        activity.findViewById(R.id.tv_fee_type_1).performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        RecyclerView orders = activity.findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> orders.getAdapter().getItemCount() > 0);
        // The payment does not complete here, so the toast reports it unpaid and the order list
        // gains a single unpaid row.
        assertEquals("支付未完成，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs; the layout that follows binds the visible rows
        // so that getChildAt(0) exists.
        orders.measure(0, 0);
        orders.layout(0, 0, 480, 1000);
        assertEquals("PAY100001  未支付", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_row_caption)).getText().toString());
        // The row carries the account number and the amount of the bill shown, not of the type
        // picked after the query.
        assertEquals("户号 10086  金额 120.00 元", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_row_text)).getText().toString());
    }

    @Test
    public void anUnknownAccountOffersNoPayment() throws Exception {
        ((EditText) activity.findViewById(R.id.et_fee_user_no)).setText("99999");
        activity.findViewById(R.id.tv_query).performClick();
        TextView arrearage = activity.findViewById(R.id.tv_arrearage);
        TestTJBase.idleUntil(() -> arrearage.getText().length() > 0);

        assertEquals("未查询到该户号的欠费信息", arrearage.getText().toString());
        // With nothing owed, the pay button is removed from the layout entirely rather than just
        // disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_pay).getVisibility());
    }
}
