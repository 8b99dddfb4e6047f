/*
 * Lets the user pick one of four article zoom levels. onCreate marks the stored level in a
 * highlight color, and a tap on any size saves its zoom, passes it to the listener and dismisses
 * the dialog; cancel only dismisses.
 */
package com.zc.hubei_news.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;

/**
 * Bottom panel with the article text sizes. A pick saves the zoom (ConfigKeep.setTextZoom), tells
 * the listener and closes the panel.
 */
public class TextSizeSetupDialog extends Dialog implements View.OnClickListener {

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textZoom);
    }

    /**
     * IDS and ZOOMS are parallel arrays where entry i of one matches entry i of the other, so both
     * must keep the same length and order.
     */
    private static final int[] IDS = {R.id.tv_text_size_small, R.id.tv_text_size_normal, R.id.tv_text_size_big, R.id.tv_text_size_huge};
    private static final int[] ZOOMS = {85, 100, 115, 130};

    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;

    public TextSizeSetupDialog(Context context) {
        super(context);
        // This runs in the constructor because a window feature has to be requested before
        // onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_size_setup);
        // With no stored value 100 is used, which marks the second entry; a stored zoom that is
        // not in ZOOMS marks none.
        int current = ConfigKeep.getTextZoom(100);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = findViewById(IDS[i]);
            item.setOnClickListener(this);
            item.setTextColor(ZOOMS[i] == current ? Color.parseColor("#D30100") : Color.parseColor("#333333"));
        }
        findViewById(R.id.tv_text_size_cancel).setOnClickListener(this);
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener) {
        this.onTextSizeSetupChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The cancel view matches no entry in IDS, so it skips both the save and the listener and
        // only reaches dismiss.
        for (int i = 0; i < IDS.length; i++) {
            if (v.getId() == IDS[i]) {
                ConfigKeep.setTextZoom(ZOOMS[i]);
                if (onTextSizeSetupChangeListener != null) {
                    onTextSizeSetupChangeListener.onTextSizeSetupChange(ZOOMS[i]);
                }
            }
        }
        dismiss();
    }
}
