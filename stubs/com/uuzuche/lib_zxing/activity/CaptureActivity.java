// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library is not served by any registry).
// The QR scanning screen. With no camera here, the text a code holds is typed in and handed back
// as the scan result ("extra_scan_result"); empty text, or back, closes it as cancelled.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        text.setId(android.R.id.edit);
        text.setHint("二维码内容");
        Button scan = new Button(this);
        scan.setId(android.R.id.button1);
        scan.setText("扫描");
        scan.setOnClickListener(v -> {
            String result = text.getText().toString().trim();
            if (TextUtils.isEmpty(result)) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, result));
            }
            finish();
        });
        layout.addView(text);
        layout.addView(scan);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
