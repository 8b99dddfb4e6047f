/*
 * Builds one radio button per flower option of the Content, with the first one checked, plus a
 * counter that starts at 1. Pressing sure copies the checked flower, sets the chosen count on the
 * copy and hands it to the listener. The dialog does not dismiss itself on sure; it closes through
 * cancel or whatever the listener does. The count is a field of the dialog object, so it persists
 * while that object lives.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

/**
 * 送花: pick one of the room's flowers and how many; R.id.flower_sure reports the choice.
 */
public class FlowerDialog extends Dialog {

    public interface FlowerClickListener {
        void onClick(View v, Flower flower);
    }

    private final Content content;
    private final int styleType;
    private final FlowerClickListener listener;
    private RadioGroup options;
    private TextView numberText;
    private int number = 1;

    public FlowerDialog(Activity activity, Content content, int styleType, FlowerClickListener listener) {
        super(activity, R.style.MyDialogStyle);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_flower);
        options = findViewById(R.id.flower_options);
        numberText = findViewById(R.id.flower_number);
        // A null option list leaves the group empty, and sure then only shows the 请选择鲜花 toast.
        List<Flower> flowers = content.getFlowersOption();
        if (flowers != null) {
            for (int i = 0; i < flowers.size(); i++) {
                Flower flower = flowers.get(i);
                RadioButton button = new RadioButton(getContext());
                // Generated ids give every button a distinct id, which RadioGroup needs for single
                // choice and for getCheckedRadioButtonId.
                button.setId(View.generateViewId());
                // The tag carries the Flower itself, which sure reads back.
                button.setTag(flower);
                // A paid flower shows its unit price, e.g. "玫瑰  ￥0.5", while any other shows 免费.
                button.setText(flower.getTitle() + (flower.isMoney() ? "  ￥" + flower.getAmount() : "  免费"));
                options.addView(button);
                if (i == 0) {
                    button.setChecked(true);
                }
            }
        }
        showNumber();
        findViewById(R.id.flower_minus).setOnClickListener(v -> {
            // The count never drops below 1, and plus has no upper bound.
            if (number > 1) {
                number--;
                showNumber();
            }
        });
        findViewById(R.id.flower_plus).setOnClickListener(v -> {
            number++;
            showNumber();
        });
        findViewById(R.id.flower_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.flower_sure).setOnClickListener(v -> {
            // With no checked button, as when there are no options, nothing is sent.
            RadioButton checked = options.findViewById(options.getCheckedRadioButtonId());
            if (checked == null) {
                ToastUtils.showToast("请选择鲜花");
                return;
            }
            Flower picked = (Flower) checked.getTag();
            // A fresh copy carries the count, so the option Flowers behind the buttons keep their
            // own number unchanged.
            Flower flower = new Flower();
            flower.setTitle(picked.getTitle());
            flower.setImageUrl(picked.getImageUrl());
            flower.setAmount(picked.getAmount());
            flower.setType(picked.getType());
            flower.setChargeType(picked.getChargeType());
            flower.setNumber(number);
            if (listener != null) {
                listener.onClick(v, flower);
            }
        });
    }

    private void showNumber() {
        numberText.setText(String.valueOf(number));
    }
}
