/*
 * Reaches the address list the way the order screen does: through the detail page of commodity 102
 * and its exchange button. The tests cover adding an address through AddUserAddressActivity,
 * returning a tapped row as the screen's result, deleting a row, editing a row while a refresh is
 * pending, and moving the default mark between two addresses. Addresses are created with the
 * addAddress call and checked with listAddress, so the tests compare what the list shows with what
 * is stored.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjjifeng.JifengTestSupport;
import com.tj.tjjifeng.R;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {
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
     * The address list as the order screen of a parcel product opens it.
     */
    private ActivityController<UserAddressActivity> openAddresses() throws Exception {
        // The detail page is launched directly with id 102, skipping the mall grid.
        support.provider().launchJiFengShopDetailActivity(support.host(), 102);
        IntegralProductDetailActivity detail = support.<IntegralProductDetailActivity>open(support.started()).get();
        JifengTestSupport.idleUntil(() -> detail.findViewById(R.id.product_exchange).isEnabled());
        detail.findViewById(R.id.product_exchange).performClick();
        OrderCommitActivity order = support.<OrderCommitActivity>open(JifengTestSupport.started(detail)).get();
        View addAddress = order.findViewById(R.id.add_address);
        View chosen = order.findViewById(R.id.deliveryType2);
        JifengTestSupport.idleUntil(() -> addAddress.getVisibility() == View.VISIBLE || chosen.getVisibility() == View.VISIBLE);
        (addAddress.getVisibility() == View.VISIBLE ? addAddress : chosen).performClick();
        // The controller is returned rather than the activity so that tests can drive the screen's
        // lifecycle later.
        return support.open(JifengTestSupport.started(order));
    }

    private static RecyclerView list(Activity screen, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.userAddressList);
        // The list is filled asynchronously, so the helper waits for the exact row count the
        // caller expects.
        JifengTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private void addAddress(String name, String address) throws Exception {
        support.call("addAddress", Map.of("memberId", JifengTestSupport.MEMBER_ID, "nice", name, "phone", "13900000000",
                "province", "湖北省", "city", "武汉市", "county", "江汉区", "address", address));
    }

    @Test
    public void addsChoosesAndDeletesAnAddress() throws Exception {
        ActivityController<UserAddressActivity> controller = openAddresses();
        UserAddressActivity screen = controller.get();
        // With no stored address, the list reports "暂无收货地址" as a toast. The test uses that toast
        // as the sign that the empty load has finished.
        JifengTestSupport.idleUntil(() -> "暂无收货地址".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.userAddressAdd).performClick();
        AddUserAddressActivity form = support.<AddUserAddressActivity>open(JifengTestSupport.started(screen)).get();
        ((EditText) form.findViewById(R.id.address_name)).setText("李四");
        ((EditText) form.findViewById(R.id.address_phone)).setText("13700000000");
        ((EditText) form.findViewById(R.id.address_city)).setText("武汉市");
        ((EditText) form.findViewById(R.id.address_detail)).setText("解放大道100号");
        form.findViewById(R.id.address_save).performClick();
        JifengTestSupport.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());

        // pause().resume() replays the return from the form so that the list runs its resume path
        // and picks up the new address.
        controller.pause().resume();
        RecyclerView list = list(screen, 1);
        // The form filled in no province or county, so the row shows only the city and the detail
        // joined together.
        assertEquals(Arrays.asList("武汉市解放大道100号"), JifengTestSupport.texts(list, R.id.useraddress_address));
        // the first address becomes the default one
        assertEquals(Arrays.asList("默认地址"), JifengTestSupport.texts(list, R.id.chooseDefauleAddress));

        // Tapping a row in this mode is expected to finish with RESULT_OK and put the chosen
        // address in a serializable "address" extra.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("李四", ((UserReceiveAddress) result.getSerializableExtra("address")).getReceiverName());

        // After deletion, both the adapter and the server's stored list must be empty.
        list.getChildAt(0).findViewById(R.id.useraddress_delete).performClick();
        JifengTestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, support.call("listAddress", Map.of("memberId", JifengTestSupport.MEMBER_ID))
                .getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void anAddressEditedDuringARefreshOpensTheForm() throws Exception {
        addAddress("张三", "江汉路1号");
        UserAddressActivity screen = openAddresses().get();
        RecyclerView list = list(screen, 1);
        assertEquals(Arrays.asList("湖北省武汉市江汉区江汉路1号"), JifengTestSupport.texts(list, R.id.useraddress_address));

        // the row is tapped before the refresh's reply arrives
        screen.onRefresh();
        list.getChildAt(0).findViewById(R.id.useraddress_modify).performClick();
        AddUserAddressActivity form = support.<AddUserAddressActivity>open(JifengTestSupport.started(screen)).get();
        assertEquals("张三", JifengTestSupport.text(form, R.id.address_name));
    }

    @Test
    public void settingANewDefaultClearsTheOldOne() throws Exception {
        addAddress("张三", "江汉路1号");
        addAddress("王五", "中山大道2号");
        UserAddressActivity screen = openAddresses().get();
        RecyclerView list = list(screen, 2);
        // The first address added holds the default mark. The second offers "设为默认".
        assertEquals(Arrays.asList("默认地址", "设为默认"), JifengTestSupport.texts(list, R.id.chooseDefauleAddress));

        // Tapping the label on the second row makes it the default. Both the list and the stored
        // data must clear the first address's mark.
        list.getChildAt(1).findViewById(R.id.chooseDefauleAddress).performClick();
        JifengTestSupport.idleUntil(() -> JifengTestSupport.texts(list, R.id.chooseDefauleAddress).equals(Arrays.asList("设为默认", "默认地址")));

        assertEquals(Arrays.asList("设为默认", "默认地址"), JifengTestSupport.texts(list, R.id.chooseDefauleAddress));
        JSONArray stored = support.call("listAddress", Map.of("memberId", JifengTestSupport.MEMBER_ID))
                .getJSONObject("data").getJSONArray("list");
        // The stored list follows the order the addresses were added. The flag is 0 on the old
        // default and 1 on the new one.
        assertEquals(0, stored.getJSONObject(0).getInt("isDefaultAddress"));
        assertEquals(1, stored.getJSONObject(1).getInt("isDefaultAddress"));
    }
}
