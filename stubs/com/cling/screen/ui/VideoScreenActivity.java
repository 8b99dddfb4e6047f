// Stand-in for the vendor's cling screen-casting module (com.cling.screen, not published).
// The casting screen. With no devices to cast to here, it says so and closes.
package com.cling.screen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class VideoScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "未发现可投屏的设备", Toast.LENGTH_SHORT).show();
        finish();
    }
}
