// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library is not served by any registry).
// The QR scanning screen. With no camera scanning here, it closes at once as cancelled.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
