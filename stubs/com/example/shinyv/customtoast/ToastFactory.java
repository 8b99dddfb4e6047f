// Stand-in for the customtoast vendor module (com.example.shinyv.customtoast, not published).
// Shows a message as a toast for the given time, replacing the one still showing.
package com.example.shinyv.customtoast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastFactory {
    private static ToastFactory instance;

    private final Context context;
    private Toast toast;

    private ToastFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ToastFactory(context);
        }
        return instance;
    }

    /**
     * @param duration milliseconds; 2000 or less shows a short toast, more a long one
     */
    public void makeTextShow(Context context, final String text, final long duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(ToastFactory.this.context, text,
                        duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
