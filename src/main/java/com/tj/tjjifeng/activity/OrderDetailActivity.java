/*
 * initEventAndData binds the views and sends one getOrderFormDetailed request for the id in the
 * extra. The parsed order is drawn by showOrder unless the screen is closing. showOrder maps the
 * status number to its label, picks the delivery or pick-up address by delivery type, and hides
 * the code row when there is no code. Only views are kept in fields; the order itself is not
 * stored.
 */
package com.tj.tjjifeng.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.xutils.common.Callback;

/**
 * 订单详情 of the order in the "orderFormId" extra: commodity, points, state, delivery or pick-up
 * details and the exchange code.
 */
public class OrderDetailActivity extends JBaseActivity {
    private ImageView productImg;
    private TextView orderName, integral, status, serialNumber, orderTime, linkMan, phoneNumber, address, code;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_order_detail;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("订单详情");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        productImg = findViewById(R.id.product_img);
        orderName = findViewById(R.id.order_name);
        integral = findViewById(R.id.integral);
        status = findViewById(R.id.status);
        serialNumber = findViewById(R.id.order_serial_number);
        orderTime = findViewById(R.id.time);
        linkMan = findViewById(R.id.linkMan);
        phoneNumber = findViewById(R.id.phoneNumber);
        address = findViewById(R.id.address);
        code = findViewById(R.id.order_authentication_code);
        // A missing extra sends id 0.
        JiFengApi.getOrderFormDetailed(getIntent().getIntExtra("orderFormId", 0), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    showOrder(JifenParser.getOrderFormDetailed(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取订单信息失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showOrder(IntegralOrderListBean.DataBean.Order order) {
        orderName.setText(order.getCommodityName() + " ×" + order.getCommodityNumber());
        // The total is count times unit price; for example, 2 items at 150 show 300积分.
        integral.setText((order.getCommodityNumber() * order.getPrice()) + "积分");
        serialNumber.setText("订单号：" + order.getSerialNumber());
        orderTime.setText("下单时间：" + order.getOrderFormTime());
        GlideUtils.loadImage(productImg, order.getPicUrl(), "options");
        //status 1未发货 ， 2未兑换， 3未提货， 4已兑换
        switch (order.getStatus()) {
            // A status outside 1 to 4 matches no case, so the text from the layout stays.
            case 1:
                status.setText("未发货");
                break;
            case 2:
                status.setText("未兑换");
                break;
            case 3:
                status.setText("未提货");
                break;
            case 4:
                status.setText("已兑换");
                break;
        }
        // Only delivery type 2 shows the delivery address; any other value shows the pick-up
        // address.
        boolean byCourier = order.getDeliveryType() == 2;
        linkMan.setText(order.getLinkMan());
        phoneNumber.setText(order.getPhoneNumber());
        address.setText(byCourier ? order.getDeliveryAddress() : order.getPickUpAddress());
        // TextUtils.isEmpty treats null and "" alike, so both hide the code row.
        code.setVisibility(TextUtils.isEmpty(order.getAuthenticationCode()) ? View.GONE : View.VISIBLE);
        code.setText("兑换码：" + order.getAuthenticationCode());
    }
}
