/*
 * Opens a course page in the MineWebActivity screen, supplying its fixed title and the address
 * passed in by jumpTo.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zc.hubei_news.ui.user.MineWebActivity;

/**
 * 学习中心: a course page of the learning site, shown by its address.
 */
public class LearnH5Activity extends MineWebActivity {

    private static final String EXTRA_URL = "url";

    public static void jumpTo(Context context, String url) {
        Intent intent = new Intent(context, LearnH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String title() {
        return "学习中心";
    }

    @Override
    protected String url() {
        // Null when the screen was started without the extra.
        return getIntent().getStringExtra(EXTRA_URL);
    }
}
