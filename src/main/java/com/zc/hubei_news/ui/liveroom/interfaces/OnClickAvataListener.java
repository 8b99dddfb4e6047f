/*
 * Callback that reports a tapped view together with its item position.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

public interface OnClickAvataListener {

    void onClick(View view, int position);
}
