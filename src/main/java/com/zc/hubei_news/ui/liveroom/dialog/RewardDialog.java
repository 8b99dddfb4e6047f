/*
 * Builds one radio button per donation option of the Content, with the first one checked. The
 * custom-amount field is shown only when the Content supports custom amounts. Pressing sure asks
 * picked for a Reward and hands it to the listener. picked returns null after a toast when the
 * typed amount is invalid or nothing is chosen, and then nothing is sent. The dialog does not
 * dismiss itself after a choice.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 打赏: pick one of the room's amounts, or type one when the room allows a custom amount;
 * R.id.reward_sure reports the choice.
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View v, Reward reward);
    }

    private final Content content;
    private final int styleType;
    private final RewardClickListener listener;
    private RadioGroup options;
    private EditText customAmount;

    public RewardDialog(Activity activity, Content content, int styleType, RewardClickListener listener) {
        super(activity, R.style.MyDialogStyle);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_reward);
        options = findViewById(R.id.reward_options);
        customAmount = findViewById(R.id.reward_custom);
        List<Reward> rewards = content.getDonationOption();
        if (rewards != null) {
            for (int i = 0; i < rewards.size(); i++) {
                Reward reward = rewards.get(i);
                RadioButton button = new RadioButton(getContext());
                // Distinct generated ids let the RadioGroup keep a single choice and report it.
                button.setId(View.generateViewId());
                button.setTag(reward);
                // Labels read like "一杯咖啡  ￥5", with the amount shown as the option gives it.
                button.setText(reward.getName() + "  ￥" + reward.getAmount());
                options.addView(button);
                if (i == 0) {
                    button.setChecked(true);
                }
            }
        }
        // When hidden, the field is ignored by picked even if it holds text.
        customAmount.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
        findViewById(R.id.reward_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.reward_sure).setOnClickListener(v -> {
            Reward reward = picked();
            if (reward == null) {
                return;
            }
            if (listener != null) {
                listener.onClick(v, reward);
            }
        });
    }

    /**
     * A typed custom amount wins over the checked option.
     */
    private Reward picked() {
        // Only a visible field is read. A hidden one counts as empty, so the checked option is
        // used.
        String custom = customAmount.getVisibility() == View.VISIBLE ? customAmount.getText().toString().trim() : "";
        if (!TextUtils.isEmpty(custom)) {
            try {
                // The amount must parse as a decimal above zero. "5" and "0.5" pass, while "0",
                // "-1" and "abc" get the toast and return null.
                if (new BigDecimal(custom).signum() <= 0) {
                    ToastUtils.showToast("请输入正确的金额");
                    return null;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请输入正确的金额");
                return null;
            }
            // A custom Reward is built fresh with a fixed name and the trimmed text as typed, so
            // "08.50" stays "08.50".
            Reward reward = new Reward();
            reward.setName("自定义打赏");
            reward.setAmount(custom);
            return reward;
        }
        // Without custom text, the checked button's tag is returned: the option Reward itself, not
        // a copy.
        RadioButton checked = options.findViewById(options.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showToast("请选择打赏金额");
            return null;
        }
        return (Reward) checked.getTag();
    }
}
