package com.zc.hubei_news.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Voice recorder of the live room comment bar: keeps the context and the view showing the
 * recording time.
 */
public class AudioRecorder {

    private final Context context;
    private final TextView timeText;

    public AudioRecorder(Context context, TextView timeText) {
        this.context = context;
        this.timeText = timeText;
    }

    public Context getContext() {
        return context;
    }

    public TextView getTimeText() {
        return timeText;
    }
}
