/*
 * 车主缴费 screen: it queries the arrears for a user number and one of three fee types, and shows the
 * pay button only after the query succeeds. Paying requires login. It creates an order from the
 * values of the last successful query, then tells the server the order was not paid, and reloads
 * the order list from its first page. queriedUserNo and queriedFeeType connect query() to pay().
 * orderRows is filled by loadOrders() and read by OrderAdapter. Every server answer goes through
 * data(), which turns a failure into an exception carrying the server's message.
 */
package com.zc.hubei_news.ui.payment.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主缴费：输入户号和缴费类型查询欠费，生成订单并去支付，下方列出我的订单。没有可用的支付渠道时订单保持未支付，并如实回报。
 */
public class PaymentMainActivity extends BaseActivityByDust {

    /**
     * Codes sent as the fee type. Their index matches the order of feeTypeViews.
     */
    private static final String[] FEE_TYPES = {"1", "2", "3"};

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.et_fee_user_no)
    private EditText etFeeUserNo;
    @ViewInject(R.id.tv_fee_type_1)
    private TextView tvFeeType1;
    @ViewInject(R.id.tv_fee_type_2)
    private TextView tvFeeType2;
    @ViewInject(R.id.tv_fee_type_3)
    private TextView tvFeeType3;
    @ViewInject(R.id.tv_query)
    private TextView tvQuery;
    @ViewInject(R.id.tv_arrearage)
    private TextView tvArrearage;
    @ViewInject(R.id.tv_pay)
    private TextView tvPay;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    private TextView[] feeTypeViews;
    private String feeType = FEE_TYPES[0];
    /**
     * Set only by a successful query and cleared by a failed one. pay() uses these values rather
     * than the current input, so editing the field or switching the type after a query does not
     * change the order.
     */
    private String queriedUserNo;
    private String queriedFeeType;
    /**
     * Each entry holds two strings: the caption (sequence number and status) and the detail line
     * (user number and amount).
     */
    private final List<String[]> orderRows = new ArrayList<>();
    /**
     * Paging state for getOrder. It is reset to the first page after a payment attempt.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_main;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("车主缴费");
        tvBack.setOnClickListener(v -> finish());
        feeTypeViews = new TextView[]{tvFeeType1, tvFeeType2, tvFeeType3};
        for (int i = 0; i < feeTypeViews.length; i++) {
            final int index = i;
            feeTypeViews[i].setOnClickListener(v -> selectFeeType(index));
        }
        // Runs after the click listeners are set and feeTypeViews exists, so the first type starts
        // out selected and coloured.
        selectFeeType(0);
        tvQuery.setOnClickListener(v -> query());
        tvPay.setOnClickListener(v -> pay());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before loadOrders(), because that callback calls notifyDataSetChanged
        // on it.
        mRecyclerView.setAdapter(new OrderAdapter());
        loadOrders();
    }

    private void selectFeeType(int index) {
        feeType = FEE_TYPES[index];
        for (int i = 0; i < feeTypeViews.length; i++) {
            feeTypeViews[i].setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.mbl_audit_fail : R.color.tjbase_text_sub));
        }
    }

    /**
     * Returns the "data" object only when "suc" is 1. Any other value throws an Exception carrying
     * the server's "message", which the callers' catch blocks show.
     */
    private static JSONObject data(String result) throws Exception {
        JSONObject json = new JSONObject(result);
        if (json.optInt("suc") != 1) {
            throw new Exception(json.optString("message"));
        }
        return json.optJSONObject("data");
    }

    private void query() {
        final String userNo = etFeeUserNo.getText().toString().trim();
        if (TextUtils.isEmpty(userNo)) {
            ToastUtils.showToast("请输入缴费户号");
            return;
        }
        // The type is captured now, so changing the selection while the request runs cannot mix a
        // new type with the old result.
        final String type = feeType;
        CisApi.arrearageQuery(userNo, type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = data(result);
                    queriedUserNo = userNo;
                    queriedFeeType = type;
                    tvArrearage.setText("户名：" + data.optString("userName") + "\n欠费金额：" + data.optString("amount") + " 元");
                    tvPay.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Clearing this makes pay() return without doing anything after a failed
                    // query.
                    queriedUserNo = null;
                    tvPay.setVisibility(View.GONE);
                    tvArrearage.setText(e.getMessage());
                }
            }
        });
    }

    private void pay() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        // There has been no successful query since the last failure, so there is nothing to order.
        if (queriedUserNo == null) {
            return;
        }
        CisApi.createOrder(queriedUserNo, queriedFeeType, User.getInstance().getUserId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    String seqNo = data(result).optString("merchantSeqNo");
                    // 没有接入支付渠道，支付结果为未支付
                    CisApi.informMessage(seqNo, false, new CallBack<String>() {
                        @Override
                        public void onFinished() {
                            ToastUtils.showToast("支付未完成，订单未支付");
                            page.setFirstPage();
                            loadOrders();
                        }
                    });
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        });
    }

    private void loadOrders() {
        if (!User.isAlreadyLogined()) {
            return;
        }
        CisApi.getOrder(User.getInstance().getUserId(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared before parsing, so a failed answer shows an empty list
                // instead of old rows. The notify below runs in both cases.
                orderRows.clear();
                try {
                    JSONArray list = data(result).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject order = list.getJSONObject(i);
                        // Example: merchantSeqNo "S1" with statusName "X" gives the caption "S1
                        // X". The user number is read from the key "FeeUserNo".
                        orderRows.add(new String[]{order.optString("merchantSeqNo") + "  " + order.optString("statusName"),
                                "户号 " + order.optString("FeeUserNo") + "  金额 " + order.optString("amount") + " 元"});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_row, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.caption.setText(orderRows.get(position)[0]);
            holder.text.setText(orderRows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return orderRows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView caption;
            TextView text;

            Holder(View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.tv_row_caption);
                text = itemView.findViewById(R.id.tv_row_text);
            }
        }
    }
}
