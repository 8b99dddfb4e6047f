package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * 支付: shows the price and the pay methods (1 = WeChat, 2 = Alipay). R.id.reward_pay_sure
 * reports the method that paid. No payment SDK is built in: the payment stand-in answers unpaid,
 * so the confirm button reports 0 (nothing paid).
 */
public class RewardPayDialog extends Dialog {

    public static final int PAY_NONE = 0;
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;

    public interface RewardPayClickListener {
        void onClick(View v, int payType);
    }

    private final int styleType;
    private final String price;
    private final RewardPayClickListener listener;

    public RewardPayDialog(Activity activity, int styleType, String price, RewardPayClickListener listener) {
        super(activity, R.style.MyDialogStyle);
        this.styleType = styleType;
        this.price = price;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_reward_pay);
        TextView priceText = findViewById(R.id.reward_pay_price);
        priceText.setText("￥" + price);
        RadioGroup methods = findViewById(R.id.reward_pay_methods);
        findViewById(R.id.reward_pay_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.reward_pay_sure).setOnClickListener(v -> {
            int method = methods.getCheckedRadioButtonId() == R.id.reward_pay_alipay ? PAY_ALIPAY : PAY_WECHAT;
            int paid = pay(method) ? method : PAY_NONE;
            if (paid == PAY_NONE) {
                ToastUtils.showToast("支付未完成");
            }
            if (listener != null) {
                listener.onClick(v, paid);
            }
        });
    }

    /**
     * Payment stand-in: no payment ever succeeds.
     */
    private boolean pay(int method) {
        return false;
    }
}
