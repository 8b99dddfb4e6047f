package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    /**
     * A null context, such as that of a detached fragment, shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
